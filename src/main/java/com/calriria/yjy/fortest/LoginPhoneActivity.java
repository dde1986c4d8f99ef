/*
 * Runs a phone-number and SMS-code login screen. Input listeners keep three flags that decide
 * whether the login button is enabled. The SMS button validates the phone, asks UserEngine for a
 * code and, once that response completes, starts a 60-second countdown on the button. Login sends
 * the phone, code and push registration id; the result comes back through MyUserCallBack, which is
 * registered only while the screen is resumed, and is parsed by ResponseEngine into this
 * activity's onError or onComplete, and onComplete then requests a Rong token. A progress dialog
 * is shown before each request and dismissed in its callback.
 */
package com.calriria.yjy.fortest;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LinkTextView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.ValidateUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * 登录
 */
public class LoginPhoneActivity extends BaseActivity implements ResponseEngine.OnResponseListener {


    @Bind(R.id.loginP_title)
    TextView mLoginPTitle;
    @Bind(R.id.loginP_phone_et)
    EditText mLoginPPhoneEt;
    @Bind(R.id.loginP_phone_hint)
    TextView mLoginPPhoneHint;
    @Bind(R.id.loginP_divider)
    View mLoginPDivider;
    @Bind(R.id.loginP_sms_et)
    EditText mLoginPSmsEt;
    @Bind(R.id.loginP_sms_btn)
    TextView mLoginPSmsBtn;
    @Bind(R.id.loginP_sms_hint)
    TextView mLoginPSmsHint;
    @Bind(R.id.loginP_layout_input)
    RelativeLayout mLoginPLayoutInput;
    @Bind(R.id.loginP_agreement_iv)
    CheckBox mLoginPAgreementIv;
    @Bind(R.id.loginP_agreement_tv)
    LinkTextView mLoginPAgreementTv;
    @Bind(R.id.loginP_layout_agreement)
    RelativeLayout mLoginPLayoutAgreement;
    @Bind(R.id.loginP_view)
    View mLoginPView;
    @Bind(R.id.loginP_agreement)
    RelativeLayout mLoginPAgreement;
    @Bind(R.id.loginP_login)
    Button mLoginPLogin;
    /**
     * Flags read by updateLoginButton: isCheck mirrors the agreement checkbox and starts true,
     * isPhone is set when the phone field holds exactly 11 characters, and isSms is set when the
     * code field is non-empty; isTime is true while the countdown ticks.
     */
    private boolean isCheck = true;
    protected boolean isPhone = false;
    protected boolean isSms = false;
    protected boolean isTime = false;

    /**
     * userEngine issues the SMS, login and Rong token requests; mCbk receives their results only
     * between onResume and onPause.
     */
    private UserEngine userEngine;
    private MyUserCallBack mCbk;
    private TimeCount timeCount;
    private static final int SMS_TIME = 60 * 1000;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        String sid = AccountManager.getInstance().getSid();
        String rongToken = AccountManager.getInstance().getRongToken();
        String yua = Global.getYUA();
        // Logs only whether a session id and a Rong token are present, not their values, along
        // with the YUA string.
        ULog.d("hasSid===" + (sid != null) + "==yua:" + yua + "//hasRongToken: " + (rongToken != null));

        userEngine = new UserEngine();
        mCbk = new MyUserCallBack();
        // The timer is created here but started only after a code request completes successfully.
        timeCount = new TimeCount(SMS_TIME, 1000);
        // The button starts disabled because isPhone and isSms start false, even though isCheck
        // starts true.
        mLoginPLogin.setEnabled(false);

