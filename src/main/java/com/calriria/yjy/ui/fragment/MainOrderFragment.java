/*
 * Shows a paged list of orders in a RecyclerView inside a pull-to-refresh SpringView, with
 * LoadingLayout status 1 covering empty, offline and failed loads. Every request reuses one
 * protobuf builder, mBuilder, filled with the parent OrderFragment's branch, org, sort type and
 * keyword plus the "tab_type" argument, and is sent through ServiceEngine. OrderCallback receives
 * the reply, decodes the order list and passes it to refreshUI, which either replaces the rows or
 * appends a page depending on isLoadMore. Paging state lives in mPage, isLoadMore and canLoadMore,
 * and each reload path resets it to page 1 first. EventBus events and visibility changes trigger
 * these reloads, and tapping a row opens a detail screen chosen by the user's role.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calriria.yjy.event.LoginSuccessEvent;
import com.calriria.yjy.event.OnOrderCompleteEvent;
import com.calriria.yjy.event.OnPayPrepaySuccess;
import com.calriria.yjy.event.OrderTypeEvent;
import com.calriria.yjy.event.SearchBranchEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossOrderDetailsActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.UIUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainOrderFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "MainOrderFragment";
    private ServiceEngine mEngine;
    /**
     * Registered with mEngine in onCreate, so it receives every order-list reply and failure for
     * this fragment.
     */
    private OrderCallback mCallback;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.springview)
    SpringView mSpringview;

    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;
    private EventBus mEventBus;
    /**
     * Source of the filter values; onCreate casts getParentFragment(), so this fragment must be a
     * child of an OrderFragment.
     */
    private OrderFragment mParentFragment;
    private long mRoleId;
    private int mSortType;

    /**
     * One builder is shared by all requests, so a field set once stays until overwritten; for
     * example, a keyword from OrderTypeEvent persists until refreshData resets it.
     */
    AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();
    /**
     * One-based page number sent as pageNO; load-more increments it before the request and a
     * failed request decrements it back.
     */
    private int mPage = 1;
    /**
     * True while the pending or last request was a load-more, which makes refreshUI append instead
     * of replace and keeps error paths from showing status 1.
     */
    private boolean isLoadMore = false;
    /**
     * Becomes false after a load-more returns an empty page, and every page-1 reload sets it back
     * to true.
     */
    private boolean canLoadMore = true;

    /**
     * Latest keyword received from OrderTypeEvent.
     */
    private String nameOrderId = "";

    /**
     * 机构Id
     */
    private static long mOrgId;

    /**
     * 机构分组id
     */
    private static long mBranchId;

    /**
     * Showing the fragment again reloads page 1 from scratch; hiding it starts no request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d("linlin", "onHiddenChange : " + hidden);
        if (!hidden) {
            //刷新数据
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;

            initAndRefreshDatas(1);
        }
    }

    /**
     * Creates the engine and callback before anything can send a request. The role id is read only
     * here, so the click routing follows the role at creation time.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = new ServiceEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        // Registered here and again in onCreateView, and unregistered in onDestroyView, so no
        // events arrive while the view is gone.
        mEventBus.register(this);
        mParentFragment = ((OrderFragment) getParentFragment());
        mBuilder.setKeyword(mParentFragment.getKeyWords());
        mRoleId = AccountManager.getInstance().getRoleId();
    }

    /**
     * After unbinding, the view fields are null, and late replies return early on the mSpringview
     * null check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }

    /**
     * 登录成功后刷新数据
     *
     * @param event
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        mPage = 1;
        canLoadMore = true;
        isLoadMore = false;
        initAndRefreshDatas(mPage);
    }

    /**
     * The keyword is stored in the builder even while hidden, so the next request from any path
     * except refreshData carries it. Unlike initAndRefreshDatas, this path does not set the sort
     * type, so the builder keeps the last one set.
     */
    @Subscribe
    public void onEvent(OrderTypeEvent event) {
        nameOrderId = event.getInputKeyWords();
        mBuilder.setKeyword(nameOrderId);
        if (isVisible) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            mBranchId = mParentFragment.getBranchId();
            mOrgId = mParentFragment.getOrgId();
            mBuilder.clearBranchIds();
            if (mBranchId != 0) {
                mBuilder.addBranchIds(mBranchId);
            }
            mBuilder.setOrgId(mOrgId);
            // Falls back to tab 0 when the argument is absent; getArguments() itself must not be
            // null.
            int tabType = getArguments().getInt("tab_type", 0);
            mBuilder.setTabType(tabType);
            mBuilder.setPageNO(mPage);
            mBuilder.setPageSize(10);
            mEngine.getOrderList(mBuilder);
        }
    }

    /**
     * 订单支付预付款成功刷新
     *
     * @param event
     */
    @Subscribe
    public void onEvent(OnPayPrepaySuccess event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * 订单完成后刷新订单列表
     *
     * @param event
     */
    @Subscribe
    public void onEvent(OnOrderCompleteEvent event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }


    /**
     * Only the value 100 triggers a reload; any other Integer posted on the bus is ignored.
     */
    @Subscribe
    public void onEvent(Integer flag) {
        if (flag == 100) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * Reloads only when visible; a hidden instance picks up filters again from the parent on its
     * next request.
     */
    @Subscribe
    public void onEvent(SearchBranchEvent event) {
        mBranchId = event.getBranchId();
        mOrgId = event.getOrgId();
        mSortType = event.getSortType();
        if (isVisible) {
            onRefresh();
        }
    }

    /**
     * Rereads branch, org and sort type from the parent on each call and fixes the page size at
     * 10. For example, page 2 with branch 0 sends pageNO 2, pageSize 10 and no branch ids, because
     * 0 is treated as no branch filter.
     */
    private void initAndRefreshDatas(int page){
        mBranchId = mParentFragment.getBranchId();
        mOrgId = mParentFragment.getOrgId();
        mSortType = mParentFragment.getSortType();
        mBuilder.setSortType(mSortType);
        // Clearing first keeps repeated calls from accumulating branch ids in the reused repeated
        // field.
        mBuilder.clearBranchIds();
        if (mBranchId != 0) {
            mBuilder.addBranchIds(mBranchId);
        }
        mBuilder.setOrgId(mOrgId);
        int tabType = getArguments().getInt("tab_type", 0);
        mBuilder.setTabType(tabType);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        mEngine.getOrderList(mBuilder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    /**
     * The only reset path that also takes the keyword from the parent, so it replaces a keyword
     * set by OrderTypeEvent.
     */
    @Override
    public void refreshData() {

        mPage = 1;
        mBuilder.setKeyword(mParentFragment.getKeyWords());
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView uses them. Registration is repeated because
        // onDestroyView unregisters, and the isRegistered check avoids the exception EventBus
        // throws on a second registration.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }

        initView();
        return rootView;
    }

    /**
     * Only the visible instance loads on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            initData();
        }
    }

    /**
     * When logged out or offline, no request is sent and status 1 is shown, the same status used
     * for empty and failed loads.
     */
    private void initData() {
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
     * The adapter starts with null data and is filled by refreshUI. The empty page hides its
     * action button with INVISIBLE, so the button still takes up layout space.
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        mAdapter = new OrderAdapter(R.layout.item_order_list_saas, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        //设置空布局
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView emptyText = findViewById(inflate, R.id.empty_text_desc);
        emptyText.setText("暂无订单");
        TextView tvAction = findViewById(inflate, R.id.empty_text_btn);
        tvAction.setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(inflate);

        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
        // HG and nurse roles open OrderDetailActivity, nurse boss and dudao roles open their own
        // screens, and the health manager role returns without opening anything.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderModelPROTO.OrderListVO item = mAdapter.getItem(position);
                String orderId = item.getOrderId();
                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                if (AccountManager.USER_ROLE_HG == mRoleId) {
                    intent.setClass(getActivity(), OrderDetailActivity.class);
                } else if (AccountManager.USER_ROLE_NURSE == mRoleId) {
                    intent.setClass(getActivity(), OrderDetailActivity.class);
                } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
                    intent.setClass(getActivity(), NurseBossOrderDetailsActivity.class);
                } else if (AccountManager.USER_ROLE_HEALTH_MANAGER == mRoleId) {
                    return;
                } else if (AccountManager.USER_ROLE_DUDAO == mRoleId) {
                    intent.setClass(getActivity(), DuDaoOrderDetailsActivity.class);
                }
                // No class was set for an unmatched role, so the intent has no component and
                // nothing is started.
                if (intent.getComponent() == null) {
                    return;
                }
                MainOrderFragment.this.startActivity(intent);
            }
        });
    }

    /**
     * When offline, only the refresh animation is stopped and the current rows stay as they are.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            canLoadMore = true;
            mPage = 1;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * isLoadMore is set even when no request follows. For example, after page 3 comes back empty,
     * canLoadMore is false, and the next pull only stops the footer animation.
     */
    @Override
    public void onLoadmore() {
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Each reply goes through a ResponseEngine, which calls either onError or onComplete with the
     * binary body.
     */
    private class OrderCallback extends ServiceCallback.Stub {

        @Override
        public void onGetSaasAppOrderListReqSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSaasAppOrderListReqSuccess(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    if (isLoadMore) {
                        mPage--;
                    }
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    if (!isLoadMore) {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetOrderListNewRsp orderListRsp =
                                AppInterfaceProto.GetOrderListNewRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderListVO> orderList = orderListRsp.getOrderListList();
                        refreshUI(orderList);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Applies the same rollback and view checks as onError, then shows a toast with the
         * message mapped from errCode.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            if (isLoadMore) {
                mPage--;
            }
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            if (!isLoadMore) {
                mLoading.setStatus(1);
            }
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * A load-more page is appended. An empty load-more page stops further paging and passes
     * isLoadMore as false to the adapter. A page-1 result replaces the rows, but an empty one only
     * sets status 1 and leaves the adapter data unchanged.
     */
    private void refreshUI(List<OrderModelPROTO.OrderListVO> orderList) {
        mLoading.setStatus(0);
        if (isLoadMore) {
            if (orderList.size() == 0) {
                canLoadMore = false;
                isLoadMore = false;
            }

            // Repeated fields from protobuf getters are unmodifiable, so the rows are copied into
            // an ArrayList before being given to the adapter.
            List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
            for (OrderModelPROTO.OrderListVO OrderSAAS : orderList) {
                list.add(OrderSAAS);
            }
            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
        } else {

            if (orderList.size() == 0) {
                mLoading.setStatus(1);
            } else {
                List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
                for (OrderModelPROTO.OrderListVO OrderSAAS : orderList) {
                    list.add(OrderSAAS);
                }
                mAdapter.setNewData(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    private class OrderAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderListVO> {

        public OrderAdapter(int layoutResId, List<OrderModelPROTO.OrderListVO> data) {
            super(layoutResId, data);
        }

        /**
         * Rows are recycled, so every color and text is set on each bind to avoid keeping values
         * from a previous order.
         */
        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderListVO bean) {
            TextView tvFirst = helper.getView(R.id.tv_title_first);
            TextView tvSecond = helper.getView(R.id.tv_title_second);

            TextView tvStatus = helper.getView(R.id.tv_status);
            TextView tvUsername = helper.getView(R.id.tv_name);
            TextView tvBranchBed = helper.getView(R.id.tv_branch_name);//分组
            TextView tvBed = helper.getView(R.id.tv_bed_name);//床位
            TextView tvAgeSex = helper.getView(R.id.tv_sex_age_num);
            tvAgeSex.setText(bean.getOrgNo());
            TextView tvTime = helper.getView(R.id.tv_time);//时间
            ImageView ivBadge = helper.getView(R.id.badgeview);
            ivBadge.setVisibility(View.GONE);
            tvTime.setText(bean.getCreateTime());
            tvUsername.setText(bean.getKinsName());//儿女名字
            tvBed.setTextColor(mContext.getResources().getColor(R.color.app_color));
            // With no bed number, the bed slot shows the branch name in textC1 and the branch
            // field is cleared.
            if (TextUtils.isEmpty(bean.getBedNo())) {
                tvBed.setTextColor(mContext.getResources().getColor(R.color.textC1));
                tvBed.setText(bean.getBranchName());
                tvBranchBed.setText("");
            } else {
                tvBed.setText(bean.getBedNo());
                tvBranchBed.setText(bean.getBranchName());
            }

            int status = bean.getStatus();
            ivBadge.setImageResource(DataUtil.getOrgOrderItemBadge(status, bean.getSettleItemStatus()));
            tvUsername.setTextColor(UIUtil.getColorResId(R.color.textC1_new));
            tvTime.setTextColor(UIUtil.getColorResId(R.color.textC1_new));
            tvBranchBed.setTextColor(UIUtil.getColorResId(R.color.textC1_new));
            tvAgeSex.setTextColor(UIUtil.getColorResId(R.color.textC1_new));

            tvFirst.setTextColor(UIUtil.getColorResId(R.color.textC2_new));
            tvSecond.setTextColor(UIUtil.getColorResId(R.color.textC2_new));

            // Statuses -1 and 6 grey out every text in the row, overriding the colors set just
            // above.
            if (status == -1 || status == 6) {
                tvUsername.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvTime.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvBranchBed.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvAgeSex.setTextColor(UIUtil.getColorResId(R.color.textC5_new));

                tvFirst.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvSecond.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvBed.setTextColor(UIUtil.getColorResId(R.color.textC5_new));

            }

            tvStatus.setText(bean.getStatusStr());

            //修改状态颜色
            if (status == -1 || status == 6) {
                tvStatus.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
            } else if (status == 3) {
                tvStatus.setTextColor(UIUtil.getColorResId(R.color.app_color));
            } else {
                tvStatus.setTextColor(UIUtil.getColorResId(R.color.item_order_red));
            }
        }
    }
}
