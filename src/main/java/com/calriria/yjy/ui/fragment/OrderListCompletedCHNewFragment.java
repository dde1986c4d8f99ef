/*
 * Shows the current account's completed orders in a pull-to-refresh list, loaded ten per page, and
 * filters them by the parent screen's search box. Every load goes through initAndRefreshDatas,
 * which fills the shared request builder and sends it through CHEngine. Results arrive later in
 * OrderCallback, which either replaces the list or appends a page. The paging fields mPage,
 * isLoadMore and canLoadMore are set before each request and read again in the callback. The
 * callback is registered when the fragment becomes visible and unregistered when it turns
 * invisible or its view is destroyed.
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

public class OrderListCompletedCHNewFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG ="OrderListCompletedCHNewFragment" ;
    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;

    @Bind(R.id.loading)
    LoadingLayout mLoading;
    /**
     * Role of the logged-in account, read once in onCreate. Item clicks compare it with the
     * AccountManager role constants to choose a details screen.
     */
    private long mRoleId;
    private EditText mSearchEdt;
    private String editString;
    private CHEngine mEngine;
    private OrderCallback mCallback;
    /**
     * One builder is reused for every load, so a keyword set by a search stays in it. Later
     * refreshes and page loads keep that filter until the text changes again.
     */
    AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();
    private OrderAdapter mAdapter;
    /**
     * Overwritten with the service type of each row as that row is bound.
     */
    private int mServiceType;
    private long mill;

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


    private TextWatcher mTextWatcher;

    @Override
    protected void onVisible() {
        // Engine and callback are created once and kept, so each visibility change registers the
        // same callback object that onInvisible later unregisters.
        if(mEngine==null){
            mEngine = new CHEngine();
        }
        if(mCallback == null){
            mCallback = new OrderCallback();
        }
        mEngine.register(mCallback);
        initData();
        // mSearchEdt is only set in onViewCreated, so it is still null if the fragment turns
        // visible before its view exists.
        if(mSearchEdt != null){
            mSearchEdt.addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(mEngine!=null){
            mEngine.unregister(mCallback);
        }
        if(mSearchEdt != null){
            mSearchEdt.removeTextChangedListener(mTextWatcher);
        }

    }

    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        // Reloads only while the fragment is visible. initView installs a new empty adapter before
        // initData requests page 1, so the list is refilled from scratch.
        if (isVisible) {
            mEngine.register(mCallback);
            initView();
            initData();
        }
    }

    /**
     * Sends the completed-orders request for the given page with a page size of 10. The callback
     * is registered again here so it is attached even when the load starts from search or refresh
     * rather than from onVisible.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setTabType(NewOrderFragment.TYPE_COMPLETE);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        if(mEngine == null){
            mEngine = new CHEngine();
        }
        if (mEngine != null) {
            mEngine.register(mCallback);
        }
        mEngine.getCHOrderListNew(mBuilder);
}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        // Fields bound here are cleared again by ButterKnife.unbind in onDestroyView.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent must be a NewOrderFragment; any other parent type makes the cast throw, and a
        // null parent makes the next line throw.
        NewOrderFragment fragment = (NewOrderFragment) getParentFragment();
        mSearchEdt = fragment.getSearchEdt();
        initEvent();

    }

    private void initEvent() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounces typing: each edit cancels the pending search and schedules a new one.
                // For example, typing a at 0 ms schedules a search for 500 ms, and typing b at 200
                // ms cancels it and reschedules for 700 ms, so one search with keyword ab is sent.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                editString = s.toString();

                handler.postDelayed(delayRun, 500);
            }
        };
        mSearchEdt.addTextChangedListener(mTextWatcher);
    }
    private Handler handler = new Handler();
    /**
     * Runs 500 ms after the last edit. It stores the typed text as the keyword and restarts paging
     * at page 1 as a fresh load, so the results replace the list rather than append to it.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            mBuilder.setKeyword(editString);
            mPage =1;
            isLoadMore = false;
            canLoadMore = true;

            initAndRefreshDatas(mPage);
        }
    };

    /**
     * Starts a fresh load of page 1 only when the user is logged in and online. Otherwise it sets
     * loading status 1, the same status set when a fresh load returns no orders.
     */
    private void initData() {
        ULog.d("vivi", "initData");
        //检查账号登录状态
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        } else {
            mLoading.setStatus(1);
        }

    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Status 0 is also the status set after a successful response. The offline check below
        // overrides it.
        mLoading.setStatus(0);
        // A new adapter with no data replaces any previous one, so every call to initView empties
        // the list until the next response arrives.
        mAdapter = new OrderAdapter(R.layout.item_order_md, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // Builds the page LoadingLayout shows when empty: a no-orders message with its button
        // hidden.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("暂无订单");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only service types 182 and 181 open a details screen, with a separate activity
                // for each role. Other types, such as 180, and other roles do nothing on tap. Each
                // screen receives the order id under the extra key orderId.
                OrderModelPROTO.OrderListVO item = mAdapter.getItem(position);
                String orderId = item.getOrderId();
                int serviceType = item.getServiceType();
                // open the details screen matching the service type and the user's role
                if (182 == serviceType) {
                    if (mRoleId == AccountManager.USER_ROLE_CUSTOME_MANAGER) {

                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsCustomerManagerActivity.class);
                        startActivity(intent);

                    } else if (mRoleId == AccountManager.USER_ROLE_HG) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsHuGongActivity.class);
                        startActivity(intent);
                    } else if (mRoleId == AccountManager.USER_ROLE_NURSE) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsNurseActivity.class);
                        startActivity(intent);

                    } else if (mRoleId == AccountManager.USER_ROLE_NURSE_BOSS) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsNurseBossActivity.class);
                        startActivity(intent);
                    }

                } else if (181 == serviceType) {
                    if (mRoleId == AccountManager.USER_ROLE_CUSTOME_MANAGER) {

                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachCMOrderDetailsActivity.class);
                        startActivity(intent);

                    } else if (mRoleId == AccountManager.USER_ROLE_HG) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachHuGongOrderDetailsActivity.class);
                        startActivity(intent);
                    } else if (mRoleId == AccountManager.USER_ROLE_NURSE) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), ChTeachNurseOrderDetailsActivity.class);
                        startActivity(intent);

                    } else if (mRoleId == AccountManager.USER_ROLE_NURSE_BOSS) {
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
        // Unregisters the callback and removes the search watcher first. It also cancels a pending
        // search, so delayRun cannot fire against views that are about to be unbound.
        onInvisible();
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * isLoadMore tells the callback whether the response appends a page or replaces the list.
     * canLoadMore turns false once an appended page comes back empty. mPage is the page last
     * requested, starting at 1.
     */
    private boolean isLoadMore = false;
    private boolean canLoadMore = true;
    private int mPage = 1;

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            // When offline, only the pull animation is ended; the list and paging state stay as
            // they are.
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onLoadmore() {
        isLoadMore = true;
        if (canLoadMore) {
            // The page is advanced before the request, and the callback steps it back on failure.
            // For example, if loading page 3 fails, mPage returns to 2, so the next pull asks for
            // page 3 again.
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            // Reached after an appended page came back empty. Only the toast and the end of the
            // animation happen; no request is sent.
            CustomToast.makeAndShow("已无更多数据");
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Binds one completed order per row: name, service item, creation time, a badge that DataUtil
     * picks from the order's condition, and an action label styled by service type.
     */
    private class OrderAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderListVO> {
        public OrderAdapter(int layoutResId, List<OrderModelPROTO.OrderListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderListVO item) {
            TextView tvAction = helper.getView(R.id.item_order_btn_action);
            helper.setText(R.id.tv_name, item.getKinsName());
            helper.setText(R.id.tv_in_service_name, item.getServiceItem());
            helper.setText(R.id.tv_place_an_order_time, item.getCreateTime());
            ImageView ivBadge = helper.getView(R.id.badgeview);
            int status = item.getCondition();
            ivBadge.setImageResource(DataUtil.getOrderItemBadge(status));
            mServiceType = item.getServiceType();
            // Service types 180, 181 and 182 each get their own label, text color and background.
            // Any other type leaves the action view unchanged.
            if (180 == mServiceType) {
                tvAction.setText("长护险");
                tvAction.setTextColor(getResources().getColor(R.color.app_color));
                tvAction.setBackground(getResources().getDrawable(R.drawable
                    .item_order_shape_green));
            } else if (181 == mServiceType) {
                tvAction.setText("带教");
                tvAction.setTextColor(getResources().getColor(R.color.item_left_bar_color_1));
                tvAction.setBackground(getResources().getDrawable(R.drawable
                    .item_order_shape_yellow));
            } else if (182 == mServiceType) {
                tvAction.setText("自照");
                tvAction.setTextColor(getResources().getColor(R.color.item_left_bar_color_5));
                tvAction.setBackground(getResources().getDrawable(R.drawable
                    .item_order_shape_violet));
            }
        }

    }


    //CH接口回调
    private class OrderCallback extends CHCallBack.Stub {
        @Override
        public void onGetCHOrderListNewSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetCHOrderListNewSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error,
                                    ByteString bin_body) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // A failed page append steps mPage back to undo the increment made in
                    // onLoadmore. A failed fresh load shows status 1 instead.
                    if (isLoadMore) {
                        mPage--;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString bin_body) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetOrderListNewRsp orderListRsp = AppInterfaceProto.GetOrderListNewRsp
                            .parseFrom(bin_body);
                        final List<OrderModelPROTO.OrderListVO> orderListList =
                            orderListRsp.getOrderListList();

                        mLoading.setStatus(0);
                        // Count is the number of orders in this response. Zero marks both the end
                        // of paging and the empty state.
                        int count = orderListRsp.getOrderListCount();
                        if (isLoadMore) {
                            // An empty appended page ends paging: canLoadMore stops further
                            // requests, and isLoadMore is cleared before it is passed to the
                            // adapter below.
                            if (count == 0) {
                                canLoadMore = false; //已无更多数据
                                isLoadMore = false;
                            }
                            final List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
                            for (OrderModelPROTO.OrderListVO orderVO : orderListList) {
                                list.add(orderVO);
                            }
                            // The flag passed here is false only when this page was empty, in
                            // which case an empty list goes with it.
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            if (count == 0) {
                                // A fresh load with no orders shows status 1 and does not touch
                                // the adapter's rows.
                                mLoading.setStatus(1);
                            } else {
                                final List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
                                for (OrderModelPROTO.OrderListVO orderVO : orderListList) {
                                    list.add(orderVO);
                                }
                                // setNewData replaces the rows, so after a refresh or search the
                                // list holds only page 1.
                                mAdapter.setNewData(list);
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse is only logged. The loading status is not
                        // changed, so the list keeps its previous content.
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
            if (isLoadMore) {
                mPage--;
            } else {
                mLoading.setStatus(1);
            }
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }

    }

}
