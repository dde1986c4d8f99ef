/*
 * Shows a deposit amount for an insurance order, lets the user choose wallet, WeChat or Alipay,
 * and carries out the payment. initData reads the amount, the wallet balance, whether the wallet
 * can be used, and the insure number from the launch intent, and puts the insure number into a
 * DoPayReq builder. Tapping the bottom button stamps the selected pay type on that builder and
 * sends it through UserEngine. PayCallback then handles the prepay reply: it starts the WeChat or
 * Alipay SDK flow, or for the wallet goes straight to the success screen. A successful payment in
 * any branch opens OrderPaySuccActivity and closes this screen.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.share.AliPayEntry;
import com.calriria.yjy.share.PayEntry;
import com.calriria.yjy.share.PayUtils;
import com.calriria.yjy.share.WeixinPayEntry;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * 缴纳保证金
 */

public class ForceApplicationActivity extends BaseActivity {

    /**
     * These values are sent as the request's pay type, and they also pick the branch taken once
     * the prepay reply arrives.
     */
    public static final int PAY_TYPE_WALLET = 6;  //钱包支付
    public static final int PAY_TYPE_ALIPAY = 1;  //支付宝支付
    public static final int PAY_TYPE_WX = 3;  //微信支付

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.force_fee)
    TextView mForceFee;
    @Bind(R.id.pay_type_wallet_icon)
    ImageView mPayTypeWalletIcon;
    @Bind(R.id.pay_type_wallet_text)
    TextView mPayTypeWalletText;
    @Bind(R.id.wallet_money)
    TextView mWalletMoney;
    @Bind(R.id.iv_cb_wallet)
    ImageView mIvCbWallet;
    @Bind(R.id.pay_type_wallet)
    RelativeLayout mPayTypeWallet;
    @Bind(R.id.pay_type_wechat_icon)
    ImageView mPayTypeWechatIcon;
    @Bind(R.id.iv_cb_wechat)
    ImageView mIvCbWechat;
    @Bind(R.id.pay_type_wechat)
    RelativeLayout mPayTypeWechat;
    @Bind(R.id.pay_type_alipay_icon)
    ImageView mPayTypeAlipayIcon;
    @Bind(R.id.iv_cb_alipay)
    ImageView mIvCbAlipay;
    @Bind(R.id.pay_type_alipay)
    RelativeLayout mPayTypeAlipay;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;

    private UserEngine mEngine;
    private PayCallback mCallback;

    /**
     * The builder is shared across requests. Operation and insure number are set once during init,
     * while pay type is set again on every press of the bottom button.
     */
    AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();

    /**
     * The field is static, so it belongs to the class rather than to this screen. initData sets it
     * again on every launch.
     */
    public static int mPayType = PAY_TYPE_WX;

    private WeixinPayEntry mWeixinPayEntry; //微信支付
    private AliPayEntry mAliPayEntry;      //支付宝支付

    private String mNeedPay;
    private String mPurseMoney;
    private boolean mUserPurse;
    private boolean isWxPay = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_force_application;
    }

    @Override
    protected void init() {
        // ButterKnife.bind must run before initView and initData, because both use the bound
        // fields. The callback is registered here, before any request can be sent.
        super.init();
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new PayCallback();
        mEngine.register(mCallback);

        mBuilder.setOperation("PAY_INSURE");

        mWeixinPayEntry = WeixinPayEntry.getInstance();
        mAliPayEntry = AliPayEntry.getInstance();

        initView();
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "缴纳保证金", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
    }

    private void initData() {

        mNeedPay = getIntent().getStringExtra("money");
        mPurseMoney = getIntent().getStringExtra("purse_money");
        // usePurse defaults to false. Without that extra, the wallet row is shown disabled and
        // WeChat starts out selected.
        mUserPurse = getIntent().getBooleanExtra("usePurse", false);
        String insureNo = getIntent().getStringExtra("insure_no");

        mForceFee.setText(mNeedPay);
        mBuilder.setInsureNO(insureNo);

        // Example: with usePurse true and purse_money "50", the row reads "余额: 50 元" and the
        // wallet is checked. Otherwise WeChat is checked and mPayType becomes 3.
        if (mUserPurse) {
            mPayTypeWalletText.setTextColor(getResources().getColor(R.color.textC1));
            mPayTypeWalletIcon.setImageResource(R.drawable.pay_type_wallet);

            mWalletMoney.setText("余额: " + mPurseMoney + " 元");
            mIvCbWallet.setImageResource(R.drawable.check_true);
            mPayType = PAY_TYPE_WALLET;
        } else {
            mPayTypeWalletText.setTextColor(getResources().getColor(R.color.textC4));
            mPayTypeWalletIcon.setImageResource(R.drawable.pay_type_wallet_unable);

            mWalletMoney.setText("钱包余额不足");
            mIvCbWechat.setImageResource(R.drawable.check_true);
            mPayType = PAY_TYPE_WX;
        }
    }

    @Override
    protected void onDestroy() {
        // The engine callback and the WeChat listener are removed before the views are unbound, so
        // a late result is not delivered to this screen's callback.
        mEngine.unregister(mCallback);
        mWeixinPayEntry.unregisterListener(listener);
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.bottom_btn, R.id.pay_type_wallet, R.id.pay_type_wechat, R.id.pay_type_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn:
                // The pay type is written to the builder even when the click is filtered out as a
                // double click. The request goes out only when isFastDoubleClick returns false,
                // and the progress dialog is shown first. The callbacks dismiss it.
                mBuilder.setPayType(mPayType);
                if (!ClickUtil.isFastDoubleClick()) {
                    getProgressDlg().setMessage(R.string.get_order_info).show();
                    mEngine.getPrePayInfo(mBuilder.build());
                }
                break;
            case R.id.pay_type_wallet:
                // When the wallet cannot be used, a tap on its row is ignored and the previous
                // selection stays.
                if (mUserPurse) {
                    mPayType = PAY_TYPE_WALLET;
                    mIvCbWallet.setImageResource(R.drawable.check_true);
                    mIvCbWechat.setImageResource(R.drawable.check_false);
                    mIvCbAlipay.setImageResource(R.drawable.check_false);
                }
                break;
            case R.id.pay_type_wechat:
                mPayType = PAY_TYPE_WX;
                isWxPay = true;
                // Each selection branch sets exactly one of the three check marks to check_true,
                // so the icons always match mPayType.
                mIvCbWallet.setImageResource(R.drawable.check_false);
                mIvCbWechat.setImageResource(R.drawable.check_true);
                mIvCbAlipay.setImageResource(R.drawable.check_false);
                break;
            case R.id.pay_type_alipay:
                mPayType = PAY_TYPE_ALIPAY;
                isWxPay = false;
                mIvCbWallet.setImageResource(R.drawable.check_false);
                mIvCbWechat.setImageResource(R.drawable.check_false);
                mIvCbAlipay.setImageResource(R.drawable.check_true);
                break;
        }
    }

    /**
     * 支付
     */
    private void pay(String prePayId) {
        // The listener is registered before pay() starts, so the Alipay result reaches
        // onPayResult.
        mAliPayEntry.registerListener(listener);
        mAliPayEntry.setModel(prePayId);
        mAliPayEntry.pay();
    }

    /**
     * 微信支付调用
     *
     * @param prePay
     */
    private void wxPay(WeixinPayEntry.WeixinPayModel prePay) {
        // prePay is the model that PayUtils.processWxReq builds from the prepay id returned by the
        // server.
        mWeixinPayEntry.registerListener(listener);
        mWeixinPayEntry.setModel(prePay);
        mWeixinPayEntry.pay();
    }

    /**
     * One listener serves both SDK entries and tells them apart by type. Codes not handled below
     * show no toast and do not navigate.
     */
    PayEntry.OnPayListener listener = new PayEntry.OnPayListener() {
        @Override
        public void onPayResult(int type, int errCode, String resultInfo) {
            mAliPayEntry.unregisterListener(listener);
            // type 1: Alipay, type 0: WeChat
            if (type == PayEntry.TYPE_ALIPAY) {
                // Alipay code 9000 opens the success screen and shows a success toast. Codes 4000,
                // 6001 and 6002 only show a toast, and the user stays here to try again.
                if (errCode == 9000) {
                    startPaySuccessActivity();
                    CustomToast.makeAndShow("支付成功");
                } else if (errCode == 4000) {
                    CustomToast.makeAndShow("支付失败");
                } else if (errCode == 6001) {
                    CustomToast.makeAndShow("取消支付");
                } else if (errCode == 6002) {
                    CustomToast.makeAndShow("取消错误");
                }
            } else if (type == PayEntry.TYPE_WEIXIN) {
                // For WeChat, 0 counts as success, -1 as failure and -2 as cancellation.
                switch (errCode) {
                    case -2:
                        CustomToast.makeAndShow("支付取消");
                        break;
                    case -1:
                        CustomToast.makeAndShow("支付失败");
                        break;
                    case 0:
                        startPaySuccessActivity();
                        CustomToast.makeAndShow("支付成功");
                        break;
                }
            }
        }
    };

    private void startPaySuccessActivity() {
        Intent intent = new Intent(mContext, OrderPaySuccActivity.class);
        // flag 5 and the amount due go to OrderPaySuccActivity. finish() removes this screen, so
        // Back does not lead to the payment form.
        intent.putExtra("flag", 5);
        intent.putExtra("money", mNeedPay);
        startActivity(intent);
        finish();
    }

    /**
     * Receives UserEngine's replies to getPrePayInfo. init registers it and onDestroy unregisters
     * it.
     */
    private class PayCallback extends UserCallback.Stub {

        //预支付的回调
        @Override
        public void onGetPayInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPayInfoSuccess(rsp);
            // ResponseEngine examines rsp and calls either onError, with a server error message,
            // or onComplete, with the encoded DoPayRsp body.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // The dialog is dismissed before parsing. If the body cannot be parsed,
                        // the stack trace is printed and nothing else happens.
                        getProgressDlg().dismiss();
                        AppInterfaceProto.DoPayRsp doPayRsp = AppInterfaceProto.DoPayRsp.parseFrom(binBody);
                        String mPrePayId = doPayRsp.getPrePayId();
                        // mPayType is read when the reply arrives, so the branch follows whatever
                        // selection is current at that moment.
                        if (mPayType == PAY_TYPE_WX) {
                            WeixinPayEntry.WeixinPayModel prePay = PayUtils.processWxReq(mPrePayId);
                            wxPay(prePay);
                        } else if (mPayType == PAY_TYPE_ALIPAY) {
                            pay(mPrePayId);
                        } else if (mPayType == PAY_TYPE_WALLET) {
                            // A wallet payment needs no SDK step, so a successful prepay reply is
                            // treated as the finished payment.
                            startPaySuccessActivity();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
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
