/*
 * Lists care plans for a nursing supervisor to audit and routes each tap by the plan's status.
 * init reads the "orderId" and "flag" extras and builds the title bar, the list and the empty
 * page. Every onResume registers the Callback, requests the list from CHEngine and installs the
 * click listener. The reply is parsed in Callback and either fills the adapter or switches the
 * loading layout to status 1. The adapter labels each row with the person's name, the creation
 * time and a status badge whose colour and outline depend on the status code.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

public class NurseBossAuditedCarePlanListActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private Callback mCallback;
    private CHEngine mEngine;
    /**
     * Never null after init. A missing or empty extra becomes "", and that is what
     * getOrderTendList and the detail screen then receive.
     */
    private String mOrderId;
    /**
     * Only the exact value "fromIndex" changes behaviour: it makes initData request list type 3
     * instead of 1.
     */
    private String mFlag;
    private Adapter mAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_boss_audited_care_plan_list;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mOrderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(mOrderId)) {
            mOrderId = "";
        }
        mFlag = getIntent().getStringExtra("flag");
        initView();
    }

    @Override
    protected void onResume() {
        // Registering before initData means the callback is in place before the request goes out.
        super.onResume();
        mEngine.register(mCallback);
        initData();
    }

    private void initView() {

        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "审核照护计划", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Status 0 is set first and switched to 1 when the device reports no connection. The
        // callback later uses the same two values for a non-empty and an empty reply.
        mLoading.setStatus(0);
        mAdapter = new Adapter(R.layout.item_nurse_boss_audited_care_plan_list, null);
        mRecyclerView.setAdapter(mAdapter);
        // The empty page gets its own text and hides its action button. INVISIBLE keeps the
        // button's layout space rather than collapsing it.
        View emptyView = View.inflate(mContext, R.layout.common_empty_view, null);
        ((TextView) findViewById(emptyView, R.id.empty_text_desc)).setText("当前没有待审核照护计划");
        ((TextView) findViewById(emptyView, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(emptyView);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }

    }

    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        // The list is requested only when the signed-in role is the nurse-boss role. For any other
        // role no request is sent.
        if (AccountManager.USER_ROLE_NURSE_BOSS == AccountManager.getInstance().getRoleId()) {
            if ("fromIndex".equals(mFlag)) {
                mEngine.getOrderTendList(mOrderId, 3);
            } else {
                mEngine.getOrderTendList(mOrderId, 1);
            }
        }
        mAdapter.setOnRecyclerViewItemClickListener(
                new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        OrderModelPROTO.OrderTendVO item = mAdapter.getItem(position);
                        // Statuses 2 to 5 open CHSelfCareDetailsNurseBossActivity. Status 1 opens
                        // NurseAddCarePlanActivity. Any other status does nothing. Both branches
                        // pass the item's tend id.
                        int status = item.getStatus();
                        if (2 == status || 3 == status || 4 == status || 5 == status) {

                            Intent intent = new Intent();
                            // This is the screen's own order id, which may be "" when the list was
                            // opened without one. The status-1 branch below takes the id from the
                            // item instead.
                            intent.putExtra("orderId", mOrderId);
                            intent.putExtra("tendId", item.getTendId());
                            intent.setClass(mContext, CHSelfCareDetailsNurseBossActivity.class);
                            startActivity(intent);
                        } else if (1 == status) {
                            Intent intent = new Intent();
                            intent.putExtra("orderId", item.getOrderId());
                            intent.putExtra("tendId", item.getTendId());
                            intent.setClass(mContext, NurseAddCarePlanActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetOrderTendListSuccess(InterfaceProto.ResponseItem rsp) {
            // The progress dialog shown in initData is dismissed in both outcomes, whether
            // ResponseEngine reports an error or a completed reply.
            super.onGetOrderTendListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetOrderTendListRsp mRsp =
                                AppInterfaceProto.
                                        GetOrderTendListRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderTendVO> opListList = mRsp.getVoListList();
                        // An empty list leaves the adapter's previous rows in place and only
                        // changes mLoading to status 1. A parse failure is logged and changes
                        // neither.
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
            });
            engine.response(rsp);
        }
    }

    /**
     * Single-type adapter with one row layout per OrderTendVO, so a row's position equals its list
     * index and getItem(position) in the click listener maps directly.
     */
    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.OrderTendVO> {

        public Adapter(int layoutResId, List<OrderModelPROTO.OrderTendVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderTendVO bean) {
            // The badge text comes from the server via getStatusStr. Only colour and outline are
            // chosen here: yellow for 1, green for 2, grey for 3 and 5, red for 4. Values outside
            // 1–5 keep whatever colour and background the row view already has.
            int status = bean.getStatus();
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText("被照护人：" + bean.getName());
            TextView item_order_btn_action = helper.getView(R.id.item_order_btn_action);
            item_order_btn_action.setText(bean.getStatusStr());
            if (1 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color
                        .calendar_item_color_1));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable
                        .yellow_strock_shape));

            } else if (2 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color
                        .calendar_item_color_2));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable
                        .green_strock_shape));

            } else if (3 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.textC4));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable
                        .grey_strock_shape));
            } else if (4 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color
                        .calendar_item_color_6));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable
                        .red_strock_shape));

            } else if (5 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.textC4));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable
                        .grey_strock_shape));
            }
            TextView tv_create_time = helper.getView(R.id.tv_create_time);
            tv_create_time.setText("创建时间：" + bean.getCreateTimeStr());
        }
    }


}
