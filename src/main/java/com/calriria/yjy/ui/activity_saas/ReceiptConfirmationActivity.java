/*
 * Shows a settlement breakdown for one order and lets the user confirm that the cash amount due
 * was collected. The order id and settlement dates come from the launching intent. initView sends
 * a detail request, and ReceiptConfirmationCallBack parses the reply into mMResp and calls
 * refreshUI to fill the service, extra and subsidy sections. The confirm button builds a cash-pay
 * request for the same order and dates, and a successful reply closes the screen. The callback is
 * registered with serviceEngine only between onResume and onPause, and both reply paths dismiss
 * the progress dialog shown when a request is sent.
 */
package com.calriria.yjy.ui.activity_saas;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class ReceiptConfirmationActivity extends BaseActivity {

    @Bind(R.id.tv_consume_total_money)
    TextView mTvConsumeTotalMoney;
    @Bind(R.id.tv_advance_deduction_money)
    TextView mTvAdvanceDeductionMoney;
    @Bind(R.id.tv_balance_payment_of_subsidy_money)
    TextView mTvBalancePaymentOfSubsidyMoney;
    @Bind(R.id.tv_rceivable_money)
    TextView mTvRceivableMoney;
    @Bind(R.id.iv_bottom_btn)
    TextView mIvBottomBtn;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @Bind(R.id.tv_servant_name)
    TextView mTvServantName;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_consume_time)
    TextView mTvConsumeTime;
    @Bind(R.id.tv_service_cost)
    TextView mTvServiceCost;
    @Bind(R.id.tv_service_count_desc)
    TextView mTvServiceCountDesc;
    @Bind(R.id.ll_service_cost_details_layout)
    LinearLayout mLlServiceCostDetailsLayout;
    //服务区域
    @Bind(R.id.ll_area_service)
    LinearLayout ll_area_service;
    @Bind(R.id.tv_line_fu_wu)
    TextView tv_line_fu_wu;
    //附加区域
    @Bind(R.id.ll_add_layout)
    LinearLayout ll_add_layout;
    @Bind(R.id.ll_add_cost_layout)
    LinearLayout ll_add_cost_layout;
    @Bind(R.id.tv_add_cost)
    TextView mTvAddCost;
    @Bind(R.id.tv_add_cost_count_desc)
    TextView mTvAddCostCountDesc;
    @Bind(R.id.ll_add_cost_details_layout)
    LinearLayout mLlAddCostDetailsLayout;
    @Bind(R.id.view_line_fu_jia)
    TextView view_line_fu_jia;
    //补贴区域
    @Bind(R.id.ll_bu_tie_layout)
    LinearLayout ll_bu_tie_layout;

    /**
     * A single callback instance, created in init, so the same object is registered in onResume
     * and unregistered in onPause.
     */
    private ReceiptConfirmationCallBack rccb;
    private ServiceEngine serviceEngine;
    /**
     * Holds the last parsed detail reply and stays null until the first successful one. Both
     * refreshUI and the confirm dialog read it, so it must be set before refreshUI runs.
     */
    private AppInterfaceProto.SettlPayDetailRsp mMResp;
    private String mOrderId;
    /**
     * Settlement dates from the intent. They are sent in the detail request and again as the
     * months of the cash-pay request, so both requests cover the same periods.
     */
    private ArrayList<String> mSettleDateList;
    /**
     * Expanded or collapsed state for the service list toggle and the extra list toggle. Both
     * start false and flip on each click of their count label.
     */
    private boolean mShowFlag;
    private boolean mExtraShowFlag;

    /**
     * Kept as a field and filled once in initView, which adds the orderId and dates before the
     * request is sent.
     */
    AppInterfaceProto.SettlPayDetailReq.Builder mGetInfoBuilder = AppInterfaceProto.SettlPayDetailReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_receipt_confirmation;
    }

    /**
     * Creates the engine and callback before initView, because initView sends a request through
     * serviceEngine. Views are bound before initView touches mTitleBar.
     */
    @Override
    protected void init() {
        serviceEngine = new ServiceEngine();
        rccb = new ReceiptConfirmationCallBack();

        ButterKnife.bind(this);

        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with unregister in onPause, so rccb handles replies only while the activity is in
        // the foreground.
        serviceEngine.register(rccb);
    }

    @Override
    protected void onPause() {
        super.onPause();
        serviceEngine.unregister(rccb);
    }

    private void initView() {

        // Only one click listener is passed, and it closes the screen; the final listener argument
        // is null.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "收款", 0, "",
                new View.OnClickListener() { // 左边按钮点击事件

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);

        // Both extras are required. The date list is read as a serializable and cast unchecked to
        // ArrayList<String>, so a different type in the intent fails here.
        mOrderId = getIntent().getStringExtra("orderId");
        mSettleDateList = (ArrayList<String>) getIntent().getSerializableExtra("settleDateList");
        mGetInfoBuilder.setOrderId(mOrderId);
        mGetInfoBuilder.addAllSettDate(mSettleDateList);
        // Sends the detail request. Its result arrives in onGetReceiptConfirmationSuccess, which
        // dismisses the dialog shown on the next line.
        serviceEngine.getReceiptConfirmation(mGetInfoBuilder);
        getProgressDlg().setMessage(R.string.loading).show();
    }


    /**
     * Rebuilds every section from mMResp. Amounts are shown as the reply gives them, followed by
     * "元", with no formatting or rounding here.
     */
    private void refreshUI() {

        OrderModelPROTO.OrderVO order = mMResp.getOrder();
        //订单编号
        mTvOrderNumber.setText(order.getOrderId());
        mTvServantName.setText(order.getKinsName());
        //服务人员
        mTvServiceName.setText(order.getServiceStaff());
        //可服务时间
        mTvConsumeTime.setText(mMResp.getServiceTime());
        //服务费

        mTvServiceCost.setText("服务费用 " + mMResp.getServiceFee() + "元");

        //服务项目
        final List<OrderModelPROTO.OrderItemVO2> serviceListList = mMResp.getServiceListList();
        // The count is kept as a final local so the toggle listener below shows the same number.
        // With three items the label reads "(3项)  收起".
        final int count = serviceListList.size();
        mTvServiceCountDesc.setText("(" + count + "项)  收起");
        // Clearing first keeps rows from piling up if refreshUI runs again for a later reply.
        mLlServiceCostDetailsLayout.removeAllViews();
        if (count > 0) {
            for (int i = 0; i < serviceListList.size(); i++) {
                View view = View.inflate(mContext, R.layout.item_fu_wu_area, null);

                TextView tv_fu_wu_xiang = findViewById(view, R.id.tv_fu_wu_xiang);
                TextView tv_service_day_count = findViewById(view, R.id.tv_service_day_count);
                TextView tv_already_paid_money = findViewById(view, R.id.tv_already_paid_money);
                TextView tv_un_paid_money = findViewById(view, R.id.tv_un_paid_money);
                TextView item_service_line = findViewById(view, R.id.item_service_line);

                tv_fu_wu_xiang.setText(serviceListList.get(i).getService());
                tv_service_day_count.setText("+" + serviceListList.get(i).getServiceDays() + "");
                tv_already_paid_money.setText(serviceListList.get(i).getPaidFeeYuan() + "元");

                tv_un_paid_money.setText(serviceListList.get(i).getNeedPayYuan() + "元");
                // The divider under the last row is hidden, so with three items only the first two
                // rows show item_service_line.
                if (i == serviceListList.size() - 1) {
                    item_service_line.setVisibility(View.GONE);
                }

                mLlServiceCostDetailsLayout.addView(view);

            }
            //控制服务区域展开收起
            mTvServiceCountDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click flips mShowFlag: true shows ll_area_service with the "收起" label,
                    // and false hides it with "展开". The listener is set only when there is at
                    // least one item, so an empty list leaves the label fixed at "(0项)  收起".
                    mShowFlag = !mShowFlag;
                    if (mShowFlag) {
                        mTvServiceCountDesc.setText("(" + String.valueOf(count) + "项)  收起");
                        ll_area_service.setVisibility(View.VISIBLE);
                    } else {
                        mTvServiceCountDesc.setText("(" + String.valueOf(count) + "项)  展开");
                        ll_area_service.setVisibility(View.GONE);
                    }
                }
            });
        }

        //附加区域

        mTvAddCost.setText("附加费用 " + mMResp.getExtraFee() + "元");

        final List<OrderModelPROTO.OrderItemVO2> extraListList = mMResp.getExtraListList();
        final int extraCount = extraListList.size();
        mTvAddCostCountDesc.setText("(" + extraCount + "项)  收起");
        mLlAddCostDetailsLayout.removeAllViews();
        // The whole extra section is shown only when the reply lists extras. Otherwise
        // ll_add_layout is hidden and no toggle listener is attached.
        if (extraCount > 0) {
            ll_add_layout.setVisibility(View.VISIBLE);

            for (int i = 0; i < extraListList.size(); i++) {

                View view = View.inflate(mContext, R.layout.item_add_area, null);
                TextView tv_add_desc = findViewById(view, R.id.tv_add_desc);
                TextView tv_add_desc_medical = findViewById(view, R.id.tv_add_desc_medical);
                TextView tv_add_day_count = findViewById(view, R.id.tv_add_day_count);
                TextView tv_add_already_paid_money = findViewById(view, R.id.tv_add_already_paid_money);
                TextView tv_add_un_paid_money = findViewById(view, R.id.tv_add_un_paid_money);
                TextView item_add_line = findViewById(view, R.id.item_add_line);

                OrderModelPROTO.OrderItemVO2 itemVO2 = extraListList.get(i);
                // isInsure controls only the visibility of this row's tv_add_desc_medical line;
                // the amounts are shown the same way in both cases.
                boolean insure = itemVO2.getIsInsure();
                //判断是否提醒报销
                if (insure) {
                    tv_add_desc_medical.setVisibility(View.VISIBLE);
                } else {
                    tv_add_desc_medical.setVisibility(View.GONE);
                }
                //提醒描述
                tv_add_desc.setText(itemVO2.getService());

                //天数
                tv_add_day_count.setText("+" + itemVO2.getServiceDays());
                //已付金额
                tv_add_already_paid_money.setText(itemVO2.getPaidFeeYuan() + "元");
                //应付金额
                tv_add_un_paid_money.setText(itemVO2.getNeedPayYuan() + "元");

                if (i == extraListList.size() - 1) {
                    item_add_line.setVisibility(View.GONE);
                }

                mLlAddCostDetailsLayout.addView(view);
            }

            //控制附加费用的展开收起
            mTvAddCostCountDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same toggle scheme as the service section, but it shows or hides
                    // ll_add_cost_layout and uses mExtraShowFlag, so the two sections expand
                    // independently.
                    mExtraShowFlag = !mExtraShowFlag;
                    if (mExtraShowFlag) {
                        mTvAddCostCountDesc.setText("(" + String.valueOf(extraCount) + "项)  收起");
                        ll_add_cost_layout.setVisibility(View.VISIBLE);
                    } else {
                        mTvAddCostCountDesc.setText("(" + String.valueOf(extraCount) + "项)  展开");
                        ll_add_cost_layout.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            ll_add_layout.setVisibility(View.GONE);
        }

        mTvConsumeTotalMoney.setText(mMResp.getExpense() + "元");

        mTvAdvanceDeductionMoney.setText(mMResp.getPreRealFee() + "元");
        //资助金额为空时隐藏补贴区域
        if (TextUtils.isEmpty(mMResp.getInsureAccount())) {
            // An unset protobuf string reads as empty, so a reply without an insurance account
            // value hides the subsidy row instead of showing "元" alone.
            ll_bu_tie_layout.setVisibility(View.GONE);
        } else {

            ll_bu_tie_layout.setVisibility(View.VISIBLE);
            mTvBalancePaymentOfSubsidyMoney.setText(mMResp.getInsureAccount() + "元");
        }

        // The same getNeedPay value is repeated in the confirmation prompt, so the amount the user
        // confirms matches the receivable shown.
        mTvRceivableMoney.setText(mMResp.getNeedPay() + "元");

        mIvBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt reads mMResp at click time, so it reflects the most recent reply
                // rather than the one present when the listener was attached.
                new AlertView("确定已收取现金" + mMResp.getNeedPay() + "元？", "", "取消",
                        new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position -1 does nothing; any other position sends the cash-pay request.
                        switch (position) {
                            case -1:
                                break;
                            default:
                                //现金支付
                                AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();
                                // The operation string and pay type 5 are sent as fixed values.
                                // The order id and months reuse the intent values, so the payment
                                // targets the same settlement dates that were displayed.
                                mBuilder.setOperation("PAY_ORDERSETTLE");
                                mBuilder.setPayType(5);
                                mBuilder.setOrderId(mOrderId);
                                mBuilder.addAllMonths(mSettleDateList);

                                serviceEngine.getCashPay(mBuilder);
                                getProgressDlg().setMessage(R.string.loading).show();
                                break;
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * Receives the replies to the two requests this screen sends. Each handler wraps the raw
     * response in a ResponseEngine, which routes it either to onError with a message or to
     * onComplete with the body.
     */
    protected class ReceiptConfirmationCallBack extends ServiceCallback.Stub {

        @Override
        public void onGetReceiptConfirmationSuccess(final InterfaceProto.ResponseItem rsp) {
            super.onGetReceiptConfirmationSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // On error the dialog is dismissed and the message shown, while mMResp and the
                    // UI are left as they were.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If parsing fails, only a stack trace is printed, so the sections stay
                        // unfilled and the dialog is already gone.
                        mMResp = AppInterfaceProto.SettlPayDetailRsp.parseFrom(binBody);
                        refreshUI();

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });

            responseEngine.response(rsp);
        }

        @Override
        public void onCashPaySuccess(final InterfaceProto.ResponseItem rsp) {
            super.onCashPaySuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                // On failure the screen stays open, so the user can press the confirm button
                // again.
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // The reply body is not read: success shows a toast, and finish closes the
                    // screen.
                    CustomToast.makeAndShow("现金收款成功！");
                    finish();

                }
            });

            responseEngine.response(rsp);
        }

    }

}
