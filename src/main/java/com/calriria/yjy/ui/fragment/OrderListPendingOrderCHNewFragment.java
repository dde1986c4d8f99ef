/*
 * Shows the waiting-to-accept order tab as a paged list of 10 orders per request, with
 * pull-to-refresh, load-more and a keyword search debounced through the parent fragment's search
 * box. Every request goes through initAndRefreshDatas, which reuses one request builder and sends
 * it to CHEngine. Results come back to OrderCallback, which either replaces the adapter's rows or
 * appends to them, depending on isLoadMore. Views must be bound and initView run (onCreateView)
 * before onViewCreated attaches the search watcher. onVisible/onInvisible register and unregister
 * the callback and watcher as the tab shows and hides.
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
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class OrderListPendingOrderCHNewFragment extends BaseFragment implements SpringView.OnFreshListener {
    private static final String TAG = OrderListPendingOrderCHNewFragment.class.getSimpleName();
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private CHEngine mEngine;
    private long mRoleId;
    private OrderCallback mCallback;
    private OrderAdapter mAdapter;
    /**
     * One builder serves every request, so a keyword set by the search stays in later refresh and
     * load-more requests until the next search changes it; tab type, page and page size are
     * rewritten on each send.
     */
    AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();

    /**
     * Paging state: mPage is the last page requested, and canLoadMore turns false once a load-more
     * page comes back empty. initData, the search and a pull-to-refresh reset all three.
     */
    private int mPage = 1;
    /**
     * Chooses in OrderCallback whether a response appends (true) or replaces the list (false);
     * only onLoadmore sets it true.
     */
    private boolean isLoadMore = false;
    private boolean canLoadMore = true;
    private EditText mSearchEdt;
    private TextWatcher mTextWatcher;
    /**
     * Bound to the looper of the thread that constructs the fragment and used only to delay
     * delayRun.
     */
    private Handler handler = new Handler();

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
        // Read once per fragment instance; the item click handler compares it with the
        // AccountManager role constants to pick a detail screen.
        mRoleId = AccountManager.getInstance().getRoleId();
    }

    @Override
    protected void onVisible() {//页面可见时注册监听
        if (mEngine == null) {
            mEngine = new CHEngine();
        }
        if (mCallback == null) {
            mCallback = new OrderCallback();
        }
        mEngine.register(mCallback);
        initData();
        if (mSearchEdt != null) {
            mSearchEdt.addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    protected void onInvisible() {
        // Undoes what onVisible attached, so typing in the parent's search box while this tab is
        // hidden posts no search for it.
        super.onInvisible();
        if (mEngine != null) {
            mEngine.unregister(mCallback);
        }
        if (mSearchEdt != null) {
            mSearchEdt.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    protected void lazyLoad() {
        ULog.d("vivi", "lazyLoad... all Fragment");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {//所属Fragment被隐藏后调用
        super.onHiddenChanged(hidden);
        ULog.d("linlin", "onHiddenChange : " + hidden);
    }

    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        // On resume of a visible tab the views are rebuilt, so initView's fresh adapter starts
        // empty before page 1 is requested again.
        if (isVisible) {
            mEngine.register(mCallback);
            initView();
            initData();
        }
    }

    /**
     * Writes tab type, page number and size 10 into the shared builder and sends it. It registers
     * the callback here too because the debounced search and refresh can call this without going
     * through onVisible.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setTabType(NewOrderFragment.TYPE_WAIT_ACCEPT);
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        // Binding must come before initView, which uses the bound RecyclerView, SpringView and
        // LoadingLayout.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires this fragment to be a child of NewOrderFragment; the search box is taken from
        // that parent.
        NewOrderFragment fragment = ((NewOrderFragment) this.getParentFragment());
        mSearchEdt = fragment.getSearchEdt();
        initEvent();
    }

    /**
     * Last text captured by the watcher; delayRun reads it only when it fires.
     */
    private String editString;
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // The search runs only while the tab is visible. It resets paging exactly like a
            // refresh, so results start again at page 1 with the new keyword.
            if (isVisible) {
                mBuilder.setKeyword(editString);
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }
        }
    };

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
                // 输入停止500ms后再按关键字搜索
                if (delayRun != null) {
                    // Cancelling the pending run means only the last edit within 500 ms triggers a
                    // request. Typing "a" then "b" 200 ms apart sends one search for "ab", 500 ms
                    // after the "b".
                    handler.removeCallbacks(delayRun);
                }
                editString = s.toString();
                handler.postDelayed(delayRun, 500);
            }
        };
        // mSearchEdt has just been set in onViewCreated, so this must run after it.
        mSearchEdt.addTextChangedListener(mTextWatcher);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        ULog.d("vivi", "initData");
        //没有登录
        if (!AccountManager.getInstance().isLogined()) {
            // Without login or network no request is sent and paging state is left as it was;
            // status 1 is the same status used for failures and an empty first page.
            mLoading.setStatus(1);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
            return;
        }

        // A full reload always restarts from page 1 with load-more re-enabled.
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);


    }

    private void initView() {
         /*
        初始化RecycleView
         */
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // A new adapter with no data replaces any previous one, so rows shown before are dropped
        // until the next response arrives.
        mAdapter = new OrderAdapter(R.layout.item_order_md, null);
        mRecyclerView.setAdapter(mAdapter);

        /*
        初始化SpringView
         */
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        /*
        初始化emptyview
         */
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView tvDesc = findViewById(inflate, R.id.empty_text_desc);
        tvDesc.setText("暂无订单");
        TextView tvAction = findViewById(inflate, R.id.empty_text_btn);
        tvAction.setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);


        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
        // Opens a detail screen chosen by service type and the user's role, passing the order id
        // as the "orderId" extra. Only types 182 and 181 and the four listed roles open anything;
        // for example, type 181 with the nurse role opens ChTeachNurseOrderDetailsActivity, while
        // a type-180 row does nothing.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderModelPROTO.OrderListVO orderListVO = mAdapter.getItem(position);
                String orderId = orderListVO.getOrderId();
                int serviceType = orderListVO.getServiceType();
                if (182 == serviceType)//自照订单
                {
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
                } else if (181 == serviceType)//带教订单
                {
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
        // Unregisters the callback, removes the watcher and cancels a pending search before
        // ButterKnife.unbind nulls the view fields the search would use.
        onInvisible();
        handler.removeCallbacks(delayRun);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Offline, the refresh animation is stopped and the list and paging state stay unchanged.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
            return;
        }
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(1);
    }

    @Override
    public void onLoadmore() {
        // Set before the check, so after the last page has been reached it stays true until a
        // refresh or new search resets it.
        isLoadMore = true;
        if (canLoadMore) {
            // The page is advanced before sending; both failure paths in OrderCallback step it
            // back so the same page is retried next time. After pages 1–2 load and page 3 returns
            // no orders, canLoadMore becomes false and later pull-ups only show the toast.
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            /** 已无更多数据时 */
            CustomToast.makeAndShow("已无更多数据");
            mSpringview.onFinishFreshAndLoad();

        }

    }

    /**
     * Receives list responses from CHEngine; the success path decodes them through ResponseEngine,
     * whose listener handles either an error or the response body.
     */
    private class OrderCallback extends CHCallBack.Stub {
        @Override
        public void onGetCHOrderListNewSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetCHOrderListNewSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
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
                    // The dialog and spring animation are stopped before parsing, so a body that
                    // fails to parse still leaves the UI idle.
                    mSpringview.onFinishFreshAndLoad();

                    try {
                        AppInterfaceProto.GetOrderListNewRsp orderListRsp =
                                AppInterfaceProto.GetOrderListNewRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderListVO> orderListList = orderListRsp.getOrderListList();
                        mLoading.setStatus(0);
                        // When a load-more page has no orders, both flags turn false, so the
                        // adapter receives an empty list with false. A non-empty page passes true
                        // and its rows are appended.
                        if (isLoadMore) {
                            //判断是否为最后一页
                            if (orderListRsp.getOrderListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;

                            }
                            // Copies the orders into a mutable list, since a generated protobuf
                            // repeated-field getter returns an unmodifiable one.
                            List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
                            for (OrderModelPROTO.OrderListVO orderVO : orderListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            //是否列表为空
                            if (orderListRsp.getOrderListCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
                                for (OrderModelPROTO.OrderListVO orderVO : orderListList) {
                                    list.add(orderVO);
                                }
                                // Replaces all rows with the first page's orders.
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });

            // Hands the raw response to the ResponseEngine built above, which calls onError or
            // onComplete.
            engine.response(rsp);

        }


        /**
         * 查询失败
         *
         * @param errCode 错误code
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            // A failed request dismisses the progress dialog, sets status 1 (a failed load-more
            // steps the page back instead) and shows the message for the error code.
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
     * Written by convert for each row bound and read only there, so it holds the type of the last
     * row bound.
     */
    private int mServiceType;

    /**
     * Binds each order to item_order_md: name, service item, creation time, a badge derived from
     * the order's condition, and a coloured label for the service type.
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
            // Types 180, 181 and 182 each set their own label text, text colour and background;
            // any other value leaves the label unchanged.
            if (180 == mServiceType)//长护险
            {
                tvAction.setText("长护险");
                tvAction.setTextColor(getResources().getColor(R.color.app_color));
                tvAction.setBackground(getResources().getDrawable(R.drawable.item_order_shape_green));
            } else if (181 == mServiceType) {//带教
                tvAction.setText("带教");
                tvAction.setTextColor(getResources().getColor(R.color.item_left_bar_color_1));
                tvAction.setBackground(getResources().getDrawable(R.drawable.item_order_shape_yellow));
            } else if (182 == mServiceType) {//自照
                tvAction.setText("自照");
                tvAction.setTextColor(getResources().getColor(R.color.item_left_bar_color_5));
                tvAction.setBackground(getResources().getDrawable(R.drawable.item_order_shape_violet));
            }

        }
    }

}
