/*
 * Shows the amounts of an order that can be refunded and sends a refund request for it. Intent
 * extras decide which sections appear and whether the user must pick a refund method. The choice
 * is kept in the shared builder mBuild, which the confirm dialog completes with the order id
 * before ServiceEngine sends it. init registers the Callback with the engine and onDestroy
 * unregisters it. The callback closes the progress dialog and then either shows the error or
 * closes the screen.
 */
package com.calriria.yjy.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

public class DuDaoCancelOrderRefundActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.tv_advance_charge_money)
    TextView tv_advance_charge_money;   //预收金额

    @Bind(R.id.tv_advance_charge_type)
    TextView tv_advance_charge_type;    //预收金额退款的类型

    @Bind(R.id.tv_access_card_deposit_money)
    TextView tv_access_card_deposit_money;//门禁卡押金的金额

    @Bind(R.id.tv_bottom_refund)
    TextView tv_bottom_refund;  //底部退款按钮

    @Bind(R.id.ll_advance_charge_layout)
    LinearLayout ll_advance_charge_layout;  //预收金额整个布局

    @Bind(R.id.ll_is_select_refund_type)
    LinearLayout ll_is_select_refund_type;  //是否选择退款方式整个布局

    @Bind(R.id.tv_is_not_selector_refund)
    TextView tv_is_not_selector_refund; //不用选择退款方式

    @Bind(R.id.ll_access_card_deposit_layout)
    LinearLayout ll_access_card_deposit_layout; //门禁押金整个布局

    /**
     * Filled in across several clicks: the action sheet sets the pay type and the confirm dialog
     * adds the order id. It is never reset, so a retry after an error reuses the earlier values.
     */
    AppInterfaceProto.RefundOrderReq.Builder mBuild = AppInterfaceProto.RefundOrderReq.newBuilder();
    /**
     * Read once from the intent in initView. When true the user must choose a method; when false
     * the pay type is fixed at 53 on submit.
     */
    private boolean mCashPayFlag;
    private ActionSheet mActionSheet;
    private ServiceEngine mEngine;
    private String mOrderId;
    private Callback mCallback;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        // Paired with the unregister in onDestroy so the engine stops calling back into a
        // destroyed screen.
        mEngine.register(mCallback);

        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    private void initView() {

        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "退款", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        //订单id
        mOrderId = getIntent().getStringExtra("orderId");

        //预收金额
        String PrepayAmount = getIntent().getStringExtra("PrepayAmount");
        tv_advance_charge_money.setText(PrepayAmount+"元");
        // The section is hidden when the extra is null or empty, and when it is exactly the string
        // "0.00". Any other text, such as "0" or "0.0", leaves it shown.
        if (TextUtils.isEmpty(PrepayAmount)){
            ll_advance_charge_layout.setVisibility(View.GONE);
        }else{
            if (PrepayAmount.equals("0.00")){
                ll_advance_charge_layout.setVisibility(View.GONE);
            }else{
                ll_advance_charge_layout.setVisibility(View.VISIBLE);
            }
        }

        //门禁押金
        String ExtraFee = getIntent().getStringExtra("ExtraFee");
        tv_access_card_deposit_money.setText(ExtraFee+"元");
        // Follows the same rule as the prepay amount: it is hidden for null, empty or exactly
        // "0.00".
        if (TextUtils.isEmpty(ExtraFee)){
            ll_access_card_deposit_layout.setVisibility(View.GONE);
        }else{
            if (ExtraFee.equals("0.00")){
                ll_access_card_deposit_layout.setVisibility(View.GONE);
            }else {
                ll_access_card_deposit_layout.setVisibility(View.VISIBLE);
            }
        }

        //现金支付标志,true 时可选择退款方式
        mCashPayFlag = getIntent().getBooleanExtra("CashPayFlag",false);
        // With a cash payment the refund-type row is shown and the fixed-method note is hidden;
        // otherwise the reverse, so exactly one of the two is visible.
        if (mCashPayFlag){
            ll_is_select_refund_type.setVisibility(View.VISIBLE);
            ll_is_select_refund_type.setFocusable(false);
            tv_is_not_selector_refund.setVisibility(View.GONE);
        }else{
            ll_is_select_refund_type.setVisibility(View.GONE);
            ll_is_select_refund_type.setFocusable(false);
            tv_is_not_selector_refund.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_du_dao_cancel_order_refund;
    }

    @OnClick({R.id.ll_is_select_refund_type,R.id.tv_bottom_refund})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_is_select_refund_type:

                getActionSheet().show();

                break;

            case R.id.tv_bottom_refund:

                // The pay type reads 0, protobuf's default for an unset integer, until an
                // action-sheet option sets it. So a cash-paid order cannot be submitted before a
                // method is chosen.
                if (mCashPayFlag && mBuild.getRefundPayType() == 0) {
                    CustomToast.makeAndShow("请选择退款方式");
                    break;
                }

                new AlertView("是否确定退款？", "", "取消",
                        new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {

                                // Only the confirm button builds and sends the request; choosing
                                // cancel does nothing here.
                                if (position != AlertView.CANCELPOSITION) {
                                    mBuild.setOrderId(mOrderId);

                                    // No method was offered without a cash payment, so the value
                                    // 53 is filled in, the same one the member-account option
                                    // sets.
                                    if (!mCashPayFlag){
                                        mBuild.setRefundPayType(53);
                                    }

                                    mEngine.duDaoCancelRefund(mBuild);
                                    // The progress dialog opened here is dismissed on both the
                                    // response path and the request-failure path of Callback.
                                    getProgressDlg().setMessage(R.string.loading_commit).show();
                                }
                            }
                        }).show();

                break;
        }
    }
    protected ActionSheet getActionSheet() {
        // Created once and reused, so later openings keep the same buttons and listener instead of
        // adding them again.
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(this);

            mActionSheet.addButton("现金退款");
            mActionSheet.addButton("退回会员账户");

            mActionSheet.addCancelButton(R.string.select_photo_cancel);
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View view, int button) {
                    // Button indexes follow the order of addButton: 0 is the cash refund (72) and
                    // 1 is the return to the member account (53). Any other index leaves the pay
                    // type unchanged and only dismisses the sheet.
                    if (button == 0) {

                        tv_advance_charge_type.setText("现金退款");
                        mBuild.setRefundPayType(72);

                    } else if (button == 1) {

                        tv_advance_charge_type.setText("退回会员账户");
                        mBuild.setRefundPayType(53);

                    }
                    mActionSheet.dismiss();
                }
            });
        }
        return mActionSheet;
    }

    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onDuDaoCancelOrderRefundSuccess(InterfaceProto.ResponseItem response) {
            super.onDuDaoCancelOrderRefundSuccess(response);
            // ResponseEngine reads the response item and reports either a server error with its
            // message or completion. Both paths close the progress dialog.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE errorCode, String errMsg, ByteString bin) {
                    CustomToast.makeAndShow(errMsg);
                    getProgressDlg().dismiss();
                }//服务器返回错误信息
                @Override
                public void onComplete(ByteString bin) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                    // The screen closes only on success; after an error it stays open so the user
                    // can try again.
                    finish();
                }
            });
            engine.response(response);
        }
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
