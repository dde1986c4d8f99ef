/*
 * Signs a user in with a phone number and an SMS code. Text watchers on the two inputs keep the
 * login button enabled only while the phone has 11 characters and the code is non-empty. The SMS
 * button asks UserEngine for a code, and the login button sends phone, code and the JPush device
 * id. UserEngine reports results to MyUserCallBack, which is registered in onResume and
 * unregistered in onPause and unpacks replies through ResponseEngine. A successful code request
 * starts a 60-second TimeCount that blocks the SMS button. A successful login lands in the
 * activity's own onComplete, which posts LoginSuccessEvent, finishes the screen and requests a
 * Rong token.
 */
package com.calriria.yjy.ui.activity;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.LoginSuccessEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.ValidateUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity_back extends BaseActivity implements ResponseEngine.OnResponseListener {

    /**
     * Length of the SMS resend countdown in milliseconds; with the one-second interval used in
     * init, the button counts down from about 60.
     */
    private static final int SMS_TIME = 60 * 1000;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.loginP_phone_et)
    EditText mLoginPPhoneEt;
    @Bind(R.id.loginP_sms_et)
    EditText mLoginPSmsEt;
    @Bind(R.id.loginP_sms_btn)
    TextView mLoginPSmsBtn;
    @Bind(R.id.loginP_sms_layout)
    RelativeLayout mLoginPSmsLayout;
    @Bind(R.id.loginP_layout_input)
    RelativeLayout mLoginPLayoutInput;
    @Bind(R.id.login_tv_user_contract)
    TextView mLoginTvUserContract;
    @Bind(R.id.loginP_btn_login)
    Button mLoginPBtnLogin;

    @Bind(R.id.textView)
    TextView mTextView;
    @Bind(R.id.user_agreements)
    LinearLayout mUserAgreements;
    @Bind(R.id.login_layout_logins)
    LinearLayout mLoginLayoutLogins;
    @Bind(R.id.third_party_layout)
    RelativeLayout mThirdPartyLayout;

    /**
     * Created once in init, so the same instance is passed to register on every resume and to
     * unregister on every pause.
     */
    private MyUserCallBack mCbk;

    /**
     * A single timer reused for every successful code request; start is called only from the SMS
     * success path.
     */
    private TimeCount timeCount;
    private UserEngine userEngine;

    /**
     * Third condition updateLoginButton needs before it enables the login button; it starts as true.
     */
    private boolean isCheck = true;

    protected boolean isPhone = false;//手机号长度11位
    protected boolean isSms = false;//验证码长度不能小于1位
    protected boolean isTime = false;//验证码计时器正在计时

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_login_new;
    }

    @Override
    protected void init() {
        // Binding fills the view fields first; every line after it dereferences them.
        ButterKnife.bind(this);
        String yua = Global.getYUA();
        ULog.d("yua:" + yua);

        userEngine = new UserEngine();
        mCbk = new MyUserCallBack();
        timeCount = new TimeCount(SMS_TIME, 1000);


        //初始化登录按钮为不可点击状态
        mLoginPBtnLogin.setEnabled(false);

        // initEvent attaches the watchers after the button has been disabled, so the button stays
        // off until both inputs pass their checks.
        initTitle();
        initEvent();
    }

    private void initTitle() {

        mLoginTvUserContract.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//给文本下面加下划线
        mLoginTvUserContract.getPaint().setAntiAlias(true);

        // The left click finishes the activity; the trailing null passes no listener for the right
        // side.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "登录", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        }, null);
    }


    private void initEvent() {

        mLoginPPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts raw characters, not digits and not trimmed text, so a 10- or 12-character
                // entry clears isPhone; the full format check happens only in validatePhone on
                // click.
                if (s.length() == 11) {
                    isPhone = true;
                } else {
                    isPhone = false;
                }

                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLoginPSmsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any character counts, including a single space, because this length is taken
                // before the trim done in onClick.
                if (s.length() > 0) {
                    isSms = true;

                } else {
                    isSms = false;

                }
                updateLoginButton();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Each success handler wraps the raw ResponseItem in a ResponseEngine, whose listener receives
     * either an error code with a message or the response body; the fail handlers receive only an
     * int code, which ResultMessage maps to text.
     */
    protected class MyUserCallBack extends UserCallback.Stub {
        @Override
        public void onGetSmsCodeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSmsCodeSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String errMsg, ByteString binBody) {

                    // Re-enabling here undoes the disable done in onClick so the user can retry;
                    // the countdown starts only in onComplete.
                    mLoginPSmsBtn.setEnabled(true);
                    getProgressDlg().dismiss();
                    String msg = ResultMessage.getServiceErrorMessage(LoginActivity_back.this, err.getNumber(), errMsg);
                    com.calriria.yjy.utils.CustomToast.makeText(LoginActivity_back.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete(ByteString binBody) {

                    getProgressDlg().dismiss();
                    // Starting the timer keeps the SMS button disabled for the next minute, since
                    // onTick disables it again on every tick.
                    timeCount.start();

                    CustomToast.makeText(LoginActivity_back.this, CustomToast.ICON_SUCCESS, R.string.toast_sms_ok, Toast.LENGTH_SHORT).show();

                }
            });

            responseEngine.response(rsp);
        }

        @Override
        public void onGetSmsCodeFail(int errCode) {
            super.onGetSmsCodeFail(errCode);
            mLoginPSmsBtn.setEnabled(true);
            String msg = ResultMessage.getErrorCodeMessage(LoginActivity_back.this, errCode);
            CustomToast.makeText(LoginActivity_back.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onLoginSuccess(InterfaceProto.ResponseItem rsp) {
            super.onLoginSuccess(rsp);
            getProgressDlg().dismiss();
            // Passing the activity as listener routes the login reply to
            // LoginActivity_back.onError and onComplete below.
            ResponseEngine responseEngine = new ResponseEngine(LoginActivity_back.this);
            responseEngine.response(rsp);

        }


        @Override
        public void onLoginFail(int errCode) {
            super.onLoginFail(errCode);
            getProgressDlg().dismiss();
            ULog.e("onGetSmsCodeFail", errCode + "");
            String msg = ResultMessage.getErrorCodeMessage(LoginActivity_back.this, errCode);
            CustomToast.makeText(LoginActivity_back.this, msg, Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onGetRongTokenSuccess(InterfaceProto.ResponseItem rsp) {
            // The progress dialog dismissed here is the one shown in onComplete just before
            // getRongToken.
            super.onGetRongTokenSuccess(rsp);
            getProgressDlg().dismiss();
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String errMsg, ByteString binBody) {

                }

                @Override
                public void onComplete(ByteString binBody) {

                    ULog.d("获取融云token成功");

                }
            });

            responseEngine.response(rsp);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so the engine does not keep delivering to a paused
        // screen. An SMS reply that came while paused is lost, so the button is enabled again
        // unless the countdown runs.
        userEngine.register(mCbk);
        if (!isTime) {
            mLoginPSmsBtn.setEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(mCbk);
    }

    @OnClick({R.id.loginP_sms_btn, R.id.loginP_btn_login, R.id.login_tv_user_contract})
    public void onClick(View view) {

        // Both values are read, and the phone is stored in AccountManager, on every click,
        // including the user-contract link, before the switch picks an action.
        String phone = mLoginPPhoneEt.getText().toString().trim();
        String sms = mLoginPSmsEt.getText().toString().trim();
        AccountManager.getInstance().setPhone(phone);
        switch (view.getId()) {
            case R.id.loginP_sms_btn:
                if (validatePhone(phone)) {
                    // Disabled before the request so repeated taps cannot send a second code
                    // request; the callbacks re-enable it on failure.
                    mLoginPSmsBtn.setEnabled(false);
                    getProgressDlg().setMessage(R.string.loading_commit).show();
                    userEngine.getSmsCode(phone, "Login");

                }
                break;

            case R.id.loginP_btn_login:
                login(phone, sms);
                break;

            default:
                break;
        }
    }

    private void login(String phone, String sms) {

        // The && short-circuits, so the SMS check runs only when the phone passes validation.
        if (validatePhone(phone) && ValidateUtil.isSmsNull(this, false, sms)) {

            // The dialog is dismissed in onLoginSuccess or onLoginFail.
            getProgressDlg().setMessage(R.string.loading_commit).show();

            // The JPush device id is sent along with the login request.
            String udid = JPushInterface.getUdid(mContext);
            userEngine.login(phone, sms, udid);

        }
    }

    public void updateLoginButton() {
        // All three flags must be true; each watcher calls this after updating its own flag, so
        // the button reflects both fields after every edit.
        if (isSms && isPhone && isCheck) {
            mLoginPBtnLogin.setEnabled(true);//可点击
        } else {
            mLoginPBtnLogin.setEnabled(false);
        }
    }

    //校验手机号
    protected boolean validatePhone(String phone) {
        // The && short-circuits, so a phone that fails isPhoneNull never reaches isPhoneError.
        return ValidateUtil.isPhoneNull(this, true, phone)
                && ValidateUtil.isPhoneError(this, true, phone);
    }


    class TimeCount extends CountDownTimer {      //倒计时60秒，一次1秒

        /**
         * Built once in init with a 60000 ms duration and a 1000 ms interval.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Any IllegalStateException from updating the button is ignored, so the timer callback
            // cannot crash the app.
            try {
                mLoginPSmsBtn.setEnabled(false);
                isTime = true;  //计时器开始计时

                // Integer division truncates: 42300 ms remaining shows 42.
                mLoginPSmsBtn.setText(getString(R.string.toast_sms_s, millisUntilFinished / 1000));

            } catch (IllegalStateException ise) {
            }
        }

        @Override
        public void onFinish() {
            try {
                mLoginPSmsBtn.setEnabled(true);
                isTime = false;//计时器结束计时
                // Restores the button text and clears isTime, so onResume will again re-enable the
                // button.
                mLoginPSmsBtn.setText(R.string.login_sms_hint2);
            } catch (IllegalStateException ise) {
            }

        }

    }


    @Override
    public void onError(ErrProto.APP_ERROR_CODE err, String msg, ByteString binBody) {

        CustomToast.makeText(LoginActivity_back.this, msg, Toast.LENGTH_SHORT).show();
        // The first toast is shown for every error; this branch runs for every code except
        // AEC_PROFILE_NOT_COMPLETE and adds a debug log line.
        if (!err.equals(ErrProto.APP_ERROR_CODE.AEC_PROFILE_NOT_COMPLETE)) {
            CustomToast.makeText(LoginActivity_back.this, msg, Toast.LENGTH_SHORT).show();
            ULog.d("dev 错误码: ", err + " 错误信息: " + msg);
        }

    }

    @Override
    public void onComplete(ByteString binBody) {
        try {
            // If the body cannot be parsed, the exception is only printed, so no toast, event or
            // finish happens.
            AppInterfaceProto.LoginRsp loginRsp = AppInterfaceProto.LoginRsp.parseFrom(binBody);
            // isComplete is only logged; the same success path runs whether it is true or false.
            boolean isComplete = loginRsp.getIsComplete();
            ULog.d("onComplete....isComplete:" + isComplete);
            CustomToast.makeText(LoginActivity_back.this, CustomToast.ICON_SUCCESS, "登录成功", Toast.LENGTH_SHORT).show();

            // Other screens learn about the login through this event on the default EventBus.
            EventBus.getDefault().post(new LoginSuccessEvent());

            // finish does not end this method, so the dialog and the Rong token request below
            // still run.
            finish();
            getProgressDlg().setMessage(R.string.loading).show();
            userEngine.getRongToken();

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }
}
