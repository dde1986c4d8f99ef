/*
 * Shows a payment QR code for an order and waits for it to be paid. Startup reads the order id and
 * pay type from the intent and sends a QR request through the service engine. The callback stores
 * the returned access token, image URI and validity time, then refreshUI starts two countdown
 * timers over that time. One timer only swaps in an expired message when it ends; the other polls
 * payment status with the token every two seconds. A completed status reply stops both timers and
 * shows the paid layout, while the regenerate button resends the same QR request.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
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
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.StatusBarUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * 二维码线上收款页面
 */

public class QRCodeOnlineReceivablesActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.iv_receivables_img)
    ImageView mIvReceivablesImg;
    @Bind(R.id.title_line)
    TextView title_line;
    @Bind(R.id.ll_waiting_for_payment_layout)
    LinearLayout ll_waiting_for_payment_layout;
    @Bind(R.id.ll_pay_success_layout)
    LinearLayout ll_pay_success_layout;
    @Bind(R.id.tv_pay_timeout_desc)
    TextView mTvPayTimeoutDesc;//二维码过期描述
    @Bind(R.id.tv_regenerate_btn)
    TextView mTvRegenerateBtn;//重新生成二维码按钮

    /**
     * Runs for the code's validity time and marks the code expired when it ends; it is replaced on
     * every refresh.
     */
    private TimeCount mTimeCount;
    /**
     * Polls payment status during the validity time; it is cancelled and replaced on every
     * refresh, and cancelled once payment completes.
     */
    private TimeCountIsPay mTimeCountIsPay;
    private Callback cb;
    /**
     * Validity time from the last QR reply, in milliseconds as the timers and the minute text use
     * it.
     */
    private long mTime;
    private ServiceEngine serviceEngine;
    private String mOrderId;//订单号
    private int mQrLinePayType;//线上支付类型
    /**
     * Filled once in initData and reused unchanged by the regenerate button, so each new code is
     * requested for the same order and pay type.
     */
    AppInterfaceProto.GetQRCodeReq.Builder builder = AppInterfaceProto.GetQRCodeReq.newBuilder();
    /**
     * Filled with the current access token and ops value 2 before each status poll.
     */
    AppInterfaceProto.ScanLoginReq.Builder checkBuilder = AppInterfaceProto.ScanLoginReq.newBuilder();
    private AppInterfaceProto.GetQRCodeRsp mGetQRCodeRsp;//返回的支付二维码信息
    private String mAccessToken;//访问的token
    private String mQrcodeURI;//二维码的url
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_code_online_receivables;
    }

    @Override
    protected void init() {
        serviceEngine = new ServiceEngine();
        cb = new Callback();
        serviceEngine.register(cb);
        mOrderId = getIntent().getStringExtra("orderId");
        // -2 is sent as the URL type when the intent carries no pay type.
        mQrLinePayType = getIntent().getIntExtra("qrLinePayType",-2);

        // Views must be bound before initView uses them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        builder.setOrderId(mOrderId);
        builder.setUrlType(mQrLinePayType);
        builder.setPurpose("PayQR");
        builder.setFormat("png");
        serviceEngine.getQRLineImg(builder);
        // The loading dialog stays up until the QR callback dismisses it on the success, error or
        // request-failure path.
        getProgressDlg().setMessage(R.string.loading).show();
    }

    private void initView() {
        //设置状态栏
        StatusBarUtil.setColor(mContext, getResources().getColor(R.color.app_color), 0);
        mTitleBar.setTitle(R.drawable.white_back, "", "收款二维码", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mTitleBar.setTitleColor(getResources().getColor(R.color.saas_bggray_f4));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.app_color));
        title_line.setVisibility(View.INVISIBLE);
    }
    @OnClick({R.id.tv_regenerate_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_regenerate_btn://重新生成按钮
                // Resends the same request; the new reply goes through onGetQRImgSuccess and
                // refreshUI, which restart both timers.
                serviceEngine.getQRLineImg(builder);
                getProgressDlg().setMessage(R.string.loading).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 刷新页面
     */
    private void refreshUI() {
        // Resets to the waiting layout and shows the regenerate button again.
        ll_waiting_for_payment_layout.setVisibility(View.VISIBLE);
        ll_pay_success_layout.setVisibility(View.GONE);
        mTvRegenerateBtn.setVisibility(View.VISIBLE);
        // Old timers are cancelled before new ones are created, so a regenerated code does not
        // leave the previous code's expiry or polling running.
        if (mTimeCount != null){
            mTimeCount.cancel();
        }
        if (mTimeCountIsPay != null){
            mTimeCountIsPay.cancel();
        }
        mTimeCount = new TimeCount(mTime, 1000);
        mTimeCount.start();
        // Whole minutes by integer division: mTime 300000 gives 300000/1000/60 = 5, and 90000
        // gives 1.
        mTvPayTimeoutDesc.setText("二维码" + (mTime / 1000 / 60) + "分钟失效，失效请重新生成");
        GlideUtils.loadImageView(mContext, mQrcodeURI, mIvReceivablesImg);

        // Polls every 2000 ms for the same duration, so a 300000 ms code is checked about 150
        // times, plus once more in onFinish.
        mTimeCountIsPay = new TimeCountIsPay(mTime, 2000);
        mTimeCountIsPay.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mTimeCount != null){
            mTimeCount.cancel();
            mTimeCount.onFinish();
        }
        if(mTimeCountIsPay != null){
            mTimeCountIsPay.cancel();
        }
        ButterKnife.unbind(this);
        serviceEngine.unregister(cb);
    }
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // This field is null after unbind, and then a late finish does nothing.
            if (mTvPayTimeoutDesc != null){
                mTvPayTimeoutDesc.setText("二维码已过期，请重新生成");
                // Replaces the QR image so the expired code is no longer shown for scanning.
                mIvReceivablesImg.setImageResource(R.drawable.nodata_girl);
            }
        }
    }
    /**
     * Sends a status check with the current token on each tick and once more when the time runs
     * out.
     */
    class TimeCountIsPay extends CountDownTimer {
        public TimeCountIsPay(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ULog.d("onTick","onTick==============");
            if (mTimeCountIsPay != null){
                // The token is read at send time, so after a refresh the polls use the newest
                // code's token.
                checkBuilder.setAccessToken(mAccessToken);
                checkBuilder.setOps(2);
                serviceEngine.checkPayStatus(checkBuilder);
            }
        }

        @Override
        public void onFinish() {
             //倒计时结束
            if (mTimeCountIsPay != null){
                checkBuilder.setAccessToken(mAccessToken);
                checkBuilder.setOps(2);
                serviceEngine.checkPayStatus(checkBuilder);
            } else {
                mTimeCountIsPay = new TimeCountIsPay(mTime, 2000);
                mTimeCountIsPay.start();
            }
        }
    }
    /**
     * Receives service replies; for each reply ResponseEngine calls either onError or onComplete.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetQRImgSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetQRImgSuccess(rsp);
            ResponseEngine re = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String msg, ByteString binBody) {
                    ULog.d(msg);
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(msg);
                    // A failed QR request leaves the page in the expired state, and the user can
                    // retry with the regenerate button.
                    mTvPayTimeoutDesc.setText("二维码已过期，请重新生成");
                    mIvReceivablesImg.setImageResource(R.drawable.nodata_girl);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // Parse failures are only printed, which leaves the old timers and image
                        // in place.
                        mGetQRCodeRsp = AppInterfaceProto.GetQRCodeRsp.parseFrom(binBody);
                        mAccessToken = mGetQRCodeRsp.getAccessToken();
                        mQrcodeURI = mGetQRCodeRsp.getQrcodeURI();
                        // These values must be stored before refreshUI runs, because it reads
                        // mTime, mAccessToken and mQrcodeURI.
                        mTime = mGetQRCodeRsp.getTime();//有效时长

                        refreshUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            re.response(rsp);
        }
        @Override
        public void onCheckPayStateSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCheckPayStateSuccess(rsp);
            ResponseEngine re = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String msg, ByteString binBody) {
                    // Errors are only logged, so polling continues until the timer runs out.
                    ULog.d(msg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Any completed status reply is taken as paid: both timers stop and the paid
                    // layout replaces the QR code.
                    if (mTimeCountIsPay != null){
                        mTimeCountIsPay.cancel();//销毁当前的timer
                    }
                    if (mTimeCount != null){
                        mTimeCount.cancel();//销毁当前的timer
                    }
                    ll_waiting_for_payment_layout.setVisibility(View.GONE);
                    ll_pay_success_layout.setVisibility(View.VISIBLE);
                    mTvRegenerateBtn.setVisibility(View.GONE);
                }
            });
            re.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errcode) {
            super.onUniversalRequestFail(errcode);
            getProgressDlg().dismiss();
            // Maps the numeric code to a message; the dismiss above also closes any loading dialog
            // left open by a QR request.
            String errorMessage = ResultMessage.getErrorCodeMessage(mContext, errcode);
            CustomToast.makeAndShow(errorMessage);
        }
    }
}
