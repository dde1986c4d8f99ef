/*
 * Shows a paged list of orders for the NewOrderFragment.TYPE_WAIT_COMMENT tab, fetched through
 * CHEngine and filtered by the parent fragment's search box. Every fetch goes through
 * initAndRefreshDatas, which fills the shared request builder with tab, page and page size and
 * sends it. Replies arrive on OrderCallback, which parses them and either replaces the adapter
 * data or appends to it. mPage, isLoadMore and canLoadMore form the paging state that refresh,
 * load-more, search and the callbacks all read and write. The callback is registered when the
 * fragment becomes visible and unregistered when it turns invisible or its view is destroyed.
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
 * Implementing SpringView.OnFreshListener means a pull-down calls onRefresh and a pull-up calls
 * onLoadmore.
 */
public class OrderListToBeEvaluatedCHNewFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = OrderListToBeEvaluatedCHNewFragment.class.getSimpleName();
    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;

    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private CHEngine mEngine;
    private OrderCallback mCallback;
    private OrderAdapter mAdapter;
    /**
     * One builder is reused for every fetch, so a keyword set by delayRun stays in it; later
     * refreshes and load-more pages keep that filter until the search text changes again.
     */
    AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();

    /**
     * Page number for the next request, starting at 1. Load-more increments it before sending, and
     * both failure paths decrement it so that the next pull asks for the same page again.
     */
    private int mPage = 1;
    /**
     * True while the pending reply belongs to a load-more request. The callbacks use it to choose
     * between appending and replacing, and between stepping the page back and showing status 1.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more reply comes back empty; onLoadmore then only shows a toast until a
     * refresh, a search or initData sets it back to true.
     */
    private boolean canLoadMore = true;

    private TextWatcher mTextWatcher;
    private EditText mSearchEdt;
    /**
     * Read once in onCreate and used only to pick the detail activity when a row is tapped.
     */
    private long mRoleId;
    /**
     * The Handler uses the looper of the thread that constructs the fragment; it delays the search
     * so that only the last edit within 500 ms starts a request.
     */
    private Handler handler = new Handler();
    /**
     * Latest search text, written by afterTextChanged and read by delayRun when it fires.
     */
    private String editString;

    /**
     * Runs the keyword search and resets paging to page 1, so the reply replaces the list. When
     * the fragment is not visible nothing is sent, and the text stays only in editString.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (isVisible) {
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
     * Creates the engine and callback on first use, registers the callback, reloads page one and
     * reattaches the search watcher. mSearchEdt is set only in onViewCreated, so the null check
     * covers calls made before that.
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
        if(mSearchEdt != null)
        mSearchEdt.addTextChangedListener(mTextWatcher);
    }

    /**
     * Detaches the callback so replies stop reaching this fragment, and removes the watcher so
     * that typing in the parent's search box no longer starts this tab's search.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mEngine != null) {
            mEngine.unregister(mCallback);

        }
        if(mSearchEdt != null)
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

    /**
     * When resumed while visible, it re-registers the callback, rebuilds the list setup with a new
     * empty adapter and then reloads page one.
     */
    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        if (isVisible) {

            mEngine.register(mCallback);
            initView();
            initData();
        }
    }

    /**
     * Every fetch goes through here, with the page size fixed at 10. The engine is created if
     * absent, and the callback is registered again when the engine reports that it is not, so a
     * reply still has a listener after an earlier unregister.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setTabType(NewOrderFragment.TYPE_WAIT_COMMENT);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);

        if (mEngine == null) {
            mEngine = new CHEngine();
        }
        if (mEngine != null && !mEngine.isRegister()) {
            mEngine.register(mCallback);
        }
        mEngine.getCHOrderListNew(mBuilder);
    }

    /**
     * Inflates the list layout, binds the three view fields and sets up the list before returning
     * the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * The parent fragment must be a NewOrderFragment that supplies the search box; otherwise the
     * cast or the following call throws.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NewOrderFragment fragment = (NewOrderFragment) getParentFragment();
        mSearchEdt = fragment.getSearchEdt();
        initEvent();
    }

    /**
     * Builds the debounce watcher and attaches it at once; onVisible and onInvisible later add and
     * remove this same instance.
     */
    private void initEvent() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cancels any pending search before posting a new one. For text typed as 'a',
                // 'ab', 'abc' within 500 ms, only one request, with keyword 'abc', is sent.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                editString = editable.toString();
                handler.postDelayed(delayRun, 500);
            }
        };
        mSearchEdt.addTextChangedListener(mTextWatcher);
    }

    /**
     * Reloads from page 1 when the user is logged in and online; otherwise it shows loading status
     * 1, the same status used for an empty or failed first page.
     */
    private void initData() {
        ULog.d("vivi", "initData");
         if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
             mPage = 1;
             isLoadMore = false;
             canLoadMore = true;
             initAndRefreshDatas(mPage);
        } else {
            mLoading.setStatus(1);
        }
    }

    /**
     * Written by convert for each bound row; item taps read the service type from the tapped item
     * instead.
     */
    private int mServiceType;

    /**
     * Sets up the recycler, a new adapter with no data, the pull header and footer, the empty page
     * and the item taps. Status 0 is set first and becomes 1 when offline.
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        mAdapter = new OrderAdapter(R.layout.item_order_md, null);
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // Empty page that LoadingLayout shows for status 1; its button is hidden, so the page only
        // carries the text.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("暂无订单");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);

        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);

        }
        // Service types 182 and 181 each map the four handled roles to their own detail activity
        // and pass the order id as the orderId extra. Any other type or role leaves the tap
        // without effect.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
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

    /**
     * Runs the onInvisible cleanup and cancels a pending search before the views are unbound, so
     * that neither a late delayRun nor a reply reaches views that ButterKnife.unbind has set to
     * null.
     */
    @Override
    public void onDestroyView() {
        onInvisible();
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
        ButterKnife.unbind(this);

    }


    /**
     * When offline it only ends the spinner. When online it resets paging and asks for page 1,
     * whose reply replaces the list.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * isLoadMore is set in both branches, so the reply or failure is handled as a load-more. With
     * canLoadMore it asks for the next page, for example page 2 after the first load; otherwise it
     * shows a toast and stops the footer.
     */
    @Override

    public void onLoadmore() {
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
     * Both success and failure dismiss the progress dialog and end the spring animation before the
     * list state changes.
     */
    private class OrderCallback extends CHCallBack.Stub {

        @Override
        public void onGetCHOrderListNewSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetCHOrderListNewSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // Both failure paths dismiss the progress dialog. A failed first page sets loading
                    // status 1, the same as an empty first page; a failed load-more steps the page back.
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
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
                        // If parsing fails, only the stack trace is printed, and the list and
                        // loading status stay as they were.
                        AppInterfaceProto.GetOrderListNewRsp orderListRsp = AppInterfaceProto.GetOrderListNewRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderListVO> orderListList = orderListRsp.getOrderListList();
                        mLoading.setStatus(0);
                        // Load-more: a reply with zero orders clears both flags, so the adapter is
                        // told there is no more data and later pulls only show a toast. A
                        // non-empty page is appended.
                        if (isLoadMore) {
                            if (orderListRsp.getOrderListCount() == 0) { // an empty page means there is nothing more to load
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Protobuf repeated-field lists are read-only, so a mutable copy goes
                            // to the adapter.
                            List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
                            for (OrderModelPROTO.OrderListVO orderVO : orderListList) {
                                list.add(orderVO);
                            }

                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);

                        } else {
                            // First page: zero orders shows status 1 instead of the list;
                            // otherwise the copy replaces the adapter data.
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
            });
            engine.response(rsp);
        }


        /**
         * Same rollback as onError, then a toast with the message for errCode. For example, a
         * failed request for page 3 sets mPage back to 2, so the next pull asks for page 3 again.
         */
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
     * Binds one order per row, using the item_order_md layout passed in by initView.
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
