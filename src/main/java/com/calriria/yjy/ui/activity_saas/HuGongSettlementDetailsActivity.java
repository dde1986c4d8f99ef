/*
 * Shows a caregiver's settlement breakdown for one order and lets the user move on to confirming
 * additional services. On init it binds views, reads the order id from the launching intent, sends
 * a settlement-detail request with status 1 and shows a loading dialog. The nested callback is
 * registered in onResume and unregistered in onDestroy. It receives the reply, parses it into
 * mMResp and calls refreshUI, which fills the totals, picks pay or refund wording from the pay
 * flag and inflates one row per service and extra item. mMResp is shared state read by refreshUI
 * and by the bottom button's listener, which refreshUI itself installs.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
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
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

/**
 * 护工阿姨结算详情
 */
public class HuGongSettlementDetailsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.tv_service_total_cost)
    TextView mTvServiceTotalCost;
    @Bind(R.id.ll_service_area)
    LinearLayout mLlServiceArea;
    @Bind(R.id.ll_service_cost_details_layout)
    LinearLayout mLlServiceCostDetailsLayout;
    @Bind(R.id.ll_add_total_layout)
    LinearLayout ll_add_total_layout;
    @Bind(R.id.tv_add_total_cost)
    TextView mTvAddTotalCost;
    @Bind(R.id.ll_add_cost_layout)
    LinearLayout mLlAddCostLayout;
    @Bind(R.id.ll_add_cost_details_layout)
    LinearLayout mLlAddCostDetailsLayout;
    @Bind(R.id.tv_consume_total_money)
    TextView mTvConsumeTotalMoney;
    @Bind(R.id.tv_already_paid_money)
    TextView mTvAlreadyPaidMoney;
    @Bind(R.id.ll_advance_deduction_layout)
    LinearLayout ll_advance_deduction_layout;
    @Bind(R.id.tv_advance_deduction_money)
    TextView mTvAdvanceDeductionMoney;
    @Bind(R.id.tv_to_be_paid_money)
    TextView mTvToBePaidMoney;
    @Bind(R.id.tv_bottom_btn)
    TextView mTvBottomBtn;
    @Bind(R.id.tv_preferential_amount_money)
    TextView tv_preferential_amount_money;
    /**
     * Request builder kept as a field; initView sets the order id and status on it before the
     * engine sends it.
     */
    AppInterfaceProto.SettlPayDetailReq.Builder mGetInfoBuilder = AppInterfaceProto.SettlPayDetailReq.newBuilder();
    private ServiceEngine serviceEngine;
    private ReceiptConfirmationCallBack rccb;
    /**
     * Parsed reply, assigned only in onComplete and then read by refreshUI and by the
     * bottom-button listener.
     */
    private AppInterfaceProto.SettlPayDetailRsp mMResp;
    private String mOrderId;
    /**
     * Copied from the reply in refreshUI: 0 and 1 select amount-due wording, and 2 selects refund
     * wording.
     */
    private int mPayFlag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hu_gong_settlement_details;
    }

    /**
     * The engine and callback are created before initView runs, because initView sends the request
     * through that engine.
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
        // Registration happens on every resume. The callback receives replies only while it is
        // registered, and onDestroy removes it.
        serviceEngine.register(rccb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        serviceEngine.unregister(rccb);
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "结算明细", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // The order id comes from the launching intent under the key "orderId", the same key used
        // when handing off to the next screen.
        mOrderId = getIntent().getStringExtra("orderId");
        mGetInfoBuilder.setOrderId(mOrderId);
        mGetInfoBuilder.setStatus(1);
        // The dialog shown next is dismissed on every callback path (error, completion and general
        // failure), so any reply clears it.
        serviceEngine.getReceiptConfirmation(mGetInfoBuilder);
        getProgressDlg().setMessage(R.string.loading).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Every amount is shown as the number followed by 元, and deductions get a leading minus sign,
     * so a realPay of 50 shows as "-50元".
     */
    private void refreshUI() {

        // 消费总金额
        mTvConsumeTotalMoney.setText(mMResp.getTotalFee() + "元");
        // 用户已付金额
        mTvAlreadyPaidMoney.setText("-" + mMResp.getRealPay() + "元");
        mPayFlag = mMResp.getPayFlag();
        // Flags 0 and 1 show the deduction row and the amount still to pay. Flag 2 shows the
        // deduction row and the refund amount, so returnPay 30 gives "待退款金额:30元". Any other flag
        // leaves the deduction row and the to-be-paid text as the layout set them.
        if (1 == mPayFlag || 0 == mPayFlag) {
            ll_advance_deduction_layout.setVisibility(View.VISIBLE);
            mTvToBePaidMoney.setText("待支付金额:" + mMResp.getNeedPay() + "元");
            mTvAdvanceDeductionMoney.setText("-" + mMResp.getPreRealFee() + "元");
        } else if (2 == mPayFlag) {
            ll_advance_deduction_layout.setVisibility(View.VISIBLE);
            mTvAdvanceDeductionMoney.setText("-" + mMResp.getPreRealFee() + "元");
            mTvToBePaidMoney.setText("待退款金额:" + mMResp.getReturnPay() + "元");
        }
        // The discount amount is written whatever the pay flag is.
        tv_preferential_amount_money.setText("-" + mMResp.getHgRebateFee() + "元");
        mTvServiceTotalCost.setText(mMResp.getServiceTotalFee() + "元");
        List<OrderModelPROTO.OrderItemVO2> serviceListList = mMResp.getServiceListList();
        int count = serviceListList.size();

        // Clearing first keeps rows from piling up if refreshUI runs again for a later reply.
        mLlServiceCostDetailsLayout.removeAllViews();

        // With no service items the whole service area is hidden, although its total text was
        // already set above.
        if (count > 0) {
            mLlServiceArea.setVisibility(View.VISIBLE);
            for (int i = 0; i < serviceListList.size(); i++) {
                // Each row is inflated without a parent and then added, giving one layout instance
                // per item.
                View serviceCostDetailsView = View.inflate(mContext, R.layout.item_hu_gng_fu_wu_area, null);
                TextView tv_fu_wu_xiang = findViewById(serviceCostDetailsView, R.id.tv_fu_wu_xiang);
                TextView tv_service_start_time = findViewById(serviceCostDetailsView, R.id.tv_service_start_time);
                TextView tv_service_end_time = findViewById(serviceCostDetailsView, R.id.tv_service_end_time);
                TextView tv_unit_price = findViewById(serviceCostDetailsView, R.id.tv_unit_price);
                TextView tv_service_total_money = findViewById(serviceCostDetailsView, R.id.tv_service_total_money);
                TextView item_service_line = findViewById(serviceCostDetailsView, R.id.item_service_line);
                tv_fu_wu_xiang.setText(serviceListList.get(i).getService());
                tv_service_start_time.setText(serviceListList.get(i).getServiceStartDate());
                tv_service_end_time.setText(serviceListList.get(i).getServiceEndDate());
                tv_unit_price.setText(serviceListList.get(i).getPriceDesc());
                tv_service_total_money.setText(serviceListList.get(i).getTotalCostStr() + "元");
                // Only the last row hides its separator line: with three items, rows 0 and 1 keep
                // it and row 2 drops it.
                if (i == serviceListList.size() - 1) {
                    item_service_line.setVisibility(View.GONE);
                }
                mLlServiceCostDetailsLayout.addView(serviceCostDetailsView);
            }
        } else {
            mLlServiceArea.setVisibility(View.GONE);
        }

        // The extra-cost total is written before the list is checked, so it is set even when the
        // extra section ends up hidden.
        mTvAddTotalCost.setText(mMResp.getExtraTotalFee() + "元");
        List<OrderModelPROTO.OrderItemVO2> extraListList = mMResp.getExtraListList();
        int extraCount = extraListList.size();

        mLlAddCostDetailsLayout.removeAllViews();

        // Both extra-cost layouts are shown or hidden together, depending only on whether the
        // extra list has items.
        if (extraCount > 0) {
            ll_add_total_layout.setVisibility(View.VISIBLE);
            mLlAddCostLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < extraListList.size(); i++) {
                View addCostDetailsLayout = View.inflate(mContext, R.layout.item_hu_gong_add_area, null);
                TextView tv_add_fu_wu_xiang = findViewById(addCostDetailsLayout, R.id.tv_add_fu_wu_xiang);
                TextView tv_add_service_count_and_day = findViewById(addCostDetailsLayout, R.id.tv_add_service_count_and_day);
                TextView tv_add_unit_price = findViewById(addCostDetailsLayout, R.id.tv_add_unit_price);
                TextView tv_add_service_total_money = findViewById(addCostDetailsLayout, R.id.tv_add_service_total_money);
                TextView item_add_line = findViewById(addCostDetailsLayout, R.id.item_add_line);
                OrderModelPROTO.OrderItemVO2 OrderItemVO2 = extraListList.get(i);
                tv_add_fu_wu_xiang.setText(OrderItemVO2.getService());

                // The empty-string concatenation hands setText a String; a bare int would be read
                // as a string resource id.
                tv_add_service_count_and_day.setText(OrderItemVO2.getServiceDays() + "");
                tv_add_unit_price.setText(OrderItemVO2.getPriceDesc());
                tv_add_service_total_money.setText(OrderItemVO2.getTotalCostStr() + "元");
                if (i == extraListList.size() - 1) {
                    item_add_line.setVisibility(View.GONE);
                }
                mLlAddCostDetailsLayout.addView(addCostDetailsLayout);
            }
        } else {
            mLlAddCostLayout.setVisibility(View.GONE);
            ll_add_total_layout.setVisibility(View.GONE);
        }
        // A new listener is set on each refresh and replaces the old one. It takes the order id
        // from the order nested in mMResp, not from mOrderId.
        mTvBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("orderId", mMResp.getOrder().getOrderId());
                // Flag 1 goes to the next screen, and this activity then finishes so back
                // navigation skips it.
                intent.putExtra("flag",1);
                intent.setClass(mContext, HuGongConfirmAdditionalServicesActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Callback attached to the service engine. It overrides only the receipt-confirmation success
     * hook and the general failure hook, and each override calls the base method first.
     */
    protected class ReceiptConfirmationCallBack extends ServiceCallback.Stub {
        @Override
        public void onGetReceiptConfirmationSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetReceiptConfirmationSuccess(rsp);
            // ResponseEngine splits the raw response into an error path with a code and message
            // and a completion path that carries the binary body.
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // The body is parsed as SettlPayDetailRsp. If parsing fails, the stack
                        // trace is printed and the screen keeps its previous contents, with the
                        // dialog already dismissed.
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
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // The numeric code is turned into a readable message through ResultMessage, using the
            // activity context, and shown as a toast.
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
