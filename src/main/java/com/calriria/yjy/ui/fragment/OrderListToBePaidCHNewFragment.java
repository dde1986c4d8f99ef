/*
 * Shows one tab of orders waiting for payment, with pull-to-refresh, paged load-more and a search
 * box owned by the parent fragment. Every fetch goes through initAndRefreshDatas, which fills the
 * shared request builder with tab, page and page size and sends it through the engine. Results
 * come back on OrderCallback, which replaces or appends adapter rows and sets the loading layout's
 * status. The paging fields mPage, isLoadMore and canLoadMore are reset together by each refresh
 * path and read by the callback to choose between replace and append. Tapping a row opens a detail
 * screen chosen by service type and the user's role.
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

public class OrderListToBePaidCHNewFragment extends BaseFragment implements SpringView.OnFreshListener {
    private static final String TAG = "OrderListToBePaidCHNewFragment";

    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private OrderAdapter mAdapter;
    /**
     * Latest search text, saved on every change but copied into the request keyword only when the
     * debounced run fires.
     */
    private String editString;

    private EditText mSearchEdt;
    private TextWatcher mTextWatcher;

    /**
     * Read once in onCreate; row taps compare it with the AccountManager role constants to pick a
     * detail screen.
     */
    private long mRoleId;

    /**
     * Written by the adapter on every row bind, so it holds the service type of the row bound most
     * recently, not of any chosen order.
     */
    private int mServiceType;

    /**
     * One builder is shared by all fetches, so a keyword set by a search stays in place for later
     * refreshes and load-mores until the next search replaces it.
     */
    AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();
    /**
     * Page most recently requested, starting at 1. Load-more raises it before the request and a
     * failed load-more lowers it again, so after page 2 fails the next load-more asks for page 2
     * once more.
     */
    private int mPage = 1;
    /**
     * True while the latest request is a load-more; the callback appends rows when it is set and
     * replaces them when it is not.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more returns no orders; while false, load-more only shows a toast and
     * ends the footer, until a refresh sets it back.
     */
    private boolean canLoadMore = true;
    private Handler handler = new Handler();
    /**
     * Debounced search: the watcher removes and reposts this on every text change, so it runs only
     * after typing pauses for 500 ms. Keys at 0 ms and 200 ms give one request at 700 ms carrying
     * both characters.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //在这里调用服务器的接口，获取数据
            if (isVisible){
                mBuilder.setKeyword(editString);
                // A new keyword starts the list over from page 1 with load-more allowed again.
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }
        }
    };

    private CHEngine mEngine;
    private OrderCallback mCallback;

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
        if (mEngine == null) {
            mEngine = new CHEngine();
        }
        if (mCallback == null) {
            mCallback = new OrderCallback();
        }
        mEngine.register(mCallback);
        initData();

        // mSearchEdt is only set in onViewCreated, so it can still be null if this runs before
        // that.
        if (null != mSearchEdt){
            mSearchEdt.addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mEngine != null) {
            mEngine.unregister(mCallback);
        }
        if (null != mSearchEdt){
            mSearchEdt.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    protected void lazyLoad() {
        // Only logs; loading is driven by onVisible, onResume, onHiddenChanged and the refresh
        // listeners.
        ULog.d("vivi", "lazyLoad... all Fragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d("linlin", "onHiddenChange : " + hidden);

        // Becoming shown again reloads page 1 with paging reset; hiding does nothing here.
        if (!hidden) {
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
        // Only while visible: re-registers the callback, rebuilds the views with a fresh empty
        // adapter, then reloads page 1.
        if (isVisible) {
            mEngine.register(mCallback);
            initView();
            initData();
        }
    }

    /**
     * Sends one list request for the given page, 10 orders per page, on the fixed wait-to-pay tab
     * with whatever keyword the builder already holds. The engine is created if missing, and the
     * callback is registered if the engine reports none registered.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setTabType(NewOrderFragment.TYPE_WAIT_PAY);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the parent fragment to be a NewOrderFragment, since the search box belongs to
        // it; any other parent type fails this cast.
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
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                editString = s.toString();
                //延迟500ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 500);
            }
        };
        mSearchEdt.addTextChangedListener(mTextWatcher);
    }

    /**
     * Loads page 1 only when logged in and online; otherwise the loading layout is set to status 1
     * and no request is made.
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
     * Builds a new adapter on each call, dropping any rows already shown, and sets this fragment
     * as the refresh listener. The empty page gets fixed text and no action button; status 0 is
     * set first and replaced by 1 when offline.
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);

        mAdapter = new OrderAdapter(R.layout.item_order_md, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView tvDesc = findViewById(inflate, R.id.empty_text_desc);
        tvDesc.setText("暂无订单");
        TextView tvAction = findViewById(inflate, R.id.empty_text_btn);
        tvAction.setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }

        // Routes a tap by service type, then by role: types 182 and 181 each map the four roles to
        // their own detail screen, passing the order id as the extra "orderId". Any other service
        // type or role opens nothing.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderModelPROTO.OrderListVO itemBean = mAdapter.getItem(position);
                String orderId = itemBean.getOrderId();
                int serviceType = itemBean.getServiceType();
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
        // Runs the same teardown as hiding, then drops any pending search so it cannot start a
        // request once the views are unbound below.
        onInvisible();
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Offline, the pull just ends; online, paging resets and page 1 is fetched.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }

    @Override
    public void onLoadmore() {
        // Set first so the callback appends the response and a failure steps mPage back.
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
     * Binds one order row: name, service item and creation time as text, and a badge image that
     * DataUtil picks from the order's condition.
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
            // Types 180, 181 and 182 each get their own label, text color and background; any
            // other type leaves the button untouched, so a reused row keeps the styling of the
            // order it showed before.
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

    private class OrderCallback extends CHCallBack.Stub {

        @Override
        public void onGetCHOrderListNewSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetCHOrderListNewSuc(rsp);
            // ResponseEngine unpacks the response and calls onError or onComplete; both dismiss
            // the progress dialog and end the spring view's refresh or load first.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // A failed load-more steps the page back so the next attempt asks for it
                    // again; a failed refresh sets status 1 instead.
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
                        AppInterfaceProto.GetOrderListNewRsp orderListRsp = AppInterfaceProto.GetOrderListNewRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderListVO> orderListList = orderListRsp.getOrderListList();

                        // Status 0 is set before the checks, so an empty refresh below is the only
                        // successful case that ends on status 1.
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty page ends paging: canLoadMore goes false and isLoadMore is
                            // cleared, and that false is what the adapter receives below.
                            if (orderListRsp.getOrderListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Rows are copied into a new ArrayList so the adapter gets a
                            // modifiable list of its own instead of the message's read-only list.
                            List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
                            for (OrderModelPROTO.OrderListVO orderVO : orderListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // On refresh, zero orders sets status 1 and leaves the adapter's old
                            // rows in place; otherwise the copied rows replace the current data.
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
                        // A body that does not parse is only logged; the dialog and spring view
                        // were already finished above, and the loading status stays unchanged.
                        e.printStackTrace();
                    }
                }
            });

            engine.response(rsp);
        }

        /**
         * General request failure: dismisses the progress dialog, shows status 1 (a failed
         * load-more steps the page back instead) and toasts the message for errCode.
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
            // The toast text is looked up from errCode using the fragment's context.
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
