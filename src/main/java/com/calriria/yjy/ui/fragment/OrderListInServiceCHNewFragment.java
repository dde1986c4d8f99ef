/*
 * Shows a paged, searchable list of in-service orders fetched through CHEngine, and opens a detail
 * screen chosen from the order's service type and the user's role. One request builder is reused
 * for every call: initAndRefreshDatas sets the tab, page and a page size of 10 on it, and the
 * keyword set by the debounced search stays on it for later pages and refreshes. Replies arrive in
 * OrderCallback, which reads the shared isLoadMore, mPage and canLoadMore fields to decide whether
 * to append, replace or roll back a page. The callback is registered when the fragment becomes
 * visible and unregistered when it is hidden or its view is destroyed.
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

/**
 * Pulling down on the SpringView reloads page 1, and pulling up asks for the next page.
 */
public class OrderListInServiceCHNewFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private CHEngine mEngine;
    private OrderCallback mCallback;
    private OrderAdapter mAdapter;
    private EditText mSearchEdt;
    private TextWatcher mTextWatcher;
    /**
     * Kept for the fragment's whole life, so a value set once, such as the keyword, is sent with
     * every later request until it is overwritten.
     */
    AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();
    /**
     * Read once in onCreate; the item click handler compares it with the AccountManager role
     * constants to pick the detail activity.
     */
    private long mRoleId;
    private static final String TAG = "OrderListInServiceCHNewFragment";
    /**
     * Last page requested. It goes up before a load-more request and back down if that request
     * fails.
     */
    private int mPage = 1;
    /**
     * Tells the callback whether the reply belongs to a load-more (append) or a first page
     * (replace).
     */
    private boolean isLoadMore = false;
    /**
     * Turns false once a load-more returns no rows. Refresh, search and initData set it back to
     * true.
     */
    private boolean canLoadMore = true;
    /**
     * The adapter writes this for every row it binds, so it holds the service type of the row
     * bound most recently.
     */
    private int mServiceType;
    /**
     * Used only to delay and cancel delayRun for the search debounce.
     */
    private Handler handler = new Handler();
    /**
     * Latest search text, read by delayRun when it fires.
     */
    private String editString;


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
     * Each time the fragment becomes visible it creates the engine and callback if needed,
     * registers the callback and reloads from page 1. The watcher is added to the parent's search
     * box again because onInvisible removes it.
     */
    @Override
    protected void onVisible() {
        if (mEngine == null) {
            mEngine = new CHEngine();
        }
        if (mCallback == null) {
            mCallback = new OrderCallback();
        }
        mEngine.register(mCallback);

        initData();

        // mSearchEdt stays null until onViewCreated has run.
        if (null != mSearchEdt)
            mSearchEdt.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // Unregistering stops list replies from reaching this fragment while it is hidden;
        // removing the watcher stops typing from starting searches here.
        if (null != mEngine)
            mEngine.unregister(mCallback);
        if (null != mSearchEdt)
            mSearchEdt.removeTextChangedListener(mTextWatcher);
    }

    @Override
    protected void lazyLoad() {
        ULog.d("vivi", "lazyLoad... all Fragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d("linlin", "onHiddenChange : " + hidden);
    }

    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        // isVisible comes from BaseFragment. When it is true, the view is rebuilt with a new,
        // empty adapter and page 1 is fetched again.
        if (isVisible) {
            mEngine.register(mCallback);

            initView();
            initData();
        }
    }




    /*
    get datas from net ,then refresh mRecyclerView
     */
    private void initAndRefreshDatas(int page) {
        // Every request from this fragment asks for the in-service tab.
        mBuilder.setTabType(NewOrderFragment.TYPE_IN_SERVICE);
        mBuilder.setPageNO(page);
        // With mPage 3, the request asks for the third page of ten orders.
        mBuilder.setPageSize(10);

        if (mEngine == null) {
            mEngine = new CHEngine();
        }
        if (mEngine != null) {
            // Registers the callback if the engine is not registered, so the reply to this request
            // reaches OrderCallback.
            if (!mEngine.isRegister()) {
                mEngine.register(mCallback);
            }
        }
        mEngine.getCHOrderListNew(mBuilder);
    }


    private void initEvent() {
        // Debounces typing. Each change cancels the pending delayRun and posts it again 500 ms
        // later. For example, "a" typed at 0 ms and "ab" at 300 ms cancel the first post, and one
        // search for "ab" runs at 800 ms.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                editString = s.toString();
                //延迟500ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 500);

            }
        };
        // Needs mSearchEdt, so this must run after it is taken from the parent in onViewCreated.
        mSearchEdt.addTextChangedListener(mTextWatcher);
    }


    private void initData() {
        ULog.d("vivi", "initData");
        boolean isLogined = AccountManager.getInstance().isLogined();
        // Sends a request only when the user is logged in and the device is connected. Otherwise
        // the loading layout is set to status 1, the same value used for failures and empty
        // results.
        if (isLogined && NetworkUtils.isConnected()) {
            // Resets paging so the reply replaces the list instead of being appended.
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        } else {
            mLoading.setStatus(1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Runs the search after the debounce. It does nothing while the fragment is not visible.
     * Otherwise it stores the keyword on the shared builder and restarts from page 1, so the
     * results replace the current list.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            if (!isVisible)
                return;
            mBuilder.setKeyword(editString);

            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);

        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires this fragment to be nested in a NewOrderFragment; the search box it returns
        // belongs to that parent.
        NewOrderFragment fragment = (NewOrderFragment) getParentFragment();
        mSearchEdt = fragment.getSearchEdt();

        initEvent();
    }

    private void initView() {
        // Called from onCreateView and again from onResume when visible. Each call installs a new
        // OrderAdapter with no data, which the next first-page reply fills through setNewData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        mAdapter = new OrderAdapter(R.layout.item_order_md, null);
        mRecyclerView.setAdapter(mAdapter);


        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // Builds the page the loading layout shows when empty: it holds the no-orders text, and
        // its button is hidden.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView mEmptyTxt = findViewById(inflate, R.id.empty_text_desc);
        mEmptyTxt.setText("暂无订单");

        TextView mEmptyBtn = findViewById(inflate, R.id.empty_text_btn);
        mEmptyBtn.setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);

        // Without a network, status 1 is shown at once and no request is made here.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen depends on the service type first (182 or 181) and then on the
                // role. Any other type or role starts nothing. Each screen gets the order id in
                // the "orderId" extra.
                OrderModelPROTO.OrderListVO item = mAdapter.getItem(position);
                String orderId = item.getOrderId();
                int serviceType = item.getServiceType();
                if (182 == serviceType) {
                    if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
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
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(getActivity(), CHOrderDetailsNurseBossActivity.class);
                        startActivity(intent);
                    }
                } else if (181 == serviceType) {
                    if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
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
        // Runs onInvisible to unregister the callback and detach the watcher. Then it drops any
        // pending delayRun so no search starts after the views are unbound.
        onInvisible();
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
        // Nulls the bound view fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // Offline, the pull indicator is closed and the current list is kept as it is.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
            return;
        }
        isLoadMore = false;
        // restart paging so later load-more requests continue from page 1
        mPage = 1;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Override
    public void onLoadmore() {
        // Set before the check, so a reply still on its way is handled as a load-more. Example:
        // page 2 is shown, a pull-up makes mPage 3, and if that request fails mPage drops back to
        // 2, so the next pull asks for page 3 again.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            // Reached after a load-more returned no rows; no request is sent.
            CustomToast.makeAndShow("已无更多数据");
            mSpringview.onFinishFreshAndLoad();
        }


    }


    /**
     * Reads the paging fields when the reply arrives, not when the request was sent.
     */
    private class OrderCallback extends CHCallBack.Stub {
        @Override
        public void onGetCHOrderListNewSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetCHOrderListNewSuc(rsp);
            // ResponseEngine sends the raw response to onError or onComplete, each defined here.
            ResponseEngine engine = new ResponseEngine((new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // Both outcomes close the progress dialog and the pull indicator before
                    // changing any state.
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // A failed load-more gives back the page it took. Any other failure shows
                    // status 1.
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
                    AppInterfaceProto.GetOrderListNewRsp orderListRsp = null;
                    try {
                        orderListRsp = AppInterfaceProto.GetOrderListNewRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderListVO> orderListList = orderListRsp.getOrderListList();
                        // Status 0 is set once the body has parsed, before deciding whether to
                        // append or replace.
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty load-more page turns off further paging and clears
                            // isLoadMore, so the adapter is called with an empty list and false.
                            if (orderListRsp.getOrderListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
                            for (OrderModelPROTO.OrderListVO orderVO : orderListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page sets status 1 and leaves the adapter's current
                            // rows untouched.
                            if (orderListRsp.getOrderListCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
                                for (OrderModelPROTO.OrderListVO orderVO : orderListList) {
                                    list.add(orderVO);
                                }
                                mAdapter.setNewData(list);
                            }

                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }


                }
            }));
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


    /**
     * Each row shows the kin name, service item and creation time, plus a badge that DataUtil
     * picks from the order's condition.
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

            // The service type chooses the action label, text colour and background for 180, 181
            // and 182. For any other value, the action view keeps whatever it had before.
            mServiceType = item.getServiceType();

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
