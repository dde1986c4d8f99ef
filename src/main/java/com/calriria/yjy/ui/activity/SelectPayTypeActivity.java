/*
 * Lets the user pick wallet, WeChat or Alipay for an order and starts the payment. init binds the
 * views, registers PayCallback on a UserEngine and then reads the intent. With flag 1 the screen
 * is filled straight from the passed SBBean; with flag 2 it first asks the server for order
 * details and fills the screen in the callback. Both paths put the order id and operation into the
 * shared mBuilder; the pay button adds the chosen type and sends the request, and the prepay id in
 * the reply goes to the WeChat or Alipay entry. One listener receives the payment result and, on
 * success, opens the success screen and posts OnPayPrepaySuccess on EventBus.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.datas.SBBean;
import com.calriria.yjy.event.OnPayPrepaySuccess;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.share.AliPayEntry;
import com.calriria.yjy.share.PayEntry;
import com.calriria.yjy.share.PayUtils;
import com.calriria.yjy.share.WeixinPayEntry;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择支付方式
 */

public class SelectPayTypeActivity extends BaseActivity {
    private static final String TAG = "SelectPayTypeActivity";

    /**
     * These values are sent as the request's pay type; the wallet value is also checked locally,
     * so wallet payment is refused before any request is made.
     */
    public static final int PAY_TYPE_WX = 3; //微信
    public static final int PAY_TYPE_ALIPAY = 1; //支付宝
    public static final int PAY_TYPE_WALLET = 100;

