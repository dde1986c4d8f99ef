/*
 * Shows a paged list of orders for the wait-for-service tab, loaded through CHEngine and refreshed
 * by pull-to-refresh, load-more and a debounced search box owned by the parent fragment. Every
 * load goes through initAndRefreshDatas, which writes the tab, the page and a size of 10 into the
 * shared builder mBuilder and sends it. The reply reaches OrderCallback, which replaces the
 * adapter rows or appends to them depending on isLoadMore. mPage, isLoadMore and canLoadMore are
 * the paging state shared by these paths, and each fresh load resets them to 1, false and true. A
 * tapped row opens a detail activity chosen by its service type and the user's role.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.adapter.ScrollRecycler;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsHuGongActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseBossActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachHuGongOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachNurseBossOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachNurseOrderDetailsActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class OrderListWaitForServiceCHNewFragment extends BaseFragment implements SpringView.OnFreshListener{
    private static final String TAG  = OrderListWaitForServiceCHNewFragment.class.getSimpleName();
    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    /**
     * One request builder serves every load, so a keyword set by a search stays in place for later
     * refreshes and load-more pages until the next search replaces it.
     */
    AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();
    private OrderAdapter mAdapter;
    /**
     * The 1-based page last requested. Load-more increments it before sending and the error paths
     * step it back: from 3, a load-more asks for 4 and a failure returns it to 3.
     */
    private int mPage = 1;
    /**
     * True while the pending request is a load-more. It makes the callback append instead of
     * replace, and makes failures roll mPage back instead of setting the loading status.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more page comes back empty; while it is false, load-more only shows a
     * toast.
     */
    private boolean canLoadMore = true;
    private CHEngine mEngine;

    /**
     * Overwritten with each row's service type as the adapter binds that row, so it holds the type
     * of the row bound last.
     */
    private int mServiceType;
    private OrderCallback mCallback;
    /**
     * Read once in onCreate from AccountManager; item clicks compare it with the role constants.
     */
    private long mRoleId;
    private EditText mSearchEdt;
    private TextWatcher mTextWatcher;

    /**
     * Created with the looper of the thread that constructs the fragment, and used only to post
     * and cancel delayRun.
     */
    private Handler handler = new Handler();
    /**
     * The latest search text, captured in afterTextChanged and read when delayRun fires.
     */
    private String editString;
    /**
     * Runs a fresh search 500 ms after the last edit by setting the keyword, resetting paging to
     * page 1 and sending. It does nothing if the fragment is not visible when it fires.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (isVisible){
                mBuilder.setKeyword(editString);
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "UndoneOrderFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoleId = AccountManager.getInstance().getRoleId();
    }

    @Override
    protected void onVisible() {
        if (mEngine == null){
            mEngine = new CHEngine();
        }
        if (mCallback == null){
            mCallback = new OrderCallback();
        }
        mEngine.register(mCallback);
        initData();
        if (mSearchEdt != null){
            mSearchEdt.addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    protected void onInvisible() {
        // Unregistering stops replies from reaching this fragment while it is hidden, and removing
        // the watcher keeps edits in the parent's search box from triggering this list.
        super.onInvisible();
        if (mEngine != null){
            mEngine.unregister(mCallback);
        }
        if (mSearchEdt != null){
            mSearchEdt.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    protected void lazyLoad() {
        ULog.d("vivi","lazyLoad... all Fragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d("linlin","onHiddenChange : " + hidden);
    }

    @Override
    public void onResume() {
        ULog.d("vivi","onResume");
        super.onResume();
        if (isVisible){
            mEngine.register(mCallback);
            initView();
            initData();
        }
    }

    private void initAndRefreshDatas(int page) {
        // The page is written as given, with the tab fixed to the wait-for-service tab and the
        // size to 10. The callback is registered first if the engine reports none, so the reply
        // has a receiver.
        mBuilder.setTabType(NewOrderFragment.TYPE_WAIT_SERVICE);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        if (mEngine == null){
            mEngine = new CHEngine();
        }
        if (mEngine != null && !mEngine.isRegister()){
            mEngine.register(mCallback);
        }
        mEngine.getCHOrderListNew(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initView, which uses the three bound fields at once.
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent must be a NewOrderFragment or the cast throws; the search box comes from that
        // parent.
        NewOrderFragment fragment = (NewOrderFragment) getParentFragment();
        mSearchEdt = fragment.getSearchEdt();
        initEvent();
    }

    private void initEvent() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce the search: only query 500 ms after the last change
                if(null!=delayRun){
                    // Cancelling the pending run before posting again means rapid typing sends one
                    // search, using the text as it stood after the last keystroke.
                    handler.removeCallbacks(delayRun);
                }
                editString = editable.toString();
                handler.postDelayed(delayRun,500);
            }
        };
        // Added once here; onInvisible and onVisible later remove and re-add this same watcher
        // object.
        mSearchEdt.addTextChangedListener(mTextWatcher);
    }

    private void initData() {
        ULog.d("vivi","initData");
        // Without a login or a network no request is sent and the loading layout gets status 1,
        // the status also used for errors and empty first pages.
        if (!AccountManager.getInstance().isLogined() || !NetworkUtils.isConnected()){
            mLoading.setStatus(1);
            return;
        }
        // Resetting all three paging fields makes the reply replace the list instead of appending
        // to it.
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    private void initView() {
        // A new adapter with no data is installed on each call, so the list shows no rows until
        // the next reply fills it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        mAdapter = new OrderAdapter(R.layout.item_order_md, null);
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // The shared empty layout, with its button hidden, is handed to the loading layout as its
        // empty page.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView empty_text_desc = findViewById(inflate, R.id.empty_text_desc);
        empty_text_desc.setText("暂无订单");
        TextView empty_text_btn = findViewById(inflate, R.id.empty_text_btn);
        empty_text_btn.setVisibility(View.GONE);

        mLoading.setEmptyPage(inflate);
        // Offline at setup, status 1 overrides the status 0 set above.
        if (!NetworkUtils.isConnected()){
            mLoading.setStatus(1);
        }

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            // A field of the listener, reused by every click.
            Intent intent;
            @Override
            public void onItemClick(View view, int posotion) {
                OrderModelPROTO.OrderListVO item = mAdapter.getItem(posotion);
                String orderId = item.getOrderId();
                // Only types 182 and 181 open a screen, and within each only the four listed roles
                // do, so a tap on any other type or role does nothing.
                int serviceType = item.getServiceType();

                // Open the detail page matching the service type and the user's role
                if(182 == serviceType){
                    // Each branch puts the order id under the key "orderId" and differs only in
                    // the target activity class.
                    if(AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId){
                        intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsCustomerManagerActivity.class);
                        startActivity(intent);
                    }else if(AccountManager.USER_ROLE_HG == mRoleId){
                        intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsHuGongActivity.class);
                        startActivity(intent);
                    }else if(AccountManager.USER_ROLE_NURSE == mRoleId){
                        intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsNurseActivity.class);
                        startActivity(intent);
                    }else if(AccountManager.USER_ROLE_NURSE_BOSS == mRoleId){
                        intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsNurseBossActivity.class);
                        startActivity(intent);
                    }
                }else if(181 == serviceType){
                    // The same four roles as above, mapped to the ChTeach detail activities.
                    if(AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId){
                        intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachCMOrderDetailsActivity.class);
                        startActivity(intent);
                    }else if(AccountManager.USER_ROLE_HG == mRoleId){
                        intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachHuGongOrderDetailsActivity.class);
                        startActivity(intent);
                    }else if(AccountManager.USER_ROLE_NURSE == mRoleId){
                        intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachNurseOrderDetailsActivity.class);
                        startActivity(intent);
                    }else if(AccountManager.USER_ROLE_NURSE_BOSS == mRoleId){
                        intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachNurseBossOrderDetailsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Repeats the unregister and watcher removal of onInvisible, then cancels any pending
        // search so delayRun sends nothing after the view is destroyed.
        onInvisible();
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Binds each order row: name, service item and creation time as text, a badge chosen from the
     * order's condition, and an action label whose text and colors depend on the service type.
     */
    private class OrderAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderListVO> {

        public OrderAdapter(int layoutResId, List<OrderModelPROTO.OrderListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderListVO item) {
            TextView actionTxt = helper.getView(R.id.item_order_btn_action);
            helper.setText(R.id.tv_name,item.getKinsName());
            helper.setText(R.id.tv_in_service_name,item.getServiceItem());
            helper.setText(R.id.tv_place_an_order_time,item.getCreateTime());
            ImageView badgeview = helper.getView(R.id.badgeview);
            int status = item.getCondition();
            // DataUtil maps the condition code to a drawable resource id.
            badgeview.setImageResource(DataUtil.getOrderItemBadge(status));

            mServiceType = item.getServiceType();

            // Only types 180, 181 and 182 set the label, and each gets its own text, color and
            // background; for any other type the label view is left as it was.
            if(180 == mServiceType){
                actionTxt.setText("长护险");
                actionTxt.setTextColor(getResources().getColor(R.color.app_color));
                actionTxt.setBackground(getResources().getDrawable(R.drawable.item_order_shape_green));
            }else if(181 == mServiceType){
                actionTxt.setText("带教");
                actionTxt.setTextColor(getResources().getColor(R.color.item_left_bar_color_1));
                actionTxt.setBackground(getResources().getDrawable(R.drawable.item_order_shape_yellow));
            }else if(182 == mServiceType){
                actionTxt.setText("自照");
                actionTxt.setTextColor(getResources().getColor(R.color.item_left_bar_color_5));
                actionTxt.setBackground(getResources().getDrawable(R.drawable.item_order_shape_violet));
            }
        }
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()){
            mSpringview.onFinishFreshAndLoad();
        }else{
            isLoadMore = false ;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }

    @Override
    public void onLoadmore() {
        // Set to true whether or not a page is then requested.
        isLoadMore = true;
        if (canLoadMore){
            // Incremented before sending, so page 2 becomes 3; both error handlers undo this on
            // failure.
            mPage++;
            initAndRefreshDatas(mPage);
        }else{
            CustomToast.makeAndShow("已无更多数据");
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Receives the engine's replies to the list request. On success the raw item goes to a
     * ResponseEngine, which calls onError or onComplete; request failures arrive in
     * onUniversalRequestFail.
     */
    private class OrderCallback extends CHCallBack.Stub {
        @Override
        public void onGetCHOrderListNewSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetCHOrderListNewSuc(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // A failed load-more steps mPage back so the next attempt asks for the same
                    // page again; a failed first page sets status 1 instead.
                    if (isLoadMore) {
                        mPage--;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // The spring view is finished before parsing, so the header or footer closes
                    // even when the body fails to parse. In that case only the stack trace is
                    // printed and the list keeps its old rows.
                    mSpringview.onFinishFreshAndLoad();
                    AppInterfaceProto.GetOrderListNewRsp orderListRsp = null;
                    try {
                        orderListRsp = AppInterfaceProto.GetOrderListNewRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderListVO> orderListList = orderListRsp.getOrderListList();
                        // Status 0 is set for any parsed reply, then changed to 1 below when a
                        // first page is empty.
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty page ends paging. canLoadMore stays false until initData, a
                            // refresh or a search resets it, and the adapter is told isLoadMore false.
                            if (orderListRsp.getOrderListCount() == 0){
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The rows are copied into a new ArrayList before being handed to the
                            // adapter.
                            List<OrderModelPROTO.OrderListVO> data = new ArrayList<>();
                            for (OrderModelPROTO.OrderListVO orderVO : orderListList) {
                                data.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(data, isLoadMore);
                        } else {
                            // An empty first page leaves the adapter's old rows in place and sets
                            // status 1; a non-empty one replaces all rows.
                            if(orderListRsp.getOrderListCount() == 0){
                                mLoading.setStatus(1);
                            }else{
                                List<OrderModelPROTO.OrderListVO> data = new ArrayList<>();
                                for (OrderModelPROTO.OrderListVO orderVO : orderListList) {
                                    data.add(orderVO);
                                }
                                mAdapter.setNewData(data);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errorCode) {
            // Applies the same rollback as onError, then shows a toast with the message
            // ResultMessage gives for the code.
            super.onUniversalRequestFail(errorCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore) {
                mPage--;
            } else {
                mLoading.setStatus(1);
            }
            String errorCodeMessage = ResultMessage.getErrorCodeMessage(getContext(), errorCode);
            CustomToast.makeAndShow(errorCodeMessage);
        }
    }
}
