/*
 * Logs a user in with a phone number and an SMS code. Text watchers on both inputs set flags that
 * decide whether the login button is enabled, and the SMS button validates the phone before asking
 * UserEngine for a code. A 60-second countdown starts only once the server confirms the code
 * request. Results come back through MyUserCallBack, which is registered only while the screen is
 * resumed, and login responses are routed to this activity's onError/onComplete through
 * ResponseEngine. After a successful login, the screen posts an event, either returns a result or
 * opens the home screen, then fetches a Rong token, while a keyboard listener rearranges the
 * layout as the soft keyboard opens and closes.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.UIUtil;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.ValidateUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import org.greenrobot.eventbus.EventBus;

public class LoginActivityV3 extends BaseActivity implements ResponseEngine.OnResponseListener {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.hint_phone)
    TextView mHintPhone;
    @Bind(R.id.loginP_phone_et)
    EditText mLoginPPhoneEt;
    @Bind(R.id.loginP_sms_btn)
    TextView mLoginPSmsBtn;
    @Bind(R.id.hint_sms)
    TextView mHintSms;
    @Bind(R.id.loginP_sms_et)
    EditText mLoginPSmsEt;
    @Bind(R.id.loginP_btn_login)
    Button mLoginPBtnLogin;
    @Bind(R.id.textView)
    TextView mTextView;
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    @Bind(R.id.fish_layout)
    RelativeLayout mFishLayout;
    @Bind(R.id.fish)
    ImageView mFish;
    @Bind(R.id.login_tv_user_contract)
    LinearLayout mLoginTvUserContract;
    @Bind(R.id.login_layout)
    LinearLayout mLoginLayout;
    /**
     * Countdown length in milliseconds; with the 1000 ms tick in init, the button text shows whole
     * seconds left, for example 42,300 ms left shows 42.
     */
    private static final int SMS_TIME = 60 * 1000;
    private TimeCount timeCount;
    private UserEngine userEngine;
    private MyUserCallBack mCbk;
    /**
     * Third condition checked by updateLoginButton; it starts true, so the phone and SMS flags
     * alone decide the button state.
     */
    private boolean isCheck = true;
    protected boolean isPhone = false;
    protected boolean isSms = false;
    /**
     * True while the countdown runs; onResume reads it so it does not re-enable the SMS button
     * during a countdown.
     */
    protected boolean isTime = false;
    private int mkeyHeight = 0;
    private int screenHeight;
    /**
     * Read from the "flag" intent extra, defaulting to -1; only the value 1 makes a successful
     * login finish with RESULT_OK instead of opening the home screen.
     */
    private int mFlag;
    private KeyboardChangeListener mKeyboardChangeListener;


    private boolean mIsFirstIn = true;
    /**
     * Tracks whether the screen is between onResume and onPause, so TimeCount.onFinish registers
     * the callback only while it is in front.
     */
    private boolean mIsResumed = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_v3;
    }

    @Override
    protected void init() {
        mIsFirstIn = true;
        // Views must be bound before any of the calls below touch them.
        ButterKnife.bind(this);
        userEngine = new UserEngine();
        mCbk = new MyUserCallBack();
        // The timer is created once here and started only by a confirmed SMS request, so the
        // countdown cannot run before the server accepts the request.
        timeCount = new TimeCount(SMS_TIME, 1000);
        // Stays disabled until both text watchers have reported valid input.
        mLoginPBtnLogin.setEnabled(false);
        mFlag = getIntent().getIntExtra("flag", -1);
        initTitle();
        initEvent();
    }

    private void initTitle() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "登录", 0, "", new View.OnClickListener() {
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

                // Only a length of exactly 11 counts, so 10 or 12 characters disable login; the
                // actual format is checked by validatePhone when a button is clicked.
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
                // Any non-empty code is enough here; checking its content is left to login.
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
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        // 软键盘的高度为屏幕的3分之一
        mkeyHeight = screenHeight / 3;
        // 初始化监听器对象
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        // The same LayoutParams object is captured once, changed on each keyboard event and set
        // again, so the new top margin takes effect on the layout.
        final LinearLayout.LayoutParams mParams  = (LinearLayout.LayoutParams) mLoginLayout.getLayoutParams();
        mKeyboardChangeListener
                .setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
                    @Override
                    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                        // When the keyboard is shown, the decorative fish views are hidden, the
                        // form moves up to a 10 dp margin and the title bar appears; when it is
                        // hidden, these steps are reversed with a 60 dp margin.
                        if (isShow) {
                            mFishLayout.setVisibility(View.GONE);
                            mFish.setVisibility(View.GONE);
                            Log.d(">>>>>>>>>crg", "输入法软键盘打开: ");
                            mParams.topMargin = UIUtil.dip2px(mContext,10);
                            mLoginLayout.setLayoutParams(mParams);
                            mTitleBar.setVisibility(View.VISIBLE);
                        } else {
                            mFishLayout.setVisibility(View.VISIBLE);
                            mFish.setVisibility(View.VISIBLE);
                            Log.d(">>>>>>>>>crg", "输入法软键盘关闭: ");
                            mParams.topMargin = UIUtil.dip2px(mContext,60);
                            mLoginLayout.setLayoutParams(mParams);
                            mTitleBar.setVisibility(View.GONE);
                        }
                    }
                });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // This call is paired with the unregister in onPause, so the callback only receives
        // results while the screen is in front. An SMS reply that came while paused is lost, so
        // the button is enabled again unless the countdown runs.
        userEngine.register(mCbk);
        mIsResumed = true;
        if (!isTime) {
            mLoginPSmsBtn.setEnabled(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResumed = false;
        // Pairs with the register in onResume, so no result callback reaches this screen while it
        // is paused.
        userEngine.unregister(mCbk);
    }

    @OnClick({R.id.loginP_sms_btn, R.id.loginP_btn_login, R.id.login_tv_user_contract,R.id.back})
    public void onClick(View view) {
        // Both fields are read, and the phone is stored in AccountManager, on every click,
        // including clicks on the contract row and back.
        String phone = mLoginPPhoneEt.getText().toString().trim();
        String smsCode = mLoginPSmsEt.getText().toString().trim();
        AccountManager.getInstance().setPhone(phone);
        switch (view.getId()) {
            case R.id.loginP_sms_btn:
                if (validatePhone(phone)) {
                    // The button is disabled before the request to block repeated requests; it is
                    // re-enabled by a failure callback, by onResume when no countdown runs, or by
                    // the timer finishing.
                    mLoginPSmsBtn.setEnabled(false);
                    userEngine.getSmsCode(phone, "Login");
                }
                break;
            case R.id.loginP_btn_login://登录
                login(phone, smsCode);
                break;
            case R.id.login_tv_user_contract:
                startActivity(LoginContractActivity.class);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void login(String phone, String smsCode) {

        // The progress dialog opens only when both checks pass; onLoginSuccess or onLoginFail
        // later dismisses it.
        if (validatePhone(phone) && ValidateUtil.isSmsNull(this, false, smsCode)) {
            getProgressDlg().setMessage(R.string.loading).show();
            String registrationID = JPushInterface.getRegistrationID(mContext);
            // The device's JPush registration ID is sent along with the phone and code.
            userEngine.login(phone, smsCode, registrationID);
        }
    }

    public void updateLoginButton() {
        if (isSms && isPhone && isCheck) {
            mLoginPBtnLogin.setEnabled(true);
        } else {
            mLoginPBtnLogin.setEnabled(false);
        }
    }

    protected boolean validatePhone(String phone) {
        // && stops at the first check that returns false, so the second check runs only when the
        // first one passes.
        return ValidateUtil.isPhoneNull(this, true, phone) && ValidateUtil.isPhoneError(this, true, phone);
    }


    @Override
    public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
        CustomToast.makeText(this,error,Toast.LENGTH_SHORT).show();
        if (err.equals(ErrProto.APP_ERROR_CODE.AEC_PROFILE_NOT_COMPLETE)) {

        } else {
            CustomToast.makeText(this, error, Toast.LENGTH_SHORT).show();
            ULog.d("lin 错误码: ", err + " 错误信息: " + error);
        }

    }

    @Override
    public void onComplete(ByteString binBody) {


        try {
            // If parsing throws, the catch only prints the trace, so no event is posted, no
            // navigation happens and no token is requested.
            AppInterfaceProto.LoginRsp loginRsp = AppInterfaceProto.LoginRsp.parseFrom(binBody);
            boolean isComplete = loginRsp.getIsComplete();
            ULog.d("onComplete....isComplete:" + isComplete);
            CustomToast.makeText(this, CustomToast.ICON_SUCCESS, "登录成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new LoginSuccessEvent());
            //若有其他页面进行登录操作，就需要关闭该页面，否则进入主页面
            if (mFlag == 1) {
                setResult(RESULT_OK);
                finish();
            } else {
                startActivity(new Intent(mContext, HomeTabActivity.class));
            }

            // The dialog is shown again for the token request and is dismissed in
            // onGetRongTokenSuccess; this step also runs after finish() when mFlag is 1.
            getProgressDlg().setMessage(R.string.loading).show();
            userEngine.getRongToken();


        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick keeps the SMS button disabled and marks the countdown as running, so onResume
         * cannot re-enable it halfway through.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // The null check skips updates when the view field is not set, and an
                // IllegalStateException from these calls is dropped so a tick never ends the timer
                // with an error.
                if (mLoginPSmsBtn != null) {
                    mLoginPSmsBtn.setEnabled(false);
                    isTime = true;
                    mLoginPSmsBtn.setText(getString(R.string.toast_sms_s, millisUntilFinished / 1000));
                }
            } catch (IllegalStateException e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                if (mLoginPSmsBtn != null) {
                    mLoginPSmsBtn.setEnabled(true);
                    isTime = false;
                    mLoginPSmsBtn.setText(R.string.login_sms_hint2);
                    // Registers only when the screen is in front, which keeps registration paired
                    // with the unregister in onPause.
                    if (mIsResumed) {
                        userEngine.register(mCbk);
                    }
                }
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * UserEngine calls these callbacks for each request; success responses are passed to a
     * ResponseEngine, which splits them into server errors and completed bodies.
     */
    protected class MyUserCallBack extends UserCallback.Stub {

        @Override
        public void onGetSmsCodeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSmsCodeSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // A server-side rejection re-enables the button without starting the
                    // countdown, so the user can ask again at once.
                    mLoginPSmsBtn.setEnabled(true);
                    getProgressDlg().dismiss();
                    String msg = ResultMessage.getServiceErrorMessage(LoginActivityV3.this, err.getNumber(), error);
                    CustomToast.makeText(LoginActivityV3.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // The countdown starts only after the server confirms that the code was sent.
                    timeCount.start();// 开始计时
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetSmsCodeFail(int errCode) {
            super.onGetSmsCodeFail(errCode);
            // Failures identified by an error code are turned into a message by ResultMessage; the
            // button is re-enabled just as in the server-error path.
            mLoginPSmsBtn.setEnabled(true);
            String msg = ResultMessage.getErrorCodeMessage(LoginActivityV3.this, errCode);
            CustomToast.makeText(LoginActivityV3.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onLoginSuccess(InterfaceProto.ResponseItem rsp) {
            super.onLoginSuccess(rsp);
            getProgressDlg().dismiss();
            // Passing the activity as the listener routes the login result to its onError and
            // onComplete methods above.
            ResponseEngine responseEngine = new ResponseEngine(LoginActivityV3.this);
            responseEngine.response(rsp);
        }

        @Override
        public void onLoginFail(int errCode) {
            super.onLoginFail(errCode);
            getProgressDlg().dismiss();
            ULog.e("onGetSmsCodeFail", "" + errCode);
            String msg = ResultMessage.getErrorCodeMessage(LoginActivityV3.this, errCode);
            CustomToast.makeText(LoginActivityV3.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onGetRongTokenSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetRongTokenSuccess(rsp);
            getProgressDlg().dismiss();
            // Errors from the token response are ignored, and success is only logged, so the token
            // request never blocks the screen after login.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {

                }

                @Override
                public void onComplete(ByteString binBody) {
                    ULog.d("获取融云token成功==" + AccountManager.getInstance().getRongToken());
                }
            });
            engine.response(rsp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here after super.onCreate as well as in init.
        ButterKnife.bind(this);
    }

}
