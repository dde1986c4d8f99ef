/*
 * Shows a paged, searchable list of every order for the signed-in user and opens a role-specific
 * details screen when a row is tapped. Refresh, load-more, first display and search each reset or
 * advance the paging state (`mPage`, `isLoadMore`, `canLoadMore`) and then call
 * `initAndRefreshDatas`. That method fills the shared request builder and asks the `CHEngine` for
 * one page. `OrderCallback` receives the reply, decodes it through a `ResponseEngine`, and either
 * replaces or appends the adapter's rows; on failure it moves the page number back. Text typed
 * into the parent `NewOrderFragment`'s search box is debounced for 500 ms before it becomes the
 * request keyword.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class OrderListAllCHNewFragment extends BaseFragment implements SpringView.OnFreshListener{
    private static final String TAG = "OrderListAllCHNewFragment";
    /**
     * Created lazily in `onVisible` and registered with `mEngine`, so list responses reach this
     * fragment only while it is registered.
     */
    private OrderCallback mCallback;
    private CHEngine mEngine;
    @Bind(R.id.recycler_view) RecyclerView recycler_view;
    @Bind(R.id.springview) SpringView mSpringview;
    @Bind(R.id.loading) LoadingLayout mLoading;
    /**
     * One builder is reused for every request, so a keyword set by a search stays on later refresh
     * and load-more requests until the next edit replaces it.
     */
    AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();
    private OrderAdapter mAdapter;
    /**
     * Read once in `onCreate`; combined with the item's service type, it chooses which details
     * activity a tap opens.
     */
    private long mRoleId;
    /**
     * Written by `convert` for each bound row, so it only ever holds the type of the most recently
     * bound item.
     */
    private int mServiceType;
    /**
     * 1-based page number of the last page requested; load-more increments it and a failed
     * load-more decrements it again.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request; page 3 asks for the third block of 10 orders.
     */
    private int STEP = 10;
    /**
     * True while the latest request is a next-page request, telling the callbacks to append rows
     * and roll back `mPage` on failure instead of replacing the list.
     */
    private boolean isLoadMore = false;
    /**
     * Turns false once a load-more returns no orders; refresh, search and `initData` set it back
     * to true.
     */
    private boolean canLoadMore = true;
    private EditText mSearchEdt;
    private TextWatcher mTextWatcher;
    private Handler handler = new Handler();
    /**
     * Pending search request; the handler keeps at most one copy scheduled, because each edit
     * removes it before posting it again.
     */
    private Runnable delayRun;
    /**
     * Latest search text, captured on each edit and read only when `delayRun` fires.
     */
    private String editString;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d("linlin", "onHiddenChange : "+hidden);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoleId = AccountManager.getInstance().getRoleId();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fragment must be a child of `NewOrderFragment`, because the cast and the call that
        // follows depend on that parent.
        NewOrderFragment fragment = (NewOrderFragment) getParentFragment();
        mSearchEdt = fragment.getSearchEdt();
        // Needs `mSearchEdt` set first, because `initEvent` attaches the watcher to it.
        initEvent();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the callback and detaches the watcher first, then drops any scheduled search
        // so it cannot fire after the views are unbound.
        onInvisible();
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        // Re-registers the callback and rebuilds the list only while the fragment is visible; a
        // hidden fragment gets fresh data through `onVisible` instead.
        if (isVisible) {
            mEngine.register(mCallback);
            initView();
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates its own layout and binds the views here, so `recycler_view`, `mSpringview` and
        // `mLoading` exist before `initView` uses them.
        View rootView = inflater.inflate(R.layout.fragment_new_order_list,container,false);
        ButterKnife.bind(this,rootView);
        // `initView` runs again from `onResume` when visible, and each call installs a fresh,
        // empty adapter.
        initView();
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }


    @Override public String tag() {
        return "UndoneOrderFragment";
    }

    @Override
    protected void onVisible() {
        // Engine and callback are created on first use, so both exist before registration and
        // before `initData` sends a request.
        if (null == mEngine) {
            mEngine = new CHEngine();
        }
        if (null == mCallback) {
            mCallback = new OrderCallback();
        }
        mEngine.register(mCallback);

        // Always restarts at page 1 in replace mode, so returning to this tab reloads the first
        // page rather than appending.
        initData(); //should visible request
        // Adds the same watcher object that `onInvisible` removes, keeping search edits tied to
        // this fragment's visibility.
        if (null != mSearchEdt) {
            mSearchEdt.addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // While hidden, list replies are no longer delivered to this fragment's callback.
        if (null != mEngine) {
            mEngine.unregister(mCallback);
        }
        if (null != mSearchEdt) {
            mSearchEdt.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override protected void lazyLoad() {
        ULog.d("vivi","lazyLoad... all Fragment");
    }

    /**
     * Sends one page request: it sets the "all" tab type, the page number and the page size of
     * `STEP` on the shared builder, makes sure an engine exists with the callback registered, and
     * then fires the call. The reply arrives later in `OrderCallback`.
     */
    private void initAndRefreshDatas(int page){
        mBuilder.setTabType(NewOrderFragment.TYPE_ALL);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(STEP);
        if (mEngine == null) {
            mEngine = new CHEngine();
        }
        if (null != mEngine && !mEngine.isRegister()) {
            mEngine.register(mCallback);
        }
        mEngine.getCHOrderListNew(mBuilder);
    }
    private void initEvent(){
        mTextWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // Debounces typing. Each edit cancels the pending run and posts it again 500 ms later,
            // so typing "a" then "b" within half a second sends a single request with keyword
            // "ab".
            @Override public void afterTextChanged(Editable editable) {
                if (null != delayRun) {
                    handler.removeCallbacks(delayRun);
                }

                editString = editable.toString();
                handler.postDelayed(delayRun,500L);
            }
        };

        delayRun = new Runnable() {
            @Override public void run() {
                if (!isVisible){   //if not visible, should not do anything.
                    return;
                }
                // A search always restarts from page 1 in replace mode with paging re-enabled,
                // whatever page the list had reached.
                mBuilder.setKeyword(editString);
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }
        };

        mSearchEdt.addTextChangedListener(mTextWatcher);
    }

    private void initData(){
        // Shows loading status 1 without sending a request when the user is logged out or offline;
        // the callbacks use the same status for a failed or empty first page.
        if (!AccountManager.getInstance().isLogined() || !NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        } else {
            mPage = 1 ;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    private void initView(){
        // Installs a new adapter with no rows, so any rows shown before are dropped until the next
        // response arrives.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        mAdapter = new OrderAdapter(R.layout.item_order_md,null);
        recycler_view.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // The empty page shows its description text with the action button hidden.
        View view = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView tv = ((TextView)findViewById(view,R.id.empty_text_desc));
        tv.setText("暂无订单");
        TextView tvBtn = ((TextView)findViewById(view,R.id.empty_text_btn));
        tvBtn.setVisibility(View.GONE);
        mLoading.setEmptyPage(view);

        // Marks the list with status 1 right away when offline, overriding the status 0 set above.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                OrderListVO item = mAdapter.getItem(position);
                String orderId = item.getOrderId();
                // Only service types 182 and 181 open a screen, and only for the four roles
                // checked; a tap on any other type, such as 180, or by any other role does
                // nothing.
                int serviceType = item.getServiceType();

                // open the order details screen matching the service type and the user's role
                if (182 == serviceType) {

                    if(AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsCustomerManagerActivity.class);
                        startActivity(intent);
                    } else if(AccountManager.USER_ROLE_HG == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsHuGongActivity.class);
                        startActivity(intent);
                    } else if(AccountManager.USER_ROLE_NURSE == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsNurseActivity.class);
                        startActivity(intent);
                    } else if(AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsNurseBossActivity.class);
                        startActivity(intent);
                    }

                } else if (181 == serviceType) { //带教订单

                    if(AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachCMOrderDetailsActivity.class);
                        startActivity(intent);
                    } else if(AccountManager.USER_ROLE_HG == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachHuGongOrderDetailsActivity.class);
                        startActivity(intent);
                    } else if(AccountManager.USER_ROLE_NURSE == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachNurseOrderDetailsActivity.class);
                        startActivity(intent);
                    } else if(AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachNurseBossOrderDetailsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            // Offline refresh only stops the pull animation and leaves the list and the paging
            // state untouched.
            mSpringview.onFinishFreshAndLoad();
        } else {
            // Refresh resets to replace mode on page 1 and re-enables load-more.
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override public void onLoadmore() {
        // Set before the check, so the flag is true even when no request is sent.
        isLoadMore = true;
        // After page 2 has loaded, a pull-up requests page 3; if that request fails, the callback
        // drops `mPage` back to 2, so the next pull retries page 3.
        if (canLoadMore){
            mPage += 1;
            initAndRefreshDatas(mPage);
        }else {
            CustomToast.makeAndShow("已无更多数据");
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Receives engine replies for this fragment. Both failure paths stop the pull animation and
     * roll back a load-more page; a successful reply either appends a page or replaces the whole
     * list, depending on `isLoadMore`.
     */
    private class OrderCallback extends CHCallBack.Stub{

        @Override public void onUniversalRequestFail(int reason) {
            super.onUniversalRequestFail(reason);
            // A failed load-more decrements `mPage` so the same page is retried; a failed first
            // page sets loading status 1 instead.
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore) {
                mPage -= 1;
            } else {
                mLoading.setStatus(1);
            }
            // Turns the numeric failure reason into a user-facing message for the toast.
            String msg = ResultMessage.getErrorCodeMessage(getContext(),reason);
            CustomToast.makeAndShow(msg);
        }

        @Override
        public void onGetCHOrderListNewSuc(InterfaceProto.ResponseItem response) {
            super.onGetCHOrderListNewSuc(response);
            // `ResponseEngine` inspects the raw response and routes it to `onError` with an error
            // code or to `onComplete` with the payload bytes.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener(){

                @Override
                public void onError(ErrProto.APP_ERROR_CODE errorCode, String error, ByteString body) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    if (isLoadMore) {
                        mPage -= 1;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString body) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetOrderListNewRsp rsp = AppInterfaceProto.GetOrderListNewRsp.parseFrom(body);
                        List<OrderListVO> orderListList = rsp.getOrderListList();

                        // Status 0 is set before the branches below, which may change it to 1 for
                        // an empty first page.
                        mLoading.setStatus(0);
                        if (isLoadMore){
                            // An empty next page ends paging: `canLoadMore` and `isLoadMore` both
                            // become false, and that false is what the adapter receives below.
                            // `mPage` keeps the empty page's number, and the next pull-up only
                            // shows the no-more-data toast.
                            if (rsp.getOrderListCount() == 0){
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Copies the rows into an `ArrayList` because protobuf list getters
                            // return unmodifiable lists.
                            List<OrderListVO> nList = new ArrayList<>();
                            for (OrderListVO orderVO : orderListList){
                                nList.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(nList,isLoadMore);

                        }else {
                            // An empty first page sets status 1 and leaves the adapter's data as
                            // it was.
                            if (rsp.getOrderListCount()==0){
                                mLoading.setStatus(1);
                            }else {
                                List<OrderListVO> nList = new ArrayList<>();
                                for (OrderListVO orderVO : orderListList){
                                    nList.add(orderVO);
                                }
                                mAdapter.setNewData(nList);
                            }

                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(response);
        }
    }

    /**
     * Renders one order row: name, service item, creation time, a badge chosen from the order's
     * condition, and an action label styled by service type.
     */
    private class OrderAdapter extends BaseQuickAdapter<OrderListVO> {

        public OrderAdapter(int layoutResId,List<OrderListVO> data) {
            super(layoutResId, data);
        }

        @Override protected void convert(BaseViewHolder helper, OrderListVO item) {
            TextView tvAction = helper.getView(R.id.item_order_btn_action);
            helper.setText(R.id.tv_name,item.getKinsName());
            helper.setText(R.id.tv_in_service_name,item.getServiceItem());
            helper.setText(R.id.tv_place_an_order_time,item.getCreateTime());
            ImageView ivBadge = helper.getView(R.id.badgeview);
            int status = item.getCondition();
            // `DataUtil` maps the order's condition value to the badge drawable shown on the row.
            ivBadge.setImageResource(DataUtil.getOrderItemBadge(status));
            mServiceType = item.getServiceType();
            // Service types 180, 181 and 182 each set their own label text, text color and
            // background drawable on the action label.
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
