/*
 * Shows an amount field and a choice between two payment channels, and hands a prepay id from the
 * server to the matching third-party pay SDK. init registers a Callback on a UserEngine. When the
 * engine reports pay info, the response is decoded into a DoPayRsp, and its pay type picks the
 * Alipay or the WeChat launcher. The Alipay path sets isAlipay and keeps the SDK object, so that
 * onResume, on return to this screen, asks that object for the result. Its ret callback brings the
 * app's task back to the front after a delay.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.juhe.juhesdk.JuHeAliPay;
import com.juhe.juhesdk.JuHeWxPay;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.List;

/**
 * 保富支付
 */
public class BaoFuPayActivity extends BaseActivity {

    @Bind(R.id.img_weixin_checked)
    ImageView mImgWeixinChecked;
    @Bind(R.id.ll_weixin_pay)
    LinearLayout mLlWeixinPay;
    @Bind(R.id.img_zhifubao_checked)
    ImageView mImgZhifubaoChecked;
    @Bind(R.id.ll_zhifubao_pay)
    LinearLayout mLlZhifubaoPay;
    @Bind(R.id.tv_amount)
    EditText mTvAmount;
    @Bind(R.id.btn_sure_pay)
    Button mBtnSurePay;
    @Bind(R.id.activity_bao_fu_pay)
    LinearLayout mActivityBaoFuPay;

    /**
     * Exactly one of these two flags is true: they start with Weixin selected, and onClick only
     * ever flips both of them together.
     */
    private boolean isCheckedWeixin = true;
    private boolean isCheckedZhifubao = false;

    private UserEngine mEngine;//业务引擎
    private Callback mCallback;//接口回调

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bao_fu_pay;
    }

    @Override
    protected void init() {
        super.init();
        mEngine = new UserEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        ButterKnife.bind(this);
    }

    /**
     * Set only by calllAliPay, which also assigns juHeAliPay, so onResume can rely on that field
     * being non-null whenever this flag is true.
     */
    private boolean isAlipay = false;//是否使用支付宝


    private JuHeAliPay juHeAliPay;

    @Override
    protected void onResume() {
        super.onResume();
        if(isAlipay){
            // Cleared before querying so that a later resume, for any other reason, does not ask
            // for the Alipay result a second time.
            isAlipay = false;
            //用于获取支付结果
            juHeAliPay.toGetAliPayResult();
        }
    }

    @OnClick({R.id.ll_weixin_pay, R.id.ll_zhifubao_pay, R.id.btn_sure_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin_pay:
                // Tapping the row that is already selected does nothing; tapping the other row
                // flips both flags. For example, (true,false) becomes (false,true) after a
                // Zhifubao tap, then goes back after a Weixin tap.
                if (!isCheckedWeixin) {
                    isCheckedWeixin = !isCheckedWeixin;
                    isCheckedZhifubao = !isCheckedZhifubao ? true : false;
                    mImgWeixinChecked.setImageDrawable(getResources().getDrawable(R.drawable.pay_checked));
                    mImgZhifubaoChecked.setImageDrawable(getResources().getDrawable(R.drawable.pay_unchecked));
                }
                break;
            case R.id.ll_zhifubao_pay:
                if (!isCheckedZhifubao) {
                    isCheckedWeixin = !isCheckedWeixin;
                    isCheckedZhifubao = !isCheckedZhifubao ? true : false;
                    mImgWeixinChecked.setImageDrawable(getResources().getDrawable(R.drawable.pay_unchecked));
                    mImgZhifubaoChecked.setImageDrawable(getResources().getDrawable(R.drawable.pay_checked));
                }
                break;
            case R.id.btn_sure_pay:
                // An empty amount is rejected with a toast, and the method returns before reaching
                // the parse below.
                if (mTvAmount.getText().toString().equals("")){
                    CustomToast.makeAndShow("金额最低为1分");
                    return;
                }
                Integer.parseInt(mTvAmount.getText().toString());
                break;
        }
    }

    AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();

    //调用微信
    private void callWeiXin(String testTokenId) {
        ULog.d("调用微信支付...");
        String gameWxAppId = "YOUR_WECHAT_APP_ID";// 微信appId
        JuHeWxPay juHeWxPay = new JuHeWxPay(mContext,testTokenId,gameWxAppId);
        juHeWxPay.execute();
    }
    //调用支付宝
    private void calllAliPay(String testTokenId) {
        ULog.d("调用支付宝支付...");

        isAlipay = true;

        // The anonymous subclass overrides ret, which receives the SDK's returned string. The
        // instance is kept in a field because onResume uses it to fetch the payment result.
        juHeAliPay = new JuHeAliPay(this, testTokenId,R.style.Dialog_Fullscreen) {

            @Override
            protected void ret(String s) {
                ULog.d("支付宝返回:" + s);

                // After 1500 ms the app's own task is moved to the front, so the user lands back
                // in this app once the payment page is done.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaoFuPayActivity.this.moveTaskToFront();
                    }
                }, 1500);

            }
        };
        juHeAliPay.show();
    }


    /**
     * Scans at most 20 running tasks and moves the first one whose top activity's package name
     * contains "com.calriria.yjy". The match is by substring, and if no task matches nothing happens.
     */
    public void moveTaskToFront() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> task_info = manager.getRunningTasks(20);
        for (ActivityManager.RunningTaskInfo info : task_info) {
            if (info.topActivity.getPackageName().indexOf("com.calriria.yjy") != -1) {
                manager.moveTaskToFront(info.id, 0);
                break;
            }
        }
    }

    /**
     * Receives results from the engine registered in init; only the pay-info success path is
     * overridden here.
     */
    class Callback extends UserCallback.Stub {
        @Override
        public void onGetPayInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPayInfoSuccess(rsp);
            // ResponseEngine splits the raw ResponseItem into either an error branch, which toasts
            // the message, or a body branch; the progress dialog is dismissed on both.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String msg, ByteString failAttach) {
                    CustomToast.makeAndShow(msg);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        getProgressDlg().dismiss();
                        //获取保富支付id
                        AppInterfaceProto.DoPayRsp doPayRsp = AppInterfaceProto.DoPayRsp.parseFrom(binBody);
                        String mPrePayId = doPayRsp.getPrePayId();
                        int payType = doPayRsp.getPayType();
                        // The pay type picks the launcher: 30 goes to calllAliPay and 32 to
                        // callWeiXin. Any other value dismisses the dialog and launches nothing.
                        if (payType == 30) {
                            calllAliPay(mPrePayId);
                        } else if (payType == 32) {
                            callWeiXin(mPrePayId);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }
}
