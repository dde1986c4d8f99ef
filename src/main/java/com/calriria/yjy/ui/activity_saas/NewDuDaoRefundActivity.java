/*
 * Lets staff refund an order, with the order id, shown amounts and allowed refund paths all taken
 * from the launching intent. The refund button leads through an action sheet, a confirmation
 * dialog or both to doRetuenReq, which writes the pay type into the shared request builder, sends
 * it through the ServiceEngine and shows a progress dialog. The Callback dismisses that dialog
 * when the reply arrives, closing the screen on success and toasting errors. The callback is
 * registered in init and unregistered in onDestroy.
 */
package com.calriria.yjy.ui.activity_saas;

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
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * Description:
 * 退款
 */
public class NewDuDaoRefundActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_advance_charge_money)
    TextView tv_advance_charge_money;
    @Bind(R.id.ll_access_card_deposit_layout)
    LinearLayout ll_access_card_deposit_layout;
    @Bind(R.id.tv_access_card_deposit_money)
    TextView tv_access_card_deposit_money;
    @Bind(R.id.tv_bottom_refund)
    TextView tv_bottom_refund;

    /**
     * Read from the intent: 2 offers a choice between online and cash refund, 1 goes straight to
     * the cash path, and any other value, including the default -100 when the extra is absent,
     * leaves the button with no visible effect.
     */
    private int mDuDaoReturnType;
    /**
     * When true the cash path confirms the amount and sends a cash refund request; when false it
     * only tells the user to settle at the counter and finishes without sending anything.
     */
    private boolean mGetDudaoChargeConfig;
    /**
     * These values go into the request's refund pay type: ONLINE from the action sheet's first
     * button, CASH from the cash confirmation.
     */
    public static final int RETURN_TYPE_ONLINE = 99;//线上退款
    public static final int RETURN_TYPE_CASH = 72;//现金退款
    public static final int RETURN_TYPE_ACCOUNT = 53;//账户退款
    private String mOrderId;
    private ServiceEngine mEngine;
    private Callback mCallback;
    private String mReturnFeeStr;
    private ActionSheet mActionSheet;
    private boolean mCanRefundExtraFee;
    /**
     * Receives replies for the requests sent by mEngine; both handlers dismiss the progress dialog
     * shown in doRetuenReq.
     */
    private class Callback extends ServiceCallback.Stub{
        @Override
        public void onDuDaoCancelOrderRefundSuccess(InterfaceProto.ResponseItem rsp) {
            super.onDuDaoCancelOrderRefundSuccess(rsp);
            // ResponseEngine splits the reply into an error with a message, shown as a toast, or a
            // completion, which confirms and closes the screen.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                    finish();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // This path gets only a numeric code, which ResultMessage maps to a message using the
            // context.
            String msg = ResultMessage.getErrorCodeMessage(mContext,errCode);
            CustomToast.makeAndShow(msg);
        }
    }
    /**
     * One builder serves every attempt: the order id is set on each button tap and the pay type
     * just before sending, so each new request overwrites the previous values.
     */
    AppInterfaceProto.RefundOrderReq.Builder mBuild = AppInterfaceProto.RefundOrderReq.newBuilder();
    @Override
    protected void init() {
        // Views must be bound before initView, which writes into them.
        ButterKnife.bind(this);
        mActionSheet = ActionSheet.createMenuSheet(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        // Registered before any request can be sent so replies reach mCallback.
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
        mOrderId = getIntent().getStringExtra("orderId");
        mGetDudaoChargeConfig = getIntent().getBooleanExtra("getDudaoChargeConfig",false);
        mDuDaoReturnType = getIntent().getIntExtra("duDaoReturnType",-100);
        mReturnFeeStr = getIntent().getStringExtra("returnFeeStr");
        mCanRefundExtraFee = getIntent().getBooleanExtra("canRefundExtraFee",false);
        String prepayAmount = getIntent().getStringExtra("PrepayAmount");
        tv_advance_charge_money.setText(prepayAmount+"元");
        // The deposit row shows only when the flag is true and ExtraFee is neither empty nor
        // exactly "0.00"; the match is on text, so "0.00" hides the row while "0" would keep it
        // visible.
        if(mCanRefundExtraFee){
            ll_access_card_deposit_layout.setVisibility(View.VISIBLE);
            String extraFee = getIntent().getStringExtra("ExtraFee");
            tv_access_card_deposit_money.setText(extraFee+"元");
            if(TextUtils.isEmpty(extraFee)){
                ll_access_card_deposit_layout.setVisibility(View.GONE);
            }else{
                if("0.00".equals(extraFee)){//金额为零则不显示，用于兼容金额字符0.00
                    ll_access_card_deposit_layout.setVisibility(View.GONE);
                }else{//金额有值则显示
                    ll_access_card_deposit_layout.setVisibility(View.VISIBLE);
                }
            }
        }else{
            ll_access_card_deposit_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_du_dao_refund;
    }
    @OnClick({R.id.tv_bottom_refund})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_bottom_refund:
                mBuild.setOrderId(mOrderId);
                if(2 == mDuDaoReturnType){//可选线上退款或现金退款
                    getActionSheet().show();
                }else if(1 == mDuDaoReturnType){//直接退款 - 即现金退款
                    dudaoReturnCash();
                }
                break;
        }
    }
    /**
     * Sets up the sheet made in init with a title, the online and cash buttons and a cancel
     * button; the listener's which follows the order the buttons were added, 0 for online and 1
     * for cash.
     */
    protected ActionSheet getActionSheet(){
        mActionSheet.setMainTitle("温馨提示");
        mActionSheet.addButton("线上退款");
        mActionSheet.addButton("现金退款");
        mActionSheet.addCancelButton(R.string.select_photo_cancel);
        mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View view, int which) {
                if(which==0){//线上退款
                    // Online refund needs a second confirmation; only a position other than cancel
                    // sends the request.
                    new AlertView("是否确定结算？（退款将在3-5个工作日内原路退回）", "", "取消", new String[]{"确认"}, null
                            , mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if(position != AlertView.CANCELPOSITION){
                                doRetuenReq(NewDuDaoRefundActivity.RETURN_TYPE_ONLINE);
                            }
                        }
                    }).show();

                }else if(which == 1) {//现金退款

                    dudaoReturnCash();
                }
                // The sheet closes after any button, whether or not a dialog follows.
                mActionSheet.dismiss();
            }
        });
        return mActionSheet;
    }

    private void doRetuenReq(int refundPayType) {
        mBuild.setRefundPayType(refundPayType);
        mEngine.duDaoCancelRefund(mBuild);
        getProgressDlg().setMessage(R.string.loading_commit).show();
    }

    //现金退款
    private void dudaoReturnCash() {
        if(mGetDudaoChargeConfig){
            new AlertView("是否确定已将现金"+mReturnFeeStr+"元退回用户？", "", "取消", new String[]{"确认"}, null
                    , mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if(position != AlertView.CANCELPOSITION){
                        doRetuenReq(NewDuDaoRefundActivity.RETURN_TYPE_CASH);
                    }
                }
            }).show();

        }else{
            // No request is sent here; confirming only closes the screen.
            new AlertView("请提示用户到收费处进行结算！", "", "取消", new String[]{"确认"}, null
                    , mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if(position != AlertView.CANCELPOSITION){
                        finish();
                    }
                }
            }).show();
        }

    }
}
