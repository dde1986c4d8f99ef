/*
 * Shows the settlement and payment screen for one order and carries it through payment or
 * completion. init binds views, registers a PayCallback on a UserEngine and then requests the
 * settlement detail using the order id, flag and date list from the intent. When the detail
 * arrives, refreshUI fills the screen, picks a default pay type and builds two expandable tables.
 * The confirm button either requests prepay info for the chosen pay type or, for an insured order
 * with no extra payment, asks the server to mark the order finished. The prepay reply is routed by
 * the static mPayType to the WeChat or Alipay entry, or straight to the success screen for the
 * wallet.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.calriria.yjy.datas.ExtraItem;
import com.calriria.yjy.event.OnOrderCompleteEvent;
import com.calriria.yjy.event.OnPayPrepaySuccess;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.share.AliPayEntry;
import com.calriria.yjy.share.PayEntry;
import com.calriria.yjy.share.PayUtils;
import com.calriria.yjy.share.WeixinPayEntry;
import com.calriria.yjy.ui.widget.ScrollListView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JieSuanOrderActivity extends BaseActivity {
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
    @Bind(R.id.order_jiesuan_arrow)
    ImageView mOrderJiesuanArrow;
    @Bind(R.id.order_jisuan_ammount)
    TextView mOrderJisuanAmmount;
    @Bind(R.id.list_layout_1)
    RelativeLayout mListLayout1;
    @Bind(R.id.extra_listview_1)
    ScrollListView mExtraListview1;
    @Bind(R.id.order_jiesuan_arrow_1)
    ImageView mOrderJiesuanArrow1;
    @Bind(R.id.order_jiesuan_extrafee)
    TextView mOrderJiesuanExtrafee;
    @Bind(R.id.list_layout_2)
    RelativeLayout mListLayout2;
    @Bind(R.id.extra_listview_2)
    ScrollListView mExtraListview2;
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
    @Bind(R.id.hosp_service_tv_prepay_money)
    TextView mHospServiceTvPrepayMoney;
    @Bind(R.id.jiesuan_comfirm)
    TextView mJiesuanComfirm;
    @Bind(R.id.bottom_btn)
    LinearLayout mBottomBtn;

    /**
     * Sends every request of this screen. Replies come back only through mCallback, which init
     * registers on this engine.
     */
    private UserEngine mEngine;
    private PayCallback mCallback;
    /**
     * Both pay entries come from getInstance and share the single listener field below.
     */
    private WeixinPayEntry mWeixinPayEntry;//微信支付
    private AliPayEntry mAliPayEntry;    //支付宝支付接口
    @Bind(R.id.order_pay_ammount)
    TextView mOrderPayAmmount;
    @Bind(R.id.order_pre_pay_ammount)
    TextView mOrderPrePayAmmount;
    @Bind(R.id.jiesuan_needpay)
    TextView mJiesuanNeedpay;
    /**
     * Read from the intent extra "orderId". It is used in both request builders, in
     * comfirmOrderFinish and as an extra for the success screen.
     */
    private String mOrderId;
    private boolean isWxPay = true;
    public static final int PAY_TYPE_WALLET = 6;
    public static final int PAY_TYPE_ALIPAY = 1;
    /**
     * Static, so the choice is shared by every instance and outlives this activity. The qualified
     * name is required because PAY_TYPE_WX is declared below. As a compile-time constant it
     * already holds 3 here, so WeChat is the default until refreshUI or a tap changes it.
     */
    public static int mPayType = JieSuanOrderActivity.PAY_TYPE_WX;
    public static final int PAY_TYPE_WX = 3;
    public static final int PAY_TYPE_INSURE = 11;
    /**
     * Filled in steps: order id and months in initData, operation by flag, pay type just before
     * each request. It is built again on every confirm, so each request carries the latest pay
     * type.
     */
    AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();
    /**
     * Set in refreshUI and passed to the success screen as "money".
     */
    private String mNeedPay;//总金额,
    @Bind(R.id.jiesuan_order_butie)
    TextView mJiesuanOrderButie;
    @Bind(R.id.jiesuan_butie_layout)
    RelativeLayout mJiesuanButieLayout;
    @Bind(R.id.pay_pay_layout)
    LinearLayout mPayPayLayout;

    /**
     * Order matters here. Views must be bound before initView sets up the title bar. The callback
     * must be registered before initData sends the detail request, whose reply it handles.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new PayCallback();
        mEngine.register(mCallback);
        mWeixinPayEntry = WeixinPayEntry.getInstance();
        mAliPayEntry = AliPayEntry.getInstance();
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jiesuan_order_new;
    }

    private void initEvent() {

    }

    /**
     * Flag 3 sets operation PAY_ORDERSETTLE, status 待支付 and button 支付, and keeps isZhongtu true.
     * Flag 4 sets PAY_ORDER, 待结算 and 结算, and sets isZhongtu false. Any other flag, including the
     * default -1, leaves the operation unset and the layout's texts unchanged.
     */
    private void initData() {
        mOrderId = getIntent().getStringExtra("orderId");
        mBuilder.setOrderId(mOrderId);
        int flag = getIntent().getIntExtra("flag", -1);
        List<String> date = getIntent().getStringArrayListExtra("date");
        AppInterfaceProto.SettlPayDetailReq.Builder detailBuilder = AppInterfaceProto.SettlPayDetailReq.newBuilder();
        detailBuilder.setOrderId(mOrderId);
        // The same date list goes into the detail request as settlement dates and into the pay
        // request as months.
        detailBuilder.addAllSettDate(date);
        mBuilder.addAllMonths(date);


        if (3 == flag) {
            isZhongtu = true;
            mBuilder.setOperation("PAY_ORDERSETTLE");
            mOrderNewStatus.setText("待支付");
            mJiesuanComfirm.setText("支付");
        } else if (4 == flag) {
            isZhongtu = false;
            mBuilder.setOperation("PAY_ORDER");
            mOrderNewStatus.setText("待结算");
            mJiesuanComfirm.setText("结算");
        }

        // The dialog stays up until onGetJieSuanDetailSuccess (either outcome) or
        // onUniversalRequestFail dismisses it.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.halfJieSuan(detailBuilder.build());
    }

    /**
     * Loads the two rotation animations used by the list-header arrows. The title bar's back
     * button only finishes the activity.
     */
    private void initView() {
        mRotateUp = AnimationUtils.loadAnimation(mContext, R.anim.rotate_up);
        mRotateDown = AnimationUtils.loadAnimation(mContext, R.anim.rotate_down);

        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "支付详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
    }

    private Animation mRotateUp;
    private Animation mRotateDown;
    /**
     * Both lists start out treated as collapsed, so the first tap on a header shows its list and
     * rotates its arrow up.
     */
    private boolean list1Expand = false;
    private boolean list2Expand = false;
    /**
     * Null until the detail reply is parsed. The confirm branch checks for this and ignores taps
     * before then.
     */
    private AppInterfaceProto.SettlPayDetailRsp mSettlPayDetailRsp;
    @OnClick({R.id.list_layout_1, R.id.list_layout_2, R.id.jiesuan_comfirm, R.id.pay_type_wallet, R.id.pay_type_wechat, R.id.pay_type_alipay})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.list_layout_1:
                list1Expand = !list1Expand;
                if (list1Expand) {
                    mExtraListview1.setVisibility(View.VISIBLE);
                    // clearAnimation stops any rotation still running from a previous tap, so the
                    // new one starts cleanly.
                    mOrderJiesuanArrow.clearAnimation();
                    mOrderJiesuanArrow.startAnimation(mRotateUp);
                } else {
                    mOrderJiesuanArrow.clearAnimation();
                    mOrderJiesuanArrow.startAnimation(mRotateDown);
                    mExtraListview1.setVisibility(View.GONE);
                }
                break;
            case R.id.list_layout_2:
                list2Expand = !list2Expand;
                if (list2Expand) {
                    mExtraListview2.setVisibility(View.VISIBLE);
                    mOrderJiesuanArrow1.clearAnimation();
                    mOrderJiesuanArrow1.startAnimation(mRotateUp);
                } else {
                    mOrderJiesuanArrow1.clearAnimation();
                    mOrderJiesuanArrow1.startAnimation(mRotateDown);
                    mExtraListview2.setVisibility(View.GONE);
                }
                break;
            case R.id.jiesuan_comfirm:
                //结算订单,完成态
                if (mSettlPayDetailRsp == null) {
                    break;
                }
                // A non-empty insure account marks an insured order. With extraPay set, it
                // requests prepay info with type 11. No routing case below matches 11, so that
                // reply only dismisses the dialog. Without extraPay, it confirms the order
                // finished, showing no progress dialog.
                if (!TextUtils.isEmpty(mSettlPayDetailRsp.getInsureAccount())) {
                    //是否商保
                    if (mSettlPayDetailRsp.getExtraPay()) {
                        //是否需要追加支付
                        getProgressDlg().setMessage(R.string.get_order_info).show();
                        mPayType = PAY_TYPE_INSURE;
                        mBuilder.setPayType(mPayType);
                        mEngine.getPrePayInfo(mBuilder.build());
                    } else {
                        //只剩下一个按钮 完成，点击完成即可
                        mEngine.comfirmOrderFinish(mOrderId);
                    }
                } else {
                    //无商保,按所选方式支付
                    getProgressDlg().setMessage(R.string.get_order_info).show();
                    // Uses whatever mPayType holds at this moment: the default from refreshUI or
                    // the last payment row tapped.
                    mBuilder.setPayType(mPayType);
                    mEngine.getPrePayInfo(mBuilder.build());


                }
                break;
            case R.id.pay_type_wallet:
                if (mSettlPayDetailRsp.getUsePurse()) {
                    mPayType = PAY_TYPE_WALLET;
                    mIvCbWallet.setImageResource(R.drawable.check_true);
                    mIvCbWechat.setImageResource(R.drawable.check_false);
                    mIvCbAlipay.setImageResource(R.drawable.check_false);
                }
                mPayType = PAY_TYPE_WALLET;
                mIvCbWallet.setImageResource(R.drawable.check_true);
                mIvCbWechat.setImageResource(R.drawable.check_false);
                mIvCbAlipay.setImageResource(R.drawable.check_false);
                break;
            case R.id.pay_type_wechat:
                // The three check images act as one radio group. Each payment case sets exactly
                // one of them to check_true.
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
        }
    }

    /**
     * True for flag 3 and by default, false for flag 4. It selects flag 2 or 3 for the success
     * screen.
     */
    boolean isZhongtu = true;

    /**
     * Shared by both pay entries. Alipay codes 9000, 4000, 6001 and 6002, and WeChat codes 0, -1
     * and -2, map to success or a toast. Any other code gives no feedback. Only the Alipay
     * registration is removed here. The WeChat registration is removed in onDestroy.
     */
    PayEntry.OnPayListener listener = new PayEntry.OnPayListener() {
        @Override
        public void onPayResult(int type, int errCode, String resultInfo) {
            mAliPayEntry.unregisterListener(listener);
            if (type == PayEntry.TYPE_ALIPAY) {
                //支付宝结果
                if (errCode == 9000) {      //支付成功
                    startPaySuccessActivity();
                } else if (errCode == 4000) {
                    CustomToast.makeAndShow("支付失败");
                } else if (errCode == 6001) {
                    CustomToast.makeAndShow("取消支付");
                } else if (errCode == 6002) {
                    CustomToast.makeAndShow("取消错误");
                }
            } else if (type == PayEntry.TYPE_WEIXIN) {
                //微信结果
                switch (errCode) {
                    case 0:
                        startPaySuccessActivity();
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
     * The listener is registered before pay() so the result can reach this screen.
     */
    private void wxPay(WeixinPayEntry.WeixinPayModel prePay) {
        mWeixinPayEntry.registerListener(listener);
        mWeixinPayEntry.setModel(prePay);
        mWeixinPayEntry.pay();
    }

    /**
     * Alipay is handed the prepay id string itself as its model.
     */
    private void pay(String prePayId) {
        mAliPayEntry.registerListener(listener);
        mAliPayEntry.setModel(prePayId);
        mAliPayEntry.pay();
    }

    /**
     * Passes order id, amount and flag 2 or 3 to OrderPaySuccActivity. It posts OnPayPrepaySuccess
     * for EventBus subscribers, then closes this screen.
     */
    private void startPaySuccessActivity() {
        Intent intent = new Intent(mContext, OrderPaySuccActivity.class);
        intent.putExtra("orderId", mOrderId);
        intent.putExtra("money", mNeedPay);
        if (isZhongtu) {
            intent.putExtra("flag", 2);
        } else {
            intent.putExtra("flag", 3);
        }
        startActivity(intent);
        EventBus.getDefault().post(new OnPayPrepaySuccess());
        finish();
    }

    /**
     * Each handler wraps the ResponseItem in a ResponseEngine. Its listener receives either
     * onError with a message or onComplete with the body bytes.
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
                        // The dialog is dismissed before parsing, so it also closes when the body
                        // fails to parse. A parse failure only prints the stack trace.
                        getProgressDlg().dismiss();
                        AppInterfaceProto.DoPayRsp doPayRsp = AppInterfaceProto.DoPayRsp.parseFrom(binBody);
                        String mPrePayId = doPayRsp.getPrePayId();
                        // Routing reads the static mPayType when the reply arrives. For WeChat,
                        // the prepay id is first turned into a WeixinPayModel by
                        // PayUtils.processWxReq.
                        if (mPayType == PAY_TYPE_WX) {
                            WeixinPayEntry.WeixinPayModel prePay = PayUtils.processWxReq(mPrePayId);
                            wxPay(prePay);
                        } else if (mPayType == PAY_TYPE_ALIPAY) {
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
        public void onComfirmOrderFinishSuccess(InterfaceProto.ResponseItem rsp) {
            super.onComfirmOrderFinishSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // On completion it shows a success toast, opens HomeTabActivity, posts
                    // OnOrderCompleteEvent and finishes.
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "订单已完成", Toast.LENGTH_SHORT).show();
                    startActivity(HomeTabActivity.class);
                    EventBus.getDefault().post(new OnOrderCompleteEvent());
                    finish();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetJieSuanDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetJieSuanDetailSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error,ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Dismissed before parsing, so a bad body still clears the dialog. In that
                    // case the screen keeps its layout values.
                    getProgressDlg().dismiss();
                    try {
                        mSettlPayDetailRsp = AppInterfaceProto.SettlPayDetailRsp.parseFrom(binBody);
                        refreshUI();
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

    /**
     * The default pay type is the wallet when usePurse is true, otherwise WeChat. Only the
     * default's check image is set here. For an insured order, payFlag 1 keeps a pay button. Any
     * other payFlag shows 完成 and hides the payment block, which matches the confirm branch that
     * calls comfirmOrderFinish when extraPay is false.
     */
    private void refreshUI() {
        if (mSettlPayDetailRsp.getUsePurse()) {
            mPayTypeWalletText.setTextColor(getResources().getColor(R.color.textC1));
            mPayTypeWalletIcon.setImageResource(R.drawable.pay_type_wallet);
            mWalletMoney.setText("余额: " + mSettlPayDetailRsp.getPurse() + " 元");
            mIvCbWallet.setImageResource(R.drawable.check_true);
            mPayType = PAY_TYPE_WALLET;
        } else {
            mPayTypeWalletText.setTextColor(getResources().getColor(R.color.textC4));
            mPayTypeWalletIcon.setImageResource(R.drawable.pay_type_wallet_unable);
            mWalletMoney.setText("钱包余额不足");
            mIvCbWechat.setImageResource(R.drawable.check_true);
            mPayType = PAY_TYPE_WX;
        }

        OrderModelPROTO.OrderVO order = mSettlPayDetailRsp.getOrder();
        mOrderNewOrderid.setText("订单号: " + order.getOrderId());
        mOrderNewServiceName.setText(order.getService());
        mOrderNewCreatetime.setText("下单时间: " + order.getCreateTime());
        mOrderPayAmmount.setText(DataUtil.formatHtmlTextStr(mSettlPayDetailRsp.getExpense()));
        mOrderPrePayAmmount.setText("- " + order.getPrepayAmount() + "元");
        if (TextUtils.isEmpty(mSettlPayDetailRsp.getInsureAccount())) {
            mJiesuanButieLayout.setVisibility(View.GONE);
        } else {
            mJiesuanButieLayout.setVisibility(View.VISIBLE);
            int payFlag = mSettlPayDetailRsp.getPayFlag();
            if (payFlag == 1) {
                mJiesuanComfirm.setText("支  付");
            } else {
                mJiesuanComfirm.setText("完  成");
                mPayPayLayout.setVisibility(View.GONE);
            }
        }
        mJiesuanOrderButie.setText("- " + mSettlPayDetailRsp.getInsureAccount() + "元");
        mOrderJisuanAmmount.setText(mSettlPayDetailRsp.getServiceFee() + "元");
        mOrderJiesuanExtrafee.setText(mSettlPayDetailRsp.getExtraFee() + "元");
        // needPay feeds the total line, the pending-payment text and mNeedPay for the success
        // screen.
        mJiesuanNeedpay.setText(DataUtil.formatHtmlTextStr("总金额: ", mSettlPayDetailRsp.getNeedPay()));
        mNeedPay = mSettlPayDetailRsp.getNeedPay();
        mHospServiceTvPrepayMoney.setText("待付款" + mNeedPay + "元");
        //服务列表,首行为表头
        if (mSettlPayDetailRsp.getServiceListCount() != 0) {
            List<OrderModelPROTO.OrderItemVO2> serviceListList = mSettlPayDetailRsp.getServiceListList();
            List<ExtraItem> serList = new ArrayList<ExtraItem>();
            ExtraItem item0 = new ExtraItem();
            item0.service = "服务";
            item0.serviceDays = "服务天数";
            item0.paidFeeYuan = "已付金额";
            item0.needPayYuan = "未付金额";
            serList.add(item0);
            for (OrderModelPROTO.OrderItemVO2 vo : serviceListList) {
                ExtraItem item = new ExtraItem();
                item.service = vo.getService();
                item.serviceDays = vo.getServiceDays() + "";
                item.paidFeeYuan = vo.getPaidFeeYuan();
                item.needPayYuan = vo.getNeedPayYuan();
                serList.add(item);
            }
            mExtraListview1.setAdapter(new CommonAdapter<ExtraItem>(mContext, R.layout.item_extra_jiesuan, serList) {
                @Override
                protected void convert(ViewHolder holder, ExtraItem item, int position) {
                    if (position == 0) {
                        holder.setText(R.id.item_extra_left, item.service);
                        holder.setText(R.id.item_extra_middle, item.serviceDays);
                        holder.setText(R.id.item_extra_right, item.paidFeeYuan);
                        holder.setText(R.id.item_extra_right_right, item.needPayYuan);
                    } else {
                        holder.setText(R.id.item_extra_left, item.service);
                        holder.setText(R.id.item_extra_middle, item.serviceDays + "天");
                        holder.setText(R.id.item_extra_right, item.paidFeeYuan + "元");
                        holder.setText(R.id.item_extra_right_right, item.needPayYuan + "元");
                    }
                }
            });
        } else {
            mListLayout1.setVisibility(View.GONE);
        }

        //额外费用列表,首行占位用作表头
        if (mSettlPayDetailRsp.getExtraListCount() != 0) {
            List<OrderModelPROTO.OrderItemVO2> extraListList = mSettlPayDetailRsp.getExtraListList();
            List<OrderModelPROTO.OrderItemVO2> list = new ArrayList<OrderModelPROTO.OrderItemVO2>();
            OrderModelPROTO.OrderItemVO2.Builder builder = OrderModelPROTO.OrderItemVO2.newBuilder();
            builder.setService("haha");
            list.add(builder.build());
            for (OrderModelPROTO.OrderItemVO2 vo : extraListList) {
                list.add(vo);
            }
            mExtraListview2.setAdapter(new CommonAdapter<OrderModelPROTO.OrderItemVO2>(mContext,
                    R.layout.item_extra_jiesuan, list) {
                @Override
                protected void convert(ViewHolder holder, OrderModelPROTO.OrderItemVO2 item, int position) {
                    if (position == 0) {
                        holder.setText(R.id.item_extra_left, "服务");
                        holder.setText(R.id.item_extra_middle, "服务天数");
                        holder.setText(R.id.item_extra_right, "已付金额");
                        holder.setText(R.id.item_extra_right_right, "未付金额");
                    } else {
                        holder.setText(R.id.item_extra_left, item.getService());
                        holder.setText(R.id.item_extra_middle, item.getServiceDays() + "天");
                        holder.setText(R.id.item_extra_right, item.getPaidFeeYuan() + "元");
                        holder.setText(R.id.item_extra_right_right, item.getNeedPayYuan() + "元");
                    }
                }
            });
        } else {
            mListLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again after the base class's onCreate. Each bind assigns the same fields
        // from the current content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WeChat entry comes from getInstance and still holds this screen's listener. Removing
        // it here stops it from keeping a reference to a destroyed activity.
        mWeixinPayEntry.unregisterListener(listener);
    }
}
