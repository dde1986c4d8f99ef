/*
 * Shows a paged list of orders requested with tab type 2, fetched through a UserEngine whose
 * replies arrive at the inner OrderCallback. initData, onRefresh and the LoginSuccessEvent handler
 * request page 1, while onLoadmore and the OnOrderCompleteEvent handler ask for the next page.
 * isLoadMore, mPage and canLoadMore are the shared state that tells the callback whether to
 * replace the adapter's rows or append them, and how to roll back on failure. OrderAdapter binds
 * each order row and picks colours and a button action from the order's status. Engine and
 * EventBus registrations last from onCreate to onDestroy, while view binding lasts only from
 * onCreateView to onDestroyView.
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
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.JieSuanListActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.activity.PraiseOrderActivity;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.PhoneUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the SpringView's listener, so pulling the list down calls onRefresh and pulling past its
 * end calls onLoadmore.
 */
public class DoneOrderFragment extends BaseFragment implements SpringView.OnFreshListener {

    /**
     * These three fields are filled by the generated ViewBinder and become null after
     * onDestroyView, which is why the reply handlers check mSpringview before touching views.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;
    private OrderCallback mCallback;
    private UserEngine mEngine;
    private EventBus mEventBus;
    /**
     * One builder is reused: each request overwrites its tab type, page size and page number
     * before sending.
     */
    AppInterfaceProto.GetOrderListReq.Builder mBuilder = AppInterfaceProto.GetOrderListReq.newBuilder();
    /**
     * True while the pending request is for an extra page; the callback reads it to choose between
     * appending and replacing, and to undo the mPage step on failure.
     */
    private boolean isLoadMore = false;
    /**
     * Page number of the latest request, starting at 1; advanced before a next-page request and
     * decremented again if that request fails.
     */
    private int mPage = 1;
    /**
     * Cleared when an extra page comes back empty; only the OnOrderCompleteEvent handler checks
     * it, and every page-1 path sets it again.
     */
    private boolean canLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onVisible() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
        // initView builds a new, empty adapter, so initEvent must run after it to attach the row
        // click listener to that new adapter; initData then refills it from page 1.
        if (isVisible) {
            initView();
            initEvent();
            initData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the views, so replies and events can arrive while no
        // view is bound.
        mEngine = new UserEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);

        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    /**
     * Sets tab type 2, page size 10 and the given page on the shared builder and sends it; the
     * reply is handled later in OrderCallback, which reads isLoadMore at that moment, so callers
     * set the flags before calling here.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setTabType(2);
        mBuilder.setPageSize(10);
        mBuilder.setPageNum(page);
        mEngine.getOrderListReq(mBuilder);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering both stops engine replies and bus events from reaching a destroyed
        // fragment.
        mEngine.unregister(mCallback);
        mEventBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView, which dereferences the bound RecyclerView, SpringView
        // and LoadingLayout.
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is the adapter position, so the order passed as extra "item" is the
                // row that was tapped.
                OrderModelPROTO.OrderVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("item", item);
                //标志跳入来源
                intent.putExtra("flag",1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void refreshData() {
        initData();
    }

    private void initData() {
        // A page-1 request goes out only when logged in and online, with paging reset so the reply
        // replaces the list; otherwise the loading layout is set to status 1, and only if views
        // are bound.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore =true;
            initAndRefreshDatas(mPage);
        } else if (null != mLoading) {
            mLoading.setStatus(1);
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Reloads from page 1 after login without checking the network; mLoading is not touched
        // here.
        mPage = 1;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Subscribe
    public void onEvent(OnOrderCompleteEvent event) {
        // Handled like a load-more: the next page is requested while canLoadMore holds, otherwise
        // only the SpringView's indicator is stopped.
        isLoadMore = true;
        if (canLoadMore) {
            ++mPage;
            initAndRefreshDatas(mPage);
        } else if (mSpringview != null) {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    private void initView() {
        // Each call creates a fresh adapter with no rows, so the list stays empty until the next
        // reply.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OrderAdapter(R.layout.item_order, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        // The empty page is inflated without a parent and given to the LoadingLayout; its action
        // button is made invisible but still carries a listener that casts the host to
        // HomeTabActivity and selects tab 0.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView tvAction = findViewById(inflate, R.id.empty_text_btn);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("当前没有服务中状态的订单");
        ((TextView)findViewById(inflate,R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeTabActivity) getActivity()).setCurrentTab(0);
            }
        });
        mLoading.setEmptyPage(inflate);
        // Offline at setup, the loading layout goes straight to status 1 instead of waiting for a
        // request.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        } else {
            // Pull-to-refresh replaces the list with page 1 and allows further pages again.
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onLoadmore() {
        // mPage is advanced before the request so the failure paths can step it back, e.g. if page
        // 3 fails, mPage returns to 2.
        ++mPage;
        isLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null through the ViewBinder; replies arriving afterwards see
        // mSpringview null and return early.
        ButterKnife.unbind(this);
    }

    /**
     * Binds one order per row; rows arrive through setNewData for a first page and
     * notifyDataChangedAfterLoadMore for extra pages.
     */
    private class OrderAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderVO> {


