/*
 * Shows an order list whose rows are filled from test data and styled by row position, while
 * requesting the first page of orders from the server. onCreate registers a UserEngine callback
 * and an EventBus subscriber, and onDestroy removes both. onCreateView binds the views, builds the
 * list, requests data when logged in and wires item clicks. Pull-to-refresh and a login event both
 * resend the first-page request, and the callback dismisses the progress dialog and ends the
 * refresh animation.
 */
package com.calriria.yjy.saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 测试订单列表
 *
 */
public class TestOrderFragment extends BaseFragment implements SpringView.OnFreshListener{

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;
    private UserEngine mEngine;
    private OrderCallback mCallback;
    private EventBus mEventBus;
    /**
     * The builder is reused, so every request sets tab type, page size and page number again
     * before sending.
     */
    AppInterfaceProto.GetOrderListReq.Builder mBuilder = AppInterfaceProto.GetOrderListReq.newBuilder();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return null;
    }

    /**
     * Hands the order list response to a ResponseEngine whose listener handles the error and
     * complete outcomes.
     */
    private class OrderCallback extends UserCallback.Stub {
        @Override
        public void onGetOrderListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    // The callback stays registered until onDestroy, after ButterKnife.unbind in
                    // onDestroyView has nulled the views, so a late reply must not touch them.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    // Uses the same loading status 1 that initDatas sets when the user is logged
                    // out.
                    mLoading.setStatus(1);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    if (mSpringview != null) {
                        mSpringview.onFinishFreshAndLoad();
                    }
                    try {
                        AppInterfaceProto.GetOrderListRsp.parseFrom(binBody);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine callback and the EventBus subscription last from onCreate to onDestroy,
        // longer than the views, which is why the reply handlers check for null views.
        mEngine = new UserEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);

        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    /**
     * Always requests page 1 of tab 0 with 10 items per page; no later page is ever requested.
     */
    private void initAndRefreshDatas() {
        mBuilder.setTabType(0);
        mBuilder.setPageSize(10);
        mBuilder.setPageNum(1);
        mEngine.getOrderListReq(mBuilder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
        mEventBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which uses all three views, and initView must come
        // before initEvent, which needs mAdapter.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initDatas();
        initEvent();
        return rootView;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the clicked position is passed to OrderDetailActivity, as the "position"
                // extra.
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    private void initDatas() {
        // When logged out, no request is sent: the list still shows the test rows, and the loading
        // layout gets status 1 until a LoginSuccessEvent sends the request.
        if (AccountManager.getInstance().isLogined()) {
            initAndRefreshDatas();
        } else {
            mLoading.setStatus(1);
        }
    }

    /**
     * Runs on every LoginSuccessEvent posted to the default bus between onCreate and onDestroy.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        initAndRefreshDatas();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows come from DataUtil.getTestDatas(10), not from the server reply.
        mAdapter = new OrderAdapter(R.layout.item_order, DataUtil.getTestDatas(10));
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);

        // The empty page's button switches the host activity to tab 0, so the host must be a
        // HomeTabActivity for the cast to succeed.
        View emptyView = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView tvAction = findViewById(emptyView, R.id.empty_text_btn);
        mLoading.setEmptyPage(emptyView);

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeTabActivity)getActivity()).setCurrentTab(0);
            }
        });

    }

    @Override
    public void onRefresh() {
        initAndRefreshDatas();
    }

    /**
     * Left empty, so loading more sends no request.
     */
    @Override
    public void onLoadmore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three view fields, which the response handlers check before use.
        ButterKnife.unbind(this);
    }

    /**
     * Row appearance depends only on the row position; the item string does not affect the
     * styling.
     */
    private class OrderAdapter extends BaseQuickAdapter<String> {

        public OrderAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvStatus = helper.getView(R.id.item_order_status);
            TextView tvAction = helper.getView(R.id.item_order_btn_action);

            // Positions 0 to 6 each get a status label, an action label, a button background and a
            // text color. For example, position 4 shows 待结算 with 去结算 on the red shape in
            // R.color.red. Any other position takes the default branch with the black shape and
            // color.
            int position = helper.getPosition();
            String action;
            String status;
            int actionBg;
            int tvColor;
            switch (position) {
                case 0:
                    action = "去支付";
                    status = "待付款";
                    actionBg = R.drawable.item_order_shape_red;
                    tvColor = getResources().getColor(R.color.item_order_red);
                    break;
                case 1:
                    status = "待指派";
                    action = "电话催单";
                    actionBg = R.drawable.item_order_shape_yellow;
                    tvColor = getResources().getColor(R.color.item_order_yellow);
                    break;
                case 2:
                    status = "待服务";
                    action = "电话催单";
                    actionBg = R.drawable.item_order_shape_yellow;
                    tvColor = getResources().getColor(R.color.item_order_yellow);
                    break;
                case 3:
                    status = "服务中";
                    action = "去支付";
                    actionBg = R.drawable.item_order_shape_green;
                    tvColor = getResources().getColor(R.color.app_color);
                    break;
                case 4:
                    status = "待结算";
                    action = "去结算";
                    actionBg = R.drawable.item_order_shape_red;
                    tvColor = getResources().getColor(R.color.red);
                    break;
                case 5:
                    status = "待评价";
                    action = "去评价";
                    actionBg = R.drawable.item_order_shape_yellow;
                    tvColor = getResources().getColor(R.color.item_order_yellow);
                    break;
                case 6:
                    status = "已评价";
                    action = "查看评价";
                    actionBg = R.drawable.item_order_shape_black;
                    tvColor = getResources().getColor(R.color.black_color);
                    break;
                default:
                    status = "000";
                    action = "0000";
                    actionBg = R.drawable.item_order_shape_black;
                    tvColor = getResources().getColor(R.color.black_color);
                    break;
            }
            // The same color goes to both labels, while only the action label gets the background
            // shape.
            tvStatus.setText(status);
            tvAction.setText(action);
            tvStatus.setTextColor(tvColor);
            tvAction.setTextColor(tvColor);
            tvAction.setBackgroundResource(actionBg);
        }
    }
}
