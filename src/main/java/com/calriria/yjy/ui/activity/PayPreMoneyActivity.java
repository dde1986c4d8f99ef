/*
 * Shows the prepayment screen for one order and drives its payment through WeChat, Alipay or the
 * wallet. The order id arrives in the intent, and initData asks UserEngine for the pay details.
 * PayCallback receives the reply, parses it, stores the response and its order, then calls
 * initView to fill the views, start the expiry countdown and preselect a payment method. The
 * action button puts the selected pay type into mBuilder and requests a prepay id. The reply
 * either hands that id to the matching pay entry, whose result reaches listener, or, for the
 * wallet, goes straight to the success screen. Success, cancellation and backing out of an unpaid
 * order all post OnPayPrepaySuccess before the activity finishes.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.event.OnPayPrepaySuccess;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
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
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import org.greenrobot.eventbus.EventBus;

public class PayPreMoneyActivity extends BaseActivity {

    private static final String TAG = "PayPreMoneyActivity";

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;

    @Bind(R.id.order_new_service_name)
    TextView mOrderNewServiceName;
    @Bind(R.id.order_new_status)
    TextView mOrderNewStatus;

    @Bind(R.id.order_new_orderid)
    TextView mOrderNewOrderid;
    @Bind(R.id.order_new_createtime)
    TextView mOrderNewCreatetime;

    @Bind(R.id.order_new_contact)
    TextView mOrderNewContact;
    @Bind(R.id.order_new_phone)
    TextView mOrderNewPhone;


    @Bind(R.id.order_new_addressinfo)
    TextView mOrderNewAddressinfo;
    @Bind(R.id.order_new_yuyue_time)
    TextView mOrderNewYuyueTime;

    @Bind(R.id.order_new_serviced_man)
    TextView mOrderNewServicedMan;
    @Bind(R.id.order_new_service_man)
    TextView mOrderNewServiceMan;


    @Bind(R.id.order_new_prepay_amount)
    TextView mOrderNewPrepayAmount;
    @Bind(R.id.order_new_door_card_pay)
    TextView mOrderNewDoorCardPay;
    @Bind(R.id.door_card_layout)
    RelativeLayout mDoorCardLayout;
    @Bind(R.id.order_new_total_pay)
    TextView mOrderNewTotalPay;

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

    @Bind(R.id.order_detail_btn_action)
    TextView mOrderDetailBtnAction;
    @Bind(R.id.order_detail_cancel)
    TextView mOrderDetailCancel;

    @Bind(R.id.order_new_timer)
    TextView mOrderNewTimer;

    /**
     * Created in initView once the pay details arrive, and cancelled in onDestroy so that no
     * further ticks run after the screen is gone.
     */
    private TimeCount mTimeCount;
    private static final long SMS_TIME = 2 * 60 * 60 * 1000;
    private boolean isTime;

    /**
     * Sends the order-info, prepay and cancel requests. Replies arrive on mCallback, which init
     * registers before the first request is made.
     */
    private UserEngine mEngine;

    /**
     * 微信支付
     */
    private WeixinPayEntry mWeixinPayEntry;
    /**
     * 支付宝支付
     */
    private AliPayEntry mAliPayEntry;
    /**
     * 请求回调
     */
    private PayCallback mCallback;
    /**
     * 订单ID
     */
    private String mOrderId;
    /**
     * 传入金额
     */
    private String mMoney;
    /**
     * 订单状态
     */
    private int mStatus;
    /**
     * Null until the first order-info reply has been parsed. initView, the wallet row in onClick
     * and startPaySuccessActivity all read it, so they depend on that reply having arrived.
     */
    private AppInterfaceProto.GetOrderPayDetailRsp mPayDetailRsp;
    /**
     * The order taken from mPayDetailRsp. When present, its status decides mStatus, which in turn
     * decides the colours and whether paying or cancelling is allowed.
     */
    private OrderModelPROTO.OrderVO mOrderVO;
    /**
     * Filled in over several steps. initView sets the order id and the operation once, each press
     * of the action button sets the pay type, and doActions builds the request from whatever has
     * been set by then.
     */
    AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();
    // 支付方式：1-支付宝，3-微信，6-钱包
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WX = 3;
    public static final int PAY_TYPE_WALLET = 6;
    /**
     * Static, so the selection is shared by all instances of this activity and survives between
     * them. initView resets it from wallet availability, the row clicks change it, and the prepay
     * reply reads it to choose WeChat, Alipay or the wallet.
     */
    public static int mPayType = PAY_TYPE_WX;
    private boolean isWxPay = true;
    @Bind(R.id.pay_layout)
    LinearLayout mPayLayout;
    @Bind(R.id.pay_bottom_layout)
    RelativeLayout mPayBottomLayout;
    @Bind(R.id.textView12)
    TextView mTextView12;

    /**
     * The bound fields and the binder look up their ids in this layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_new;
    }

    /**
     * The order matters. Views are bound first, then the engine is created and the callback
     * registered, and only then does initData send the request, so its reply is sure to reach
     * PayCallback.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);

        mEngine = new UserEngine();
        mCallback = new PayCallback();
        mEngine.register(mCallback);

        mWeixinPayEntry = WeixinPayEntry.getInstance();

        mAliPayEntry = AliPayEntry.getInstance();

        // The title bar's back arrow behaves like the hardware back key in onKeyDown: when the
        // order is still unpaid (status 0), it posts OnPayPrepaySuccess before finishing.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new
                View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mStatus == 0) {
                            EventBus.getDefault().post(new OnPayPrepaySuccess());
                        }
                        finish();
                    }
                }, null);

        initData();
    }

    /**
     * Only the back key is handled here. It returns true so the default back handling does not run
     * as well; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (mStatus == 0) {
            EventBus.getDefault().post(new OnPayPrepaySuccess());
        }
        finish();
        return true;
    }

    private void initData() {
        mOrderId = getIntent().getStringExtra("orderId");
        mMoney = getIntent().getStringExtra("money");
        // The loading dialog shown here is dismissed by either branch of
        // onGetPrePayOrderInfoSuccess, or by onUniversalRequestFail if the request itself fails.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getPrepayOrderInfo(mOrderId);
    }


    /**
     * Runs only after mPayDetailRsp has been parsed, and fills the screen from it.
     */
    private void initView() {
        // A negative expiry hides both payment sections, so nothing can be paid.
        if (mPayDetailRsp.getExpire() < 0) {
            mPayLayout.setVisibility(View.GONE);
            mPayBottomLayout.setVisibility(View.GONE);
        }
        // getExpire is used as milliseconds, with a one-second tick. For example, 5,400,000 starts
        // at 1 hour 30 minutes. A value of zero or below still starts the timer, and
        // CountDownTimer then reports finish straight away, so the timer text reads as expired.
        mTimeCount = new TimeCount(mPayDetailRsp.getExpire(), 1000);// 构造CountDownTimer对象
        mTimeCount.start();// 开始计时
        // With an order, its status becomes mStatus. Without one, the "position" intent extra is
        // used, and -1 when that extra is absent.
        if (mOrderVO != null) {
            mStatus = mOrderVO.getStatus();
            initViewItems();
            mBuilder.setOrderId(mOrderVO.getOrderId());
            mBuilder.setOperation("PAY_PREAMOUNT");
            // Status -1 hides the countdown and shows the status text smaller and in gray.
            if (mOrderVO.getStatus() == -1) {
                mOrderNewTimer.setVisibility(View.GONE);
                mOrderNewStatus.setTextSize(15);
                mOrderNewStatus.setTextColor(getResources().getColor(R.color.textC4));
                mOrderNewStatus.setText(mOrderVO.getStatusStr());
            }
        } else {
            mStatus = getIntent().getIntExtra("position", -1);
        }
        // The entrance-fee row is shown with its amount followed by 元 only when the response says
        // there is such a fee.
        if (mPayDetailRsp.getHasEntranceFee()) {
            mDoorCardLayout.setVisibility(View.VISIBLE);
            mOrderNewDoorCardPay.setText(mPayDetailRsp.getEntranceFee() + "元");
        } else {
            mDoorCardLayout.setVisibility(View.GONE);
        }

        //钱包是否可用
        if (mPayDetailRsp.getUsePurse()) {
            mPayTypeWalletText.setTextColor(getResources().getColor(R.color.textC1));
            mPayTypeWalletIcon.setImageResource(R.drawable.pay_type_wallet);
            mWalletMoney.setText("余额: " + mPayDetailRsp.getPurse() + " 元");
            mIvCbWallet.setImageResource(R.drawable.check_true);
            mPayType = PAY_TYPE_WALLET;
        } else {
            mPayTypeWalletText.setTextColor(getResources().getColor(R.color.textC4));
            mPayTypeWalletIcon.setImageResource(R.drawable.pay_type_wallet_unable);
            mWalletMoney.setText("钱包余额不足");
            mIvCbWechat.setImageResource(R.drawable.check_true);
            mPayType = PAY_TYPE_WX;
        }

        int actionBg = 0;
        int tvColor = 0;
        // Only status 0 (awaiting payment) gets red styling and the cancel button. Every other
        // status gets black styling and leaves cancel as the layout set it.
        switch (mStatus) {
            case 0: // 待支付
                actionBg = R.drawable.item_order_shape_red;
                tvColor = getResources().getColor(R.color.item_order_red);
                mOrderDetailCancel.setVisibility(View.VISIBLE);
                break;
            default:
                actionBg = R.drawable.item_order_shape_black;
                tvColor = getResources().getColor(R.color.textC4);
                break;
        }
        // Status -1 forces gray text even though the switch above already picked the non-zero
        // colour.
        if (mOrderVO.getStatus() == -1) {
            tvColor = getResources().getColor(R.color.textC4);
        }
        mOrderNewStatus.setText(mOrderVO.getStatusStr());
        mOrderDetailBtnAction.setText(mOrderVO.getActionStr());
        mOrderNewStatus.setTextColor(tvColor);
        mOrderDetailBtnAction.setTextColor(tvColor);
        mOrderDetailBtnAction.setBackgroundResource(actionBg);
    }


    /**
     * 将数据设置到View上
     */
    private void initViewItems() {
        mOrderNewServiceName.setText(mOrderVO.getService());
        mOrderNewCreatetime.setText(mOrderVO.getCreateTime());
        mOrderNewOrderid.setText("订单号:  " + mOrderVO.getOrderId());
        mOrderNewCreatetime.setText("下单时间:  " + mOrderVO.getCreateTime());
        mOrderNewContact.setText(DataUtil.formatHtmlTextStr333("联系人    ", mOrderVO.getContactName()));
        mOrderNewPhone.setText(DataUtil.formatHtmlTextStr333("电话    ", mOrderVO.getContactPhone()));
        mOrderNewYuyueTime.setText(DataUtil.formatHtmlTextStr333("预约时间    ", mOrderVO.getServiceTime()));
        // Names longer than four characters are cut to their first four. For example, a
        // six-character name keeps characters 0 to 3, and a name of four or fewer is shown whole.
        String kinsName = mOrderVO.getKinsName();
        if (kinsName.length() > 4) {
            kinsName = kinsName.substring(0, 4);
        }
        mOrderNewServicedMan.setText(DataUtil.formatHtmlTextStr333("被服务人    ", kinsName));
        mOrderNewServiceMan.setText(DataUtil.formatHtmlTextStr333("服务人员    ", mOrderVO
                .getServiceStaff()));
        // Type 1 joins hospital, branch, room and bed with four spaces between them. Type 2 shows
        // the location. Any other type leaves the address view untouched.
        if (mOrderVO.getOrderType() == 1) {
            mOrderNewAddressinfo.setText(
                    mOrderVO.getHospital() + "    " + mOrderVO.getBranch() + "    " + mOrderVO.getRoom() +
                            "    " + mOrderVO.getBed());
        } else if (mOrderVO.getOrderType() == 2) {
            mOrderNewAddressinfo.setText(mOrderVO.getLocation());
        }
        mOrderNewPrepayAmount.setText(mPayDetailRsp.getPrePayAmount() + "元");
        mOrderNewTotalPay.setText(DataUtil.formatHtmlTextStr("总金额: ", mPayDetailRsp.getNeedPay()));
    }

    /**
     * The wallet row changes the selection only when the wallet is usable, so a tap on it
     * otherwise leaves the current choice unchanged. The WeChat and Alipay rows always switch. The
     * action button copies the current pay type into mBuilder before the request is built.
     */
    @OnClick({R.id.pay_type_wallet, R.id.pay_type_wechat, R.id.pay_type_alipay, R.id
            .order_detail_btn_action, R.id.order_detail_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_type_wallet:
                if (mPayDetailRsp.getUsePurse()) {
                    mPayType = PAY_TYPE_WALLET;
                    mIvCbWallet.setImageResource(R.drawable.check_true);
                    mIvCbWechat.setImageResource(R.drawable.check_false);
                    mIvCbAlipay.setImageResource(R.drawable.check_false);
                }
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
            case R.id.order_detail_btn_action:
                mBuilder.setPayType(mPayType);
                doActions();
                break;
            case R.id.order_detail_cancel:
                doCancelOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first. Any choice other than the dialog's cancel position sends the
     * cancel request, and its reply is handled in onOrderCancelSuccess.
     */
    private void doCancelOrder() {
        new AlertView("是否取消？", "", "取消", new String[]{
                "确认"},
                null,
                PayPreMoneyActivity.this,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != AlertView.CANCELPOSITION)
                    mEngine.OrderCancelReq(mOrderId);
            }
        }).show();
    }

    /**
     * Only status 0 can pay; every other status ignores the button. The fast-double-click check
     * skips a second request when the button is pressed twice in quick succession. The dialog
     * opened here is closed by onGetPayInfoSuccess or onUniversalRequestFail.
     */
    private void doActions() {
        switch (mStatus) {
            case 0:// 待支付
                mBuilder.setPayType(mPayType);
                if (!ClickUtil.isFastDoubleClick()) {
                    getProgressDlg().setMessage(R.string.get_order_info).show();
                    mEngine.getPrePayInfo(mBuilder.build());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One listener object serves both pay entries. Each result first unregisters it from the
     * Alipay entry. Alipay results are matched against 9000, 4000, 6001 and 6002, and WeChat
     * results against 0, -1 and -2. Only 9000 and 0 open the success screen; other codes show a
     * message, or nothing if unlisted.
     */
    PayEntry.OnPayListener listener = new PayEntry.OnPayListener() {
        @Override
        public void onPayResult(int type, int errCode, String resultInfo) {
            mAliPayEntry.unregisterListener(listener);
            if (type == PayEntry.TYPE_ALIPAY) {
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
                switch (errCode) {
                    case 0:
                        startPaySuccessActivity();
                        CustomToast.makeAndShow("支付成功");
                        break;
                    case -1:
                        CustomToast.makeAndShow("支付失败");
                        break;
                    case -2:
                        CustomToast.makeAndShow("支付取消");
                        break;
                }
            }
        }
    };

    /**
     * 支付
     */
    private void pay(String prePayId) {
        // The listener is registered before pay starts so that the result callback has somewhere
        // to go.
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
     * Hands the order id, the needPay amount and flag 1 to OrderPaySuccActivity, then posts
     * OnPayPrepaySuccess and closes this screen. The wallet path and both SDK success codes all
     * end here.
     */
    private void startPaySuccessActivity() {
        Intent intent = new Intent(mContext, OrderPaySuccActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("orderId", mOrderId);
        intent.putExtra("money", mPayDetailRsp.getNeedPay());
        startActivity(intent);
        EventBus.getDefault().post(new OnPayPrepaySuccess());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        mWeixinPayEntry.unregisterListener(listener);
    }

    /**
     * An inner class, so it can update mOrderNewTimer on this activity. The null checks skip the
     * update once unbind has cleared that field.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (mOrderNewTimer != null) {
                mOrderNewTimer.setText("订单已过期");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // For example, 5,025,000 ms gives 5025 s, so hour = 1, minute = (5025 - 3600) / 60 =
            // 23 and seconds = 5025 - 3600 - 1380 = 45.
            long hour = (millisUntilFinished / 1000) / 3600; //时
            long minute = ((millisUntilFinished / 1000) - hour * 3600) / 60; //分
            long seconds = (millisUntilFinished / 1000) - hour * 3600 - minute * 60; //秒
            if (mOrderNewTimer != null) {
                mOrderNewTimer.setText("剩余时间: " + hour + "小时" + minute + "分钟" + seconds + "秒");
            }
        }
    }

    /**
     * Registered with mEngine in init. Each success hook passes the raw ResponseItem to a
     * ResponseEngine, which calls onError or onComplete with the body bytes.
     */
    private class PayCallback extends UserCallback.Stub {
        @Override
        public void onGetPrePayOrderInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPrePayOrderInfoSuccess(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine
                    .OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(TAG, error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // A body that fails to parse only prints the stack trace, so the screen stays
                    // unfilled with the dialog already closed.
                    try {
                        mPayDetailRsp = AppInterfaceProto.GetOrderPayDetailRsp.parseFrom
                                (binBody);
                        if (mPayDetailRsp != null) {
                            mOrderVO = mPayDetailRsp.getOrder();
                            initView();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);

        }

        @Override
        public void onGetPayInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPayInfoSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine
                    .OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        getProgressDlg().dismiss();
                        AppInterfaceProto.DoPayRsp doPayRsp = AppInterfaceProto.DoPayRsp
                                .parseFrom(binBody);
                        String mPrePayId = doPayRsp.getPrePayId();
                        // The pay type is read when the reply arrives, so a row tapped after
                        // pressing the action button changes which path runs.
                        if (mPayType == PAY_TYPE_WX) {// 微信支付
                            // PayUtils turns the prepay id into the model the WeChat entry expects
                            // before payment starts.
                            WeixinPayEntry.WeixinPayModel prePay = PayUtils
                                    .processWxReq(mPrePayId);
                            wxPay(prePay);
                        } else if (mPayType == PAY_TYPE_ALIPAY) {// 支付宝支付
                            pay(mPrePayId);
                        } else if (mPayType == PAY_TYPE_WALLET) {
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
        public void onOrderCancelSuccess(InterfaceProto.ResponseItem rsp) {
            super.onOrderCancelSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine
                    .OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(TAG, error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // A successful cancel shows a success toast, posts OnPayPrepaySuccess and
                    // closes the screen; a failed cancel is only logged.
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "取消订单成功", Toast
                            .LENGTH_SHORT).show();
                    EventBus.getDefault().post(new OnPayPrepaySuccess());
                    finish();
                }
            });
            engine.response(rsp);
        }

        /**
         * Covers failures of the order-info and prepay requests: it closes the progress dialog
         * that either one opened and shows the message ResultMessage maps from the error code.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