    /**
     * Static, so the selection outlives this screen and is shared by every instance. It starts as
     * PAY_TYPE_WX. initData overwrites it only when flag is 1; for flag 2 it is overwritten once
     * the order details arrive. For any other flag it keeps whatever an earlier instance left.
     */
    public static int mPayType = PAY_TYPE_WX;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.icon_order)
    ImageView mIconOrder;
    @Bind(R.id.top_layout)
    RelativeLayout mTopLayout;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.pay_type_wallet_icon)
    ImageView mPayTypeWalletIcon;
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
    @Bind(R.id.textbtn_topay)
    TextView mTextbtnTopay;
    @Bind(R.id.pay_type_money)
    TextView mPayTypeMoney;
    @Bind(R.id.pay_type_taotao)
    TextView mPayTypeTaotao;
    @Bind(R.id.pay_type_wallet_text)
    TextView mPayTypeWalletText;
    @Bind(R.id.wallet_money)
    TextView mWalletMoney;

    private SBBean mSb;
    /**
     * This flag, not mPayType, decides how the prepay reply is handled. It starts true and only
     * the WeChat and Alipay rows change it, so a wallet selection leaves whatever value was there
     * before.
     */
    private boolean isWxPay = true;

    private WeixinPayEntry mWeixinPayEntry;
    private AliPayEntry mAliPayEntry;

    private UserEngine mEngine;
    private PayCallback mCallback;

    /**
     * Holds the request being built: order id and operation come from initData or the
     * order-details callback, and the pay type is set when the pay button is pressed. build() is
     * called once per request sent.
     */
    AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();
    /**
     * Read from the intent extra "flag", with -1 as the default; 1 and 2 choose the setup path,
     * and 2 also sends back presses through a cancel confirmation.
     */
    private int mFlag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_paytype;
    }

    @Override
    protected void init() {
        // Views must be bound before initView and initData touch them, and the callback must be
        // registered before initData sends the flag 2 request whose reply it handles.
        ButterKnife.bind(this);

        mEngine = new UserEngine();
        mCallback = new PayCallback();
        mEngine.register(mCallback);

        mWeixinPayEntry = WeixinPayEntry.getInstance();
        mAliPayEntry = AliPayEntry.getInstance();
        initView();
        initData();
    }

    private void initView() {
        //设置标题
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "支付", 0, "", new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown, so the title-bar back arrow and the hardware back key behave
                // the same.
                if (mFlag == 2) {
                    startPaypreActivity();
                } else {
                    finish();
                }
            }
        }, null);
    }
    /**
     * Only the confirm button (any position other than the cancel position) reopens
     * PayPreMoneyActivity with the same money and order id and closes this screen; dismissing with
     * cancel leaves the user here.
     */
    private void startPaypreActivity() {
        AlertView mAlertView = new AlertView("是否取消支付？", "", "取消", new String[]{"确认"}, null, SelectPayTypeActivity.this, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            Intent intent = new Intent(mContext, PayPreMoneyActivity.class);
                            intent.putExtra("money", mSb.money);
                            intent.putExtra("orderId", mSb.orderId);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
        mAlertView.show();
    }
    /**
     * The bean must be in the intent for flags 1 and 2, because both paths read it at once; with
     * any other flag nothing is filled in and mBuilder gets no order id.
     */
    private void initData() {
        mFlag = getIntent().getIntExtra("flag",-1);
        mSb = (SBBean) getIntent().getSerializableExtra("bean");
        if (mFlag == 1) {
            mPayTypeTaotao.setText("所选套餐: "+mSb.taotaoName);
            mPayTypeMoney.setText(mSb.money);
            mBuilder.setOrderId(mSb.orderId);
            mBuilder.setOperation("PAY_PREAMOUNT");
            // With userPurse false, the wallet row is disabled, so touch taps on it never reach
            // onClick; this is how the wallet option is withheld.
            mPayTypeWallet.setClickable(mSb.userPurse);
            mPayTypeWallet.setEnabled(mSb.userPurse);
            mTextbtnTopay.setText("确定支付" + mSb.money + "元");
            // The default selection follows the wallet: a usable wallet is preselected, otherwise
            // the WeChat check mark is shown and mPayType becomes PAY_TYPE_WX.
            if (mSb.userPurse==true) {
                mPayTypeWalletText.setTextColor(getResources().getColor(R.color.textC1));
                mPayTypeWalletIcon.setImageResource(R.drawable.pay_type_wallet);
                mWalletMoney.setText("余额: " + mSb.purposeMoney + " 元");
                mIvCbWallet.setImageResource(R.drawable.check_true);
                mPayType = PAY_TYPE_WALLET;
            } else {
                mPayTypeWalletText.setTextColor(getResources().getColor(R.color.textC4));
                mPayTypeWalletIcon.setImageResource(R.drawable.pay_type_wallet_unable);
                mWalletMoney.setText("钱包余额不足");
                mIvCbWechat.setImageResource(R.drawable.check_true);
                mPayType = PAY_TYPE_WX;
            }
        }else if (2 == mFlag){
            // No views are filled here; all of that waits for onGetPrePayOrderInfoSuccess.
            mEngine.getPrepayOrderInfo(mSb.orderId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Row taps move the single check mark and record the choice in mPayType; the pay button sends
     * the request.
     */
    @OnClick({R.id.pay_type_wallet, R.id.pay_type_wechat, R.id.pay_type_alipay, R.id.textbtn_topay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_type_wallet:
                if (mSb.userPurse==true) {
                    mPayType = PAY_TYPE_WALLET;
                    mIvCbWallet.setImageResource(R.drawable.check_true);
                    mIvCbWechat.setImageResource(R.drawable.check_false);
                    mIvCbAlipay.setImageResource(R.drawable.check_false);
                }
                // The wallet is selected on every tap that reaches this case; taps only arrive
                // while the row is enabled, which the setup paths tie to userPurse.
                mPayType = PAY_TYPE_WALLET;
                mIvCbWallet.setImageResource(R.drawable.check_true);
                mIvCbWechat.setImageResource(R.drawable.check_false);
                mIvCbAlipay.setImageResource(R.drawable.check_false);
                break;
            case R.id.pay_type_wechat:
                mPayType = PAY_TYPE_WX;
                isWxPay = true;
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
            case R.id.textbtn_topay:
                // If wallet is chosen and isFastDoubleClick returns false, a toast is shown and
                // the case ends without a request.
                mBuilder.setPayType(mPayType);
                if (mBuilder.getPayType() == PAY_TYPE_WALLET) {
                    if (!ClickUtil.isFastDoubleClick()) {
                        CustomToast.makeAndShow("暂不支持钱包支付");
                        break;
                    }
                }
                // A request is sent only when isFastDoubleClick returns false; the progress dialog
                // shown here is dismissed by PayCallback's onError or onComplete.
                if (!ClickUtil.isFastDoubleClick()) {
                    getProgressDlg().setMessage(R.string.get_order_info).show();
                    mEngine.getPrePayInfo(mBuilder.build());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Receives UserEngine replies for this activity; each reply is passed to a ResponseEngine,
     * whose onError or onComplete handles the body.
     */
    private class PayCallback extends UserCallback.Stub {
        @Override
        public void onGetPayInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPayInfoSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        getProgressDlg().dismiss();
                        // The dialog is dismissed before parsing, so a body that fails to parse
                        // only prints a stack trace and the screen stays idle with no message.
                        AppInterfaceProto.DoPayRsp doPayRsp = AppInterfaceProto.DoPayRsp.parseFrom(binBody);
                        String mPrePayId = doPayRsp.getPrePayId();
                        // Example: the user taps Alipay (isWxPay becomes false) and then pays, so
                        // the prepay id goes straight to pay(). With isWxPay true,
                        // PayUtils.processWxReq first turns the id into a WeChat model.
                        if (isWxPay) {
                            WeixinPayEntry.WeixinPayModel prePay = PayUtils.processWxReq(mPrePayId);
                            wxPay(prePay);
                        } else {
                            pay(mPrePayId);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetPrePayOrderInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPrePayOrderInfoSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(TAG, error);
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetOrderPayDetailRsp mPayDetailRsp = AppInterfaceProto.GetOrderPayDetailRsp.parseFrom(binBody);

                        // The server's values are copied into mSb so later code sees them; the
                        // wallet case in onClick checks mSb.userPurse.
                        mSb.taotaoName = mPayDetailRsp.getOrder().getService();
                        mSb.userPurse = mPayDetailRsp.getUsePurse();
                        mSb.purposeMoney = mPayDetailRsp.getPurse();

                        mPayTypeTaotao.setText("所选套餐: "+mPayDetailRsp.getOrder().getService());
                        // The amount still comes from the bean passed in the intent, not from this
                        // reply.
                        mPayTypeMoney.setText(mSb.money);
                        mBuilder.setOrderId(mPayDetailRsp.getOrder().getOrderId());
                        mBuilder.setOperation("PAY_PREAMOUNT");
                        mPayTypeWallet.setClickable(mPayDetailRsp.getUsePurse());
                        mPayTypeWallet.setEnabled(mPayDetailRsp.getUsePurse());
                        mTextbtnTopay.setText("确定支付 " + mSb.money + " 元");
                        if (mPayDetailRsp.getUsePurse()) {
                            mPayTypeWalletText.setTextColor(getResources().getColor(R.color.textC1));
                            mPayTypeWalletIcon.setImageResource(R.drawable.pay_type_wallet);
                            mWalletMoney.setText("余额: " + mPayDetailRsp.getPurse() + "元");
                            mIvCbWallet.setImageResource(R.drawable.check_true);
                            // This reply-driven setup repeats initData's flag 1 branch with the
                            // reply's values, including overwriting the static mPayType.
                            mPayType = PAY_TYPE_WALLET;
                        } else {
                            mPayTypeWalletText.setTextColor(getResources().getColor(R.color.textC4));
                            mPayTypeWalletIcon.setImageResource(R.drawable.pay_type_wallet_unable);
                            mWalletMoney.setText("钱包余额不足");
                            mIvCbWallet.setImageResource(R.drawable.check_false);
                            mIvCbWechat.setImageResource(R.drawable.check_true);
                            mPayType = PAY_TYPE_WX;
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
     * The listener is registered before pay(), so the result callback has somewhere to go.
     */
    private void pay(String prePayId) {
        mAliPayEntry.registerListener(listener);
        mAliPayEntry.setModel(prePayId);
        mAliPayEntry.pay();
    }


    private void wxPay(WeixinPayEntry.WeixinPayModel prePay) {
        mWeixinPayEntry.registerListener(listener);
        mWeixinPayEntry.setModel(prePay);
        mWeixinPayEntry.pay();
    }


    /**
     * One listener serves both entries and is identified by reference when it is unregistered, so
     * it is kept in a field rather than recreated.
     */
    PayEntry.OnPayListener listener = new PayEntry.OnPayListener() {
        @Override
        public void onPayResult(int type, int errCode, String resultInfo) {
            // The listener is removed from the Alipay entry on every result, and for WeChat
            // results also from the WeChat entry below, so each payment attempt registers it
            // again.
            mAliPayEntry.unregisterListener(listener);

            // 1: 支付宝, 0: 微信
            if (type == PayEntry.TYPE_ALIPAY) {
                // Only 9000 leads to the success screen; 4000, 6001 and 6002 show a toast, and any
                // other code is ignored, leaving the user on this screen.
                if (errCode == 9000)//支付成功
                {
                    startPaySuccessActivity();
                } else if (errCode == 4000)//支付失败
                {
                    CustomToast.makeAndShow("支付失败");
                } else if (errCode == 6001)//用户中途取消支付
                {
                    CustomToast.makeAndShow("取消支付");
                } else if (errCode == 6002)
                {
                    CustomToast.makeAndShow("取消错误");
                }
            } else if (type == PayEntry.TYPE_WEIXIN) {
                mWeixinPayEntry.unregisterListener(listener);

                // 0 opens the success screen and shows a toast, -2 and -1 only show a toast, and
                // any other code does nothing.
                switch (errCode) {
                    case 0:
                        startPaySuccessActivity();
                        CustomToast.makeAndShow("支付成功");
                        break;
                    case -2:
                        CustomToast.makeAndShow("支付取消");
                        break;
                    case -1:
                        CustomToast.makeAndShow("支付失败");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * The success screen is started before the event is posted, and finish() runs last. The flag 1
     * extra is passed on no matter which flag this screen was opened with.
     */
    private void startPaySuccessActivity() {
        Intent intent = new Intent(mContext, OrderPaySuccActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("orderId", mSb.orderId);
        intent.putExtra("money", mSb.money);
        startActivity(intent);
        EventBus.getDefault().post(new OnPayPrepaySuccess());
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFlag == 2) {
                startPaypreActivity();
            } else {
                finish();
            }
        }
        // True is returned for every key code, not only back, so no key press reaches the
        // superclass handler.
        return true;
    }
}