        public OrderAdapter(int layoutResId, List<OrderModelPROTO.OrderVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderModelPROTO.OrderVO item) {
            TextView tvStatus = helper.getView(R.id.item_order_status);
            TextView tvAction = helper.getView(R.id.item_order_btn_action);
            helper.setText(R.id.item_order_time, item.getCreateTime());
            helper.setText(R.id.item_order_address, "服务地点: " + DataUtil.addressOrHosptl(item));
            helper.setText(R.id.item_order_service, "当前服务: " + item.getService());
            helper.setText(R.id.item_order_serviced_man, "被服务人: " + item.getKinsName());
            helper.setText(R.id.item_order_info, "服务人员: " + item.getServiceStaff());
            TextView tvPrePay = helper.getView(R.id.item_order_pay_ammount);
            // The amount line appears only when getNeedPay is non-empty, e.g. "50" is shown
            // between the fixed prefix and unit text.
            if (TextUtils.isEmpty(item.getNeedPay())) {
                tvPrePay.setVisibility(View.GONE);
            } else {
                tvPrePay.setVisibility(View.VISIBLE);
                tvPrePay.setText("待付款" + item.getNeedPay() + "元");
            }
            final int status = item.getStatus();
            int actionBg;
            int tvColor;
            // The status picks the button background and one text colour shared by the status
            // label and the button: 1, 2 and 5 use yellow, 0 and 4 red shapes with different reds,
            // 3 green with the app colour, 6 and any other value black.
            switch (status) {
                case 0:
                    actionBg = R.drawable.item_order_shape_red;
                    tvColor = getResources().getColor(R.color.item_order_red);
                    break;
                case 1:
                    actionBg = R.drawable.item_order_shape_yellow;
                    tvColor = getResources().getColor(R.color.item_order_yellow);
                    break;
                case 2:
                    actionBg = R.drawable.item_order_shape_yellow;
                    tvColor = getResources().getColor(R.color.item_order_yellow);
                    break;
                case 3:
                    actionBg = R.drawable.item_order_shape_green;
                    tvColor = getResources().getColor(R.color.app_color);
                    break;
                case 4:
                    actionBg = R.drawable.item_order_shape_red;
                    tvColor = getResources().getColor(R.color.red);
                    break;
                case 5:
                    actionBg = R.drawable.item_order_shape_yellow;
                    tvColor = getResources().getColor(R.color.item_order_yellow);
                    break;
                case 6:
                    actionBg = R.drawable.item_order_shape_black;
                    tvColor = getResources().getColor(R.color.black_color);
                    break;
                default:
                    actionBg = R.drawable.item_order_shape_black;
                    tvColor = getResources().getColor(R.color.black_color);
                    break;

            }
            String statusStr = item.getStatusStr();
            // A three-character label gets two spaces on each side, so "ABC" becomes the
            // seven-character "  ABC  "; other lengths are shown unchanged.
            if (statusStr.length() == 3) {
                statusStr = "  " + statusStr + "  ";
            }
            tvStatus.setText(statusStr);
            String actionStr = item.getActionStr();
            // With no action text the button is hidden; otherwise it gets the same padding rule as
            // the status label.
            if (TextUtils.isEmpty(actionStr)) {
                tvAction.setVisibility(View.GONE);
            } else {
                tvAction.setVisibility(View.VISIBLE);
                if(actionStr.length() == 3){
                    actionStr = "  " + actionStr + "  ";
                }
                tvAction.setText(actionStr);
            }
            tvStatus.setTextColor(tvColor);
            tvAction.setTextColor(tvColor);
            tvAction.setBackgroundResource(actionBg);
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At click time statuses 1 and 2 dial getKfPhone, 3 and 4 open
                    // JieSuanListActivity, 5 and 6 open PraiseOrderActivity with flag 1 or 2, 0
                    // opens the order detail without a flag, and any other status does nothing.
                    int status = item.getStatus();
                    Intent intent = new Intent();
                    intent.putExtra("item", item);
                    intent.putExtra("orderId", item.getOrderId());
                    switch (status) {
                        case 0:
                            intent.setClass(getActivity(), OrderDetailActivity.class);
                            startActivity(intent);
                            break;
                        case 1:
                        case 2:
                            PhoneUtils.dial(getActivity(), item.getKfPhone());
                            break;
                        case 3:
                            intent.setClass(getActivity(), JieSuanListActivity.class);
                            startActivity(intent);
                            break;
                        case 4:
                            intent.setClass(getActivity(), JieSuanListActivity.class);
                            startActivity(intent);
                            break;
                        case 5:
                            intent.putExtra("flag",1);
                            intent.setClass(getActivity(), PraiseOrderActivity.class);
                            startActivity(intent);
                            break;
                        case 6:
                            intent.putExtra("flag",2);
                            intent.setClass(getActivity(), PraiseOrderActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Receives this fragment's engine replies; each handler dismisses the progress dialog, stops
     * the SpringView indicator when views are bound, and uses isLoadMore to decide how the list is
     * treated.
     */
    private class OrderCallback extends UserCallback.Stub {

        @Override
        public void onGetOrderListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderListSuccess(rsp);
            // The listener gets either an error code with a message, or the reply body bytes, when
            // response is called on rsp below.
            ResponseEngine entity = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // On server error the spinner and progress dialog are cleared. A failed extra
                    // page steps mPage back and keeps the rows; otherwise status 1 is shown.
                    getProgressDlg().dismiss();
                    if (isLoadMore) {
                        --mPage;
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
                    // Returning here when views are unbound skips all list and paging updates for
                    // this reply.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetOrderListRsp resp = AppInterfaceProto.GetOrderListRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderVO> orderListList = resp.getOrderListList();
                        // Status 0 is set first; an empty first page then overrides it with status
                        // 1.
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty extra page clears both flags, so the adapter is passed
                            // false and later order-complete events stop requesting pages.
                            if (resp.getOrderListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<OrderModelPROTO.OrderVO> list = new ArrayList<>();
                            for (OrderModelPROTO.OrderVO orderVO : orderListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            if (resp.getOrderListCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<OrderModelPROTO.OrderVO> list = new ArrayList<>();
                                for (OrderModelPROTO.OrderVO orderVO : orderListList) {
                                    list.add(orderVO);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse leaves the rows, loading status and mPage as
                        // they were; only the stack trace is printed.
                        e.printStackTrace();
                    }
                }
            });
            entity.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // A transport failure shows a toast with the message for the error code, and status 1
            // unless only an extra page failed.
            getProgressDlg().dismiss();
            if (isLoadMore) {
                --mPage;
            }
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            if (!isLoadMore) {
                mLoading.setStatus(1);
            }
            // The toast appears only while views are bound, because the null check above returns
            // first.
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