        initEvent();
    }

    private void initEvent() {
        mLoginPAgreementTv.setTextIsSelectable(true);
        mLoginPAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Each change to the checkbox or either field recomputes the button state, so the button
        // follows the inputs as they change.
        mLoginPAgreementIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheck = b;
                updateLoginButton();
            }
        });
        mLoginPPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Length alone sets isPhone: any 11 characters enable the button, and the full
                // format check runs in validatePhone on click.
                if (charSequence.length() == 11) {
                    isPhone = true;
                } else {
                    isPhone = false;
                }
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mLoginPSmsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    isSms = true;
                } else {
                    isSms = false;
                }
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause pairs each register with one unregister,
        // so mCbk handles results only while the screen is in the foreground.
        userEngine.register(mCbk);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(mCbk);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching the SMS button after the activity is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.loginP_sms_btn, R.id.loginP_login})
    public void onClick(View view) {
        // Both fields are read and trimmed for either button, so leading or trailing spaces never
        // reach validation or a request.
        String phone = mLoginPPhoneEt.getText().toString().trim();
        String smsCode = mLoginPSmsEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.loginP_sms_btn:
                if (validatePhone(phone)) {
                    // Disabled before the request so it cannot be pressed again; the error branch
                    // re-enables it, and the success branch leaves it to the countdown.
                    mLoginPSmsBtn.setEnabled(false);
                    this.getProgressDlg().setMessage(R.string.loading_commit).show();
                    userEngine.getSmsCode(phone, "Login");
                }
                break;
            case R.id.loginP_login:
                login(phone, smsCode);
                break;
        }
    }


    /**
     * Because of short-circuit evaluation, the SMS code check is not reached when the phone check
     * fails, and no request is sent unless both pass.
     */
    private void login(String phone, String smsCode) {
        if (validatePhone(phone) && ValidateUtil.isSmsNull(this, false, smsCode)) {
            this.getProgressDlg().setMessage(R.string.loading_commit).show();
            // The device's JPush registration id is sent along with the phone and code.
            String registrationID = JPushInterface.getRegistrationID(mContext);
            userEngine.login(phone, smsCode,registrationID);
        }
    }


    /**
     * Enabled only when all three flags hold, for example an 11-character phone, a one-character
     * code and the agreement checked; clearing any of them disables it again.
     */
    public void updateLoginButton() {
        if (isSms && isPhone && isCheck) {
            mLoginPLogin.setEnabled(true);
        } else {
            mLoginPLogin.setEnabled(false);
        }
    }


    /**
     * 验证手机号
     *
     * @param phone
     * @return true:通过验证，不为空且格式正确
     * false:不通过
     */
    protected boolean validatePhone(String phone) {
        // Returns true only when both ValidateUtil calls return true; the second call is skipped
        // when the first returns false.
        if (ValidateUtil.isPhoneNull(this, true, phone)) {
            if (ValidateUtil.isPhoneError(this, true, phone)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Receives the error branch of the login response, because onLoginSuccess passes the response
     * to a ResponseEngine with this activity as listener; the dialog was already dismissed there.
     */
    @Override
    public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
        //资料未完善时不提示
        if (!err.equals(ErrProto.APP_ERROR_CODE.AEC_PROFILE_NOT_COMPLETE)) {
            CustomToast.makeText(this,error,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the body as LoginRsp; isComplete is only logged. The dialog is shown again for the
     * Rong token request and dismissed in onGetRongTokenSuccess. A body that fails to parse is
     * only printed, with no toast and no token request.
     */
    @Override
    public void onComplete(ByteString binBody) {
        try {
            AppInterfaceProto.LoginRsp loginRsp = AppInterfaceProto.LoginRsp.parseFrom(binBody);
            boolean isComplete = loginRsp.getIsComplete();
            ULog.d("onComplete....isComplete:" + isComplete);
            CustomToast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            this.getProgressDlg().setMessage(R.string.loading_commit).show();
            userEngine.getRongToken();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives UserEngine results for this screen. Each success callback gets a raw ResponseItem,
     * which ResponseEngine splits into onError and onComplete, so a success callback can still end
     * in the error branch.
     */
    protected class MyUserCallBack extends UserCallback.Stub {
        @Override
        public void onGetSmsCodeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSmsCodeSuccess(rsp);
            // Both branches dismiss the dialog, but only completion starts the countdown, so after
            // an error the SMS button can be used again at once.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    mLoginPSmsBtn.setEnabled(true);
                    LoginPhoneActivity.this.getProgressDlg().dismiss();
                    String msg = ResultMessage.getServiceErrorMessage(LoginPhoneActivity.this, err.getNumber(), error);
                    CustomToast.makeText(LoginPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onComplete(ByteString binBody) {
                    LoginPhoneActivity.this.getProgressDlg().dismiss();
                    timeCount.start();
                    CustomToast.makeText(LoginPhoneActivity.this, CustomToast.ICON_SUCCESS, R.string.toast_sms_ok
                            , Toast.LENGTH_SHORT).show();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onLoginSuccess(InterfaceProto.ResponseItem rsp) {
            super.onLoginSuccess(rsp);
            // The dialog is dismissed before parsing; onComplete may show it again for the token
            // request.
            LoginPhoneActivity.this.getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(LoginPhoneActivity.this);
            engine.response(rsp);
        }

        @Override
        public void onLoginFail(int errCode) {
            // A failure carries only an int code, which ResultMessage maps to text; the entered
            // phone and code are kept.
            super.onLoginFail(errCode);
            LoginPhoneActivity.this.getProgressDlg().dismiss();
            ULog.e("onGetSmsCodeFail", "" + errCode);
            String msg = ResultMessage.getErrorCodeMessage(LoginPhoneActivity.this, errCode);
            CustomToast.makeText(LoginPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onGetRongTokenSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetRongTokenSuccess(rsp);
            // Ends the dialog shown in onComplete; the token result is only logged on completion
            // and ignored on error.
            LoginPhoneActivity.this.getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {

                }

                @Override
                public void onComplete(ByteString binBody) {
                    ULog.d("获取融云token成功");
                }
            });
            engine.response(rsp);
        }
    }

    /**
     * 计算短信显示
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Re-enables the SMS button, clears isTime and restores the button label; an
         * IllegalStateException from these calls is swallowed.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            try {
                mLoginPSmsBtn.setEnabled(true);
                isTime = false;
                mLoginPSmsBtn.setText(R.string.login_sms_hint2);
            } catch (IllegalStateException e) {
            }

        }

        /**
         * The button stays disabled while ticking.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            try {
                mLoginPSmsBtn.setEnabled(false);
                isTime = true;
                // Shows whole seconds by integer division: for example, 45300 ms left gives 45 in
                // the toast_sms_s text.
                mLoginPSmsBtn.setText(getString(R.string.toast_sms_s, millisUntilFinished / 1000));
            } catch (IllegalStateException e) {
            }

        }
    }
}
