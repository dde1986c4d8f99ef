/*
 * Shows the care plans of one order, named by the "orderId" intent extra, and opens a detail or
 * edit screen when a plan is tapped. init binds the views, creates the engine and the callback,
 * and builds an empty list with an empty page. onResume registers the callback and requests the
 * list. The callback then parses the reply and either fills the adapter or shows the empty page. A
 * plan's status picks both its row colors and the screen a tap opens. Only status-0 rows offer a
 * delete button, which asks the engine to delete the plan and then reloads the list.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

/**
 * 被照护人照护计划列表
 */
public class NurseAuditedCarePlanListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.activity_historical_return_visit)
    LinearLayout mActivityHistoricalReturnVisit;
    /**
     * Registered with mEngine on every onResume and removed in onDestroy. Both list replies and
     * delete replies arrive through it.
     */
    private Callback mCallback;
    private CHEngine mEngine;
    /**
     * Read once in init. It is sent with the list request and passed to every screen opened from
     * here.
     */
    private String mOrderId;
    /**
     * Created with no data in initView. Rows arrive only through setNewData in the list callback.
     */
    private Adapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_audited_care_plan_list;
    }

    @Override
    protected void init() {
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mOrderId = getIntent().getStringExtra("orderId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered before initData sends its request, so the reply has somewhere
        // to go. Reloading on every resume also refreshes the list after returning from the detail
        // or add screens.
        mEngine.register(mCallback);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "照护计划列表", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Status 0 is the state set below when the list has rows. Status 1 is set for an empty
        // list and when offline.
        mLoading.setStatus(0);
        mAdapter = new Adapter(R.layout.item_nurse_audited_care_plan_list, null);
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(mContext, R.layout.common_empty_view, null);
        TextView emptyText = findViewById(emptyView, R.id.empty_text_desc);
        emptyText.setText("当前没有照护计划");
        // INVISIBLE hides the button but keeps its space in the empty-page layout.
        findViewById(emptyView, R.id.empty_text_btn).setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(emptyView);
        // Offline, the empty page shows at once. A later non-empty list reply sets status 0 again.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }

    }


    private void initData() {
        // Only the nurse role requests the list. For any other role the dialog is not shown and
        // the list stays empty.
        if (AccountManager.USER_ROLE_NURSE == AccountManager.getInstance().getRoleId()) {
            getProgressDlg().show();
            mEngine.getOrderTendList(mOrderId, 0);
        }
        // A new listener is set on every call to initData, that is, on each resume and after each
        // delete tap.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderModelPROTO.OrderTendVO orderTendVO = mAdapter.getItem(position);
                int status = orderTendVO.getStatus();
                // Statuses 1 to 4 open the detail screen with orderId and tendId. Statuses 0 and 5
                // open the add screen with flag 1, tendId and orderId. Any other status does
                // nothing. For example, a plan with status 3 opens CHSelfCareDetailsNurseActivity.
                if (1 == status || 2 == status || 3 == status || 4 == status) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("tendId", orderTendVO.getTendId());
                    intent.setClass(mContext, CHSelfCareDetailsNurseActivity.class);
                    startActivity(intent);
                } else if (0 == status || 5 == status) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 1);
                    bundle.putLong("tendId", orderTendVO.getTendId());
                    bundle.putString("orderId", mOrderId);
                    startActivity(NurseAddCarePlanActivity.class, bundle);
                }
            }
        });
    }


    /**
     * Uses the same flag 1 as the edit path in the item listener but sends no tendId.
     */
    @OnClick({R.id.ll_bottom_layout})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        bundle.putString("orderId", mOrderId);
        startActivity(NurseAddCarePlanActivity.class, bundle);
    }

    /**
     * 执行回调通知
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetOrderTendListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderTendListSuccess(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String msg, ByteString data) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(msg);
                }

                @Override
                public void onComplete(ByteString data) {
                    // The progress dialog shown in initData is dismissed on both outcomes. If
                    // parsing fails, the error is only printed and the loading state stays as it
                    // was.
                    getProgressDlg().dismiss();
                    AppInterfaceProto.GetOrderTendListRsp mRsp = null;
                    try {
                        mRsp = AppInterfaceProto.GetOrderTendListRsp.parseFrom(data);
                        List<OrderModelPROTO.OrderTendVO> opListList = mRsp.getVoListList();

                        // With 3 plans, status 0 is set and the adapter receives all 3. With 0
                        // plans, status 1 shows the empty page and setNewData is not called, so
                        // the adapter keeps any rows it already had.
                        if (opListList.size() != 0) {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(opListList);
                        } else {
                            mLoading.setStatus(1);
                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }

        @Override
        public void onDelOrderTendSuc(InterfaceProto.ResponseItem rsp) {
            super.onDelOrderTendSuc(rsp);
            // Dismisses the dialog shown by the delete button before the result is checked, so it
            // closes on success and on error alike.
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String msg, ByteString data) {
                    CustomToast.makeAndShow(msg);
                }

                @Override
                public void onComplete(ByteString data) {
                    CustomToast.makeAndShowSuccess("删除成功");
                }
            }).response(rsp);
        }
    }

    /**
     * Fills each list row from one care-plan record. The status sets the label colors and whether
     * the delete button shows.
     */
    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.OrderTendVO> {

        public Adapter(int layoutResId, List<OrderModelPROTO.OrderTendVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderModelPROTO.OrderTendVO bean) {
            // The status decides the colors and the delete button's visibility below.
            int status = bean.getStatus();
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText("被照护人：" + bean.getName());
            TextView item_order_btn_action = helper.getView(R.id.item_order_btn_action);
            View view = helper.getView(R.id.tv_del);
            item_order_btn_action.setText(bean.getStatusStr());
            // The delete button is hidden first and shown again only for status 0. Without this, a
            // recycled row from a status-0 plan would keep its button. A status outside 0 to 5
            // changes no colors, so the row keeps whatever colors the recycled view last had.
            view.setVisibility(View.GONE);
            if (0 == status) {
                view.setVisibility(View.VISIBLE);
                item_order_btn_action.setTextColor(getResources().getColor(R.color.calendar_item_color_1));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.yellow_strock_shape));
            } else if (1 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.calendar_item_color_1));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.yellow_strock_shape));
            } else if (2 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.calendar_item_color_2));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.green_strock_shape));
            } else if (3 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.textC4));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.grey_strock_shape));
            } else if (4 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.calendar_item_color_6));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.red_strock_shape));
            } else if (5 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.textC4));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.grey_strock_shape));
            }
            TextView tv_create_time = helper.getView(R.id.tv_create_time);
            tv_create_time.setText("创建时间：" + bean.getCreateTimeStr());

            // The click listener captures this row's bean, so the delete targets the plan that was
            // bound to the row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getProgressDlg().show();
                    mEngine.delOrderTend(bean.getTendId());

                    // The list is requested again right after the delete request is sent, without
                    // waiting for onDelOrderTendSuc.
                    initData();
                }
            });

        }
    }
}
