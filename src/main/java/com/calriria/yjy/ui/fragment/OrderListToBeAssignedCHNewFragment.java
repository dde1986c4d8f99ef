/*
 * Shows a paged, pull-to-refresh list of orders on the waiting-to-assign tab, filtered by a
 * keyword typed into the parent fragment's search box. Every load goes through
 * initAndRefreshDatas, which fills the shared request builder and sends it through CHEngine. The
 * reply arrives asynchronously in OrderCallback, which either replaces the adapter's rows for a
 * first page or appends them for a load-more. The fields mPage, isLoadMore and canLoadMore carry
 * paging state from request to reply, so each path that starts a new query resets them to page 1
 * first.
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
import com.selvalin.protocol.OrderModelPROTO.OrderListVO;

import java.util.ArrayList;
import java.util.List;

public class OrderListToBeAssignedCHNewFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "OrderListToBePaidCHNewFragment";
    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private EditText mSearchEdt;

    /**
     * One builder is reused for every request, so the keyword set by delayRun stays in effect for
     * later refreshes and page loads until the search text changes again.
     */
    AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();
    private OrderCallback mCallback;
    private CHEngine mEngine;
    private OrderAdapter mAdapter;
    private long mRoleId;
    private int mServiceType;

    private TextWatcher mTextWatcher;
    private String editString;
    /**
     * Page number of the last request; starts at 1, is incremented by onLoadmore and is
     * decremented again when a load-more fails.
     */
    private int mPage = 1;
    /**
     * True while the pending request is a load-more, telling the callback to append rather than
     * replace and to roll back mPage on error.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more page comes back empty; onLoadmore then stops requesting and shows a
     * toast instead.
     */
    private boolean canLoadMore = true;
    private Handler handler = new Handler();
    /**
     * Debounced search action posted by the text watcher; it applies the latest text as the
     * keyword and reloads from page 1, but does nothing if the fragment is not visible when it
     * runs.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if(isVisible){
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

    /**
     * Creates the engine and callback only on first use, so the same callback instance is the one
     * later passed to unregister; then registers it, reloads page 1 and reattaches the search
     * watcher that onInvisible removed.
     */
    @Override
    protected void onVisible() {
        if(mEngine == null){
            mEngine = new CHEngine();
        }
        if(mCallback == null){
            mCallback = new OrderCallback();
        }
        mEngine.register(mCallback);
        initData();
        // mSearchEdt is assigned only in onViewCreated, so it can still be null here.
        if (mSearchEdt != null) {
            mSearchEdt.addTextChangedListener(mTextWatcher);
        }
    }

    /**
     * Mirror of onVisible: while hidden, this fragment stops receiving order-list replies and
     * search-text changes.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(mEngine != null){
            mEngine.unregister(mCallback);
        }
        if(mSearchEdt != null){
            mSearchEdt.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    protected void lazyLoad() {
        ULog.d("vivi", "lazyLoad... all Fragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d("linlin", "onHiddenChange : " + hidden);

        // Paging is reset before reloading so the reply replaces the list instead of being
        // appended to it.
        if(!hidden){
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }

    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        if(isVisible){
            mEngine.register(mCallback);
            initView();
            initData();
        }
    }


    /**
     * Always requests the wait-assign tab with 10 items per page for the given page number; the
     * result arrives later in OrderCallback. The engine is created and the callback registered
     * here as well, so the request still gets a listener when this runs before onVisible.
     */
    private void initAndRefreshDatas(int page) {

        mBuilder.setTabType(NewOrderFragment.TYPE_WAIT_ASSIGN);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        if(mEngine == null){
            mEngine = new CHEngine();
        }
        if(mEngine != null && !mEngine.isRegister()){
            mEngine.register(mCallback);
        }
        mEngine.getCHOrderListNew(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the parent to be a NewOrderFragment; the search box belongs to that
        // parent and is shared, which is why the watcher is added and removed as visibility
        // changes.
        NewOrderFragment fragment = (NewOrderFragment) getParentFragment();
        mSearchEdt = fragment.getSearchEdt();
        initEvent();
    }

    private void initEvent() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke cancels the pending search and restarts the 500 ms wait, so
                // typing "abc" quickly sends a single request with keyword "abc" half a second
                // after the last key.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                editString = s.toString();
                handler.postDelayed(delayRun, 500);
            }
        };

        // mTextWatcher does not exist before this point, so the earlier calls in onVisible add
        // nothing until initEvent has run.
        mSearchEdt.addTextChangedListener(mTextWatcher);
    }

    private void initData() {
        ULog.d("vivi", "initData");
        // Without a login or a network connection no request is sent and the loading layout is set
        // to status 1; otherwise the list is reloaded from page 1.
        if(!AccountManager.getInstance().isLogined() || !NetworkUtils.isConnected()){
            mLoading.setStatus(1);
        }else{
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // A new adapter with no data is created on every call, so calling initView again, as
        // onResume does, clears the rows shown until the next reply arrives.
        mAdapter = new OrderAdapter(R.layout.item_order_md, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // Custom empty page with its message text set and its action button hidden.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("暂无订单");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);
        if(!NetworkUtils.isConnected()){
            mLoading.setStatus(1);
        }
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens a details screen chosen by the item's service type and the current user's
                // role: type 182 leads to the CHOrderDetails screens, 181 to the ChTeach ones, and
                // any other type or unmatched role opens nothing. The order id travels as the
                // "orderId" extra.
                OrderListVO item = mAdapter.getItem(position);
                String orderId = item.getOrderId();
                int serviceType = item.getServiceType();
                if (182 == serviceType) {
                    if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
                        //经理
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsCustomerManagerActivity.class);
                        startActivity(intent);
                    } else if (AccountManager.USER_ROLE_HG == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsHuGongActivity.class);
                        startActivity(intent);
                    } else if (AccountManager.USER_ROLE_NURSE == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsNurseActivity.class);
                        startActivity(intent);
                    } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
                      //老板

                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsNurseBossActivity.class);
                        startActivity(intent);

                    }
                } else if (181 == serviceType) {
                    if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
                        //经理
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachCMOrderDetailsActivity.class);
                        startActivity(intent);
                    } else if (AccountManager.USER_ROLE_HG == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachHuGongOrderDetailsActivity.class);
                        startActivity(intent);
                    } else if (AccountManager.USER_ROLE_NURSE == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachNurseOrderDetailsActivity.class);
                        startActivity(intent);
                    } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
                       //老板

                        Intent intent = new Intent();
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
        onInvisible();
        // Cancels a pending debounced search so it cannot run and touch the views after they are
        // unbound below.
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Offline, pull-to-refresh only stops the spinner; online, it restarts paging at page 1.
        if(!NetworkUtils.isConnected()){
            mSpringview.onFinishFreshAndLoad();
        }else{
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }

    @Override
    public void onLoadmore() {
        // Example: after page 2 has loaded, pulling up requests page 3; if that request fails, the
        // callback sets mPage back to 2, so the next pull-up asks for page 3 again.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            CustomToast.makeAndShow("已无更多数据");
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Receives the order-list reply from the engine; ResponseEngine routes it to onError or
     * onComplete.
     */
    private class OrderCallback extends CHCallBack.Stub{
        @Override
        public void onGetCHOrderListNewSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetCHOrderListNewSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // A failed load-more rolls mPage back so the same page is requested next time;
                    // a failed first page sets the loading layout to status 1.
                    if (isLoadMore) {
                        mPage--;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        // If parsing throws, the stack trace is printed and the list and loading
                        // status are left unchanged; the spinner has already been stopped above.
                        AppInterfaceProto.GetOrderListNewRsp rsp = AppInterfaceProto.GetOrderListNewRsp.parseFrom(binBody);
                        List<OrderListVO> orderListList = rsp.getOrderListList();
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            //加载更多

                            if (rsp.getOrderListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<OrderListVO> list = new ArrayList<OrderListVO>();
                            for (OrderListVO orderVO : orderListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        }else{
                            // An empty first page sets status 1 and leaves the adapter's previous
                            // rows in place.
                            if (rsp.getOrderListCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<OrderListVO> list = new ArrayList<OrderListVO>();
                                for (OrderListVO orderVO : orderListList) {
                                    list.add(orderVO);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            // Same rollback as onError, followed by a toast whose text ResultMessage derives from
            // the error code.
            if (isLoadMore) {
                mPage--;
            } else {
                mLoading.setStatus(1);
            }
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    private class OrderAdapter extends BaseQuickAdapter<OrderListVO> {

        public OrderAdapter(int layoutResId, List<OrderListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListVO item) {
            TextView tvAction = helper.getView(R.id.item_order_btn_action);
            helper.setText(R.id.tv_name, item.getKinsName());
            helper.setText(R.id.tv_in_service_name, item.getServiceItem());
            helper.setText(R.id.tv_place_an_order_time, item.getCreateTime());
            ImageView ivBadge = helper.getView(R.id.badgeview);
            int status = item.getCondition();
            ivBadge.setImageResource(DataUtil.getOrderItemBadge(status));
            // mServiceType is overwritten each time a row is bound, so it holds only the type of
            // the most recently bound item.
            mServiceType = item.getServiceType();
            // The action label, text colour and background depend on the service type; types other
            // than 180, 181 and 182 leave the label as it was.
            if (180 == mServiceType) {
                tvAction.setText("长护险");
                tvAction.setTextColor(getResources().getColor(R.color.app_color));
                tvAction.setBackground(getResources().getDrawable(R.drawable.item_order_shape_green));
            } else if (181 == mServiceType) {
                tvAction.setText("带教");
                tvAction.setTextColor(getResources().getColor(R.color.item_left_bar_color_1));
                tvAction.setBackground(getResources().getDrawable(R.drawable.item_order_shape_yellow));
            } else if (182 == mServiceType) {
                tvAction.setText("自照");
                tvAction.setTextColor(getResources().getColor(R.color.item_left_bar_color_5));
                tvAction.setBackground(getResources().getDrawable(R.drawable.item_order_shape_violet));
            }
        }

    }
}
