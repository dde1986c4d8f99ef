/*
 * Recharges the wallet. init asks SystemEngine for the recharge settings, and the reply fills a
 * RecyclerView of amounts. The chosen amount and the chosen channel are both written into the
 * shared DoPayReq builder. The pay button sends that request for a prepay id, and PayCallback
 * passes the id to the WeChat or the Alipay entry according to isWxPay. Each entry reports through
 * listener, which opens the success screen on a success code. mFee carries the chosen amount to
 * that screen.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.PayListAdapter;
import com.calriria.yjy.datas.AliPayParams;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.SystemCallback;
import com.calriria.yjy.protocol.SystemEngine;
import com.calriria.yjy.share.AliPayEntry;
import com.calriria.yjy.share.PayEntry;
import com.calriria.yjy.share.PayUtils;
import com.calriria.yjy.share.WeixinPayEntry;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.ModelPROTO;

import java.util.List;

/**
 * 我的钱包充值
 */
public class PayActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.pay_btn_topay)
    Button mPayBtnTopay;
    @Bind(R.id.textView4)
    TextView mTextView4;
    @Bind(R.id.pay_recycler_view)
    RecyclerView mPayRecyclerView;
    @Bind(R.id.imageView3)
    ImageView mImageView3;
    @Bind(R.id.textView7)
    TextView mTextView7;
    @Bind(R.id.imageView4)
    ImageView mImageView4;
    @Bind(R.id.textView6)
    TextView mTextView6;
    @Bind(R.id.pay_alipay)
    LinearLayout mPayAlipay;
    @Bind(R.id.pay_wxpay)
    LinearLayout mPayWxpay;

    /**
     * Pay type codes sent in DoPayReq; the one in mBuilder must agree with isWxPay.
     */
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WX = 3;
    private SystemEngine mEngine;

    /**
     * Collects the recharge id, pay type and operation across separate clicks; toPay sends
     * whatever it holds at that moment.
     */
    AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();
    AppInterfaceProto.GetDoPayReq.Builder mResultBuilder = AppInterfaceProto.GetDoPayReq.newBuilder();

    public static final int ORDER_TYPE_RECHARGE = 1;// 充值
    public static final int ORDER_TYPE_PAY = 2;// 支付

    private PayCallback mCallback;

    /**
     * 微信sdk  api
     */
    private IWXAPI mMsgApi;
    private WeixinPayEntry mWeixinPayEntry;
    private AliPayEntry mAliPayEntry;
    /**
     * Prepay id from the last DoPayRsp, handed to the chosen pay entry.
     */
    private String mPrePayId;
    /**
     * Fee string of the selected recharge setting, sent as the "money" extra when the success
     * screen opens.
     */
    private String mFee;
    AliPayParams payParams;

    @Override
    protected void init() {
        // Binding must come before initViews, which reads mTitleBar and mPayRecyclerView.
        ButterKnife.bind(this);
        mEngine = new SystemEngine();
        mCallback = new PayCallback();
        initViews();
        initEvent();
    }

    private void initEvent() {
        mWeixinPayEntry = WeixinPayEntry.getInstance();
        mAliPayEntry = AliPayEntry.getInstance();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    private void initViews() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "钱包充值", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mPayRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // This dialog is closed by the recharge-settings reply, on either error or success, or by
        // onUniversalRequestFail.
        getProgressDlg().setMessage(R.string.loading_get_recharge_list).show();
        mEngine.getRechargeSettingReq();
    }

    /**
     * A null or empty list returns early, leaving the list blank and no recharge id in mBuilder.
     * Otherwise the first setting and WeChat are preset, matching isWxPay's initial true, so
     * pressing pay with no taps still sends a complete request.
     */
    private void setAdapter(final List<ModelPROTO.RechargeSetting> rechargeSettings) {
        if (rechargeSettings == null || rechargeSettings.size() == 0) {
            return;
        }

        mBuilder.setRechargeId(rechargeSettings.get(0).getId());
        mBuilder.setPayType(PAY_TYPE_WX);
        mFee = rechargeSettings.get(0).getFeeStr();

        final PayListAdapter adapter  = new PayListAdapter(rechargeSettings, mContext);
        mPayRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PayListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, PayListAdapter.StateHolder holder, int position) {
                // position indexes rechargeSettings directly. For example, tapping position 2
                // stores the third setting's id and fee, replacing the defaults.
                adapter.setSelectPosition(position);
                ModelPROTO.RechargeSetting rechargeSetting = rechargeSettings.get(position);
                mBuilder.setRechargeId(rechargeSetting.getId());
                mFee = rechargeSetting.getFeeStr();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unregister in onDestroy, not onPause, so engine replies still reach
        // mCallback while the activity is paused.
        mEngine.register(mCallback);
    }

    /**
     * Changed together with the pay type in onClick; PayCallback reads it when the prepay reply
     * arrives.
     */
    private boolean isWxPay = true;//标识是否微信支付

    @OnClick({R.id.pay_wxpay, R.id.pay_alipay, R.id.pay_btn_topay})
    public void onClick(View view) {
        // Set on every click, including channel taps, so the operation is always present by the
        // time toPay builds the request.
        mBuilder.setOperation("PAY_RECHARGE");
        switch (view.getId()) {
            case R.id.pay_wxpay:
                isWxPay = true;
                // The old pay type is cleared before the new one is set, so the builder holds
                // exactly the latest choice.
                mBuilder.clearPayType();
                mBuilder.setPayType(PAY_TYPE_WX);
                mImageView3.setImageResource(R.drawable.check_true);
                mImageView4.setImageResource(R.drawable.check_false);
                break;
            case R.id.pay_alipay:
                mBuilder.clearPayType();
                mBuilder.setPayType(PAY_TYPE_ALIPAY);
                isWxPay = false;
                mImageView3.setImageResource(R.drawable.check_false);
                mImageView4.setImageResource(R.drawable.check_true);
                break;
            case R.id.pay_btn_topay:// 去付款
                toPay();
                break;
        }
    }

    private void toPay() {
        // The dialog is closed by onGetPayInfoSuccess, on either error or success, or by
        // onUniversalRequestFail.
        getProgressDlg().setMessage(R.string.loadinng_pay_create_order).show();
        mEngine.getPrePayInfo(mBuilder.build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
        // The WeChat entry keeps listener until here; the Alipay entry drops it inside
        // onPayResult.
        mWeixinPayEntry.unregisterListener(listener);
    }

    /**
     * Each success method wraps the raw ResponseItem in a ResponseEngine, which calls onError with
     * a message or onComplete with the body bytes.
     */
    private class PayCallback extends SystemCallback.Stub {
        @Override
        public void onGetRechargeSettingSucessce(InterfaceProto.ResponseItem rsp) {
            super.onGetRechargeSettingSucessce(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetRechargeSettingRsp settingRsp = AppInterfaceProto.GetRechargeSettingRsp.parseFrom(binBody);
                        List<ModelPROTO.RechargeSetting> rsListList = settingRsp.getRsListList();
                        setAdapter(rsListList);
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
                        AppInterfaceProto.DoPayRsp doPayRsp = AppInterfaceProto.DoPayRsp.parseFrom(binBody);
                        mPrePayId = doPayRsp.getPrePayId();
                        // isWxPay is read when the reply arrives, so a channel tap made between
                        // pressing pay and the reply decides which entry is used.
                        if (isWxPay) { // 微信支付

                            // PayUtils turns the bare prepay id into the model the WeChat entry
                            // needs.
                            WeixinPayEntry.WeixinPayModel prePay = PayUtils.processWxReq(mPrePayId);
                            wxPay(prePay);

                        } else { // 支付宝支付
                            pay(mPrePayId);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Parses a GetDoPayRsp and toasts res followed by msg. For example, res 1 with msg "ok"
         * shows "1ok". Only res == 1 opens the success screen.
         */
        @Override
        public void onPaySuccess(InterfaceProto.ResponseItem rsp) {
            super.onPaySuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetDoPayRsp doPayRsp = AppInterfaceProto.GetDoPayRsp.parseFrom(binBody);
                        int res = doPayRsp.getRes();
                        String msg = doPayRsp.getMsg();
                        CustomToast.makeAndShow(res + msg);
                        if (res == 1) {
                            startPaySuccessActivity();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Any failed request closes whatever dialog is showing and toasts the message
         * ResultMessage maps to errCode.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }


    /**
     * Shared by both pay entries; type says which one reported, and errCode is read in that
     * entry's own scheme.
     */
    PayEntry.OnPayListener listener = new PayEntry.OnPayListener() {

        @Override
        public void onPayResult(int type, int errCode, String resultInfo) {
            // Removed from the Alipay entry on every result, whichever type reported.
            mAliPayEntry.unregisterListener(listener);
            if (type == PayEntry.TYPE_ALIPAY) {// 支付宝
                // Alipay codes other than the four listed show no message.
                if (errCode == 9000) {//支付成功
                    startPaySuccessActivity();
                } else if (errCode == 4000) {
                    CustomToast.makeAndShow("支付失败");
                } else if (errCode == 6001) {
                    CustomToast.makeAndShow("取消支付");
                } else if (errCode == 6002) {
                    CustomToast.makeAndShow("支付错误");
                }

            } else if (type == PayEntry.TYPE_WEIXIN) {// 微信

                // WeChat codes: -2 cancel, -1 failure, 0 success, per the inline notes; any other
                // code is ignored.
                switch (errCode) {
                    //用户取消
                    case -2:
                        CustomToast.makeAndShow("支付取消");
                        break;
                    //支付失败
                    case -1:
                        CustomToast.makeAndShow("支付失败");
                        break;
                    //支付成功
                    case 0:
                        startPaySuccessActivity();
                        break;
                    default:
                        break;
                }
            }

        }
    };

    /**
     * 支付宝支付
     */
    private void pay(String prePayId) {
        // The listener is registered before pay() so the result callback has a receiver.
        mAliPayEntry.registerListener(listener);
        mAliPayEntry.setModel(prePayId);
        mAliPayEntry.pay();
    }

    /**
     * 微信支付
     */
    private void wxPay(WeixinPayEntry.WeixinPayModel prePay) {
        // Registered again on each payment; it is only removed from this entry in onDestroy.
        mWeixinPayEntry.registerListener(listener);
        mWeixinPayEntry.setModel(prePay);
        mWeixinPayEntry.pay();
    }

    /**
     * Opens OrderPaySuccActivity with flag 4 and the selected fee under "money", then closes this
     * screen.
     */
    private void startPaySuccessActivity() {
        Intent intent = new Intent(mContext, OrderPaySuccActivity.class);
        intent.putExtra("flag", 4);
        intent.putExtra("money", mFee);
        startActivity(intent);
        finish();
    }

}
