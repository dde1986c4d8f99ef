/*
 * Drives an SMS-code login: the user enters a phone number, requests a code, then submits it, and
 * a successful login routes to a home screen chosen by role. init registers the UserEngine
 * callback, fetches settings through a separate ServiceEngine, binds views and wires listeners,
 * and all button clicks funnel into onClick. SMS-code and login replies arrive in MyUserCallBack,
 * which unwraps them through ResponseEngine; the login reply lands in this activity's own onError
 * or onComplete. onComplete stores role and hgType, then startAnimation spins the logo and, once
 * it ends, picks the next activity from those two values and finishes.
 */
package com.calriria.yjy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.event.LoginSuccessEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.push.HWPush;
import com.calriria.yjy.push.Jpush;
import com.calriria.yjy.push.MiPush;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.RLScrollView;
import com.calriria.yjy.utils.AppUtils;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.EncryptUtils;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.Tools;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.ValidateUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import org.greenrobot.eventbus.EventBus;

/**登录
 *
 */
public class LoginActivity extends BaseActivity implements ResponseEngine.OnResponseListener {
    private static final String TAG = "LoginActivity123";
    /**
     * Length of the resend countdown in milliseconds, 60000, which gives sixty one-second ticks of
     * TimeCount.
     */
    private static final int SMS_TIME = 1000 * 60;
    /**
     * These flags are kept current by the text watchers and the timer: isPhone is true at exactly
     * 11 characters, isSms when the code field is non-empty, and isTime while the countdown runs.
     * onClick does not read them; it checks the text itself.
     */
    protected boolean isPhone = false;
    protected boolean isSms = false;
    protected boolean isTime = false;
    @Bind(R.id.loginP_phone_et)
    EditText mLoginPPhoneEt;
    @Bind(R.id.login_password)
    ClearEditText mLoginPassword;
    @Bind(R.id.loginP_sms_btn)
    TextView mLoginPSmsBtn;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.loginP_btn_login)
    TextView mLoginPBtnLogin;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    @Bind(R.id.iv_login_fish)
    ImageView mIvLoginFish;
    @Bind(R.id.scrollView)
    RLScrollView mScrollView;
    private KeyboardChangeListener mKeyboardChangeListener;//软键盘的高度变化的监听
    private InputMethodManager mInputmanger;//获取输入法
    private int mkeyHeight;//1/3的屏幕高度
    private UserEngine userEngine;
    private TimeCount timeCount;
    private MyUserCallBack mCbk;
    private RotateAnimation mRotateUpAnim;
    private static final long ROTATE_ANIM_DURATION = 1000;
    /**
     * Filled from the login reply in onComplete and read later by the delayed routing in
     * startAnimation and by isNewApp. Both are 0 until a reply arrives.
     */
    private long mRoleId;
    private int mHgType;
    private boolean isCheck = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_saas;
    }

    /**
     * Order matters here. The callback must be registered with userEngine before any click can
     * call getSmsCode or login. ButterKnife.bind must come before initView and initEvent, which
     * dereference the bound views. The settings request fired here is handled by MyCallback, apart
     * from login.
     */
    @Override
    protected void init() {
        new MiPush().registPush(this);//小米推送
        new Jpush().registPush(this);//极光推送
        new HWPush().registPush(this);//华为推送
        userEngine = new UserEngine();
        mCbk = new MyUserCallBack();
        userEngine.register(mCbk);

        ServiceEngine engine = new ServiceEngine();
        MyCallback cbk = new MyCallback();
        engine.register(cbk);
        engine.getSetting();

        mInputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so login replies arriving after destruction are
        // not delivered to this activity.
        userEngine.unregister(mCbk);
    }

    private void initView() {
        tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_phone.setTextColor(getResources().getColor(R.color.white_color));
        // Created once and reused. Each successful SMS request calls start() on it, restarting the
        // 60-second countdown in one-second steps.
        timeCount = new TimeCount(SMS_TIME, 1000);
    }

    private void initData() {
    }

    private void initEvent() {
        Tools.ui.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // For a display 1920 pixels high, this sets mkeyHeight to 640. Tools.ui.screenHeight is a
        // shared value overwritten here.
        mkeyHeight = Tools.ui.screenHeight / 3;
        mKeyboardChangeListener = new KeyboardChangeListener(LoginActivity.this);
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    // When the keyboard appears, the view scrolls to the bottom of its content
                    // (the first child's height) so the lower fields and login button stay
                    // visible. Hiding the keyboard leaves the scroll position as it is.
                    mScrollView.smoothScrollTo(0, mScrollView.getChildAt(0).getHeight());
                }
            }
        });
        mScrollView.setOnScrollListener(new RLScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldxX, int oldY) {
                // Each scroll event installs a new touch listener, replacing the previous one.
                // Returning true from onTouch consumes the event, so while isAtBottom() reports
                // true the scroll view's own touch handling is skipped.
                mScrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return mScrollView.isAtBottom();
                    }
                });
            }
        });

        mLoginPPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked: exactly 11 characters sets isPhone, and anything
                // else, including 12 or an empty field, clears it.
                if (s.length() == 11) {
                    isPhone = true;
                } else {
                    isPhone = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    isSms = true;
                } else {
                    isSms = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    @OnClick({R.id.back, R.id.loginP_btn_login, R.id.loginP_sms_btn,R.id.tv_phone})
    public void onClick(View v) {
        // Both fields are trimmed. The phone is saved to AccountManager on every click, including
        // back and the dial link, before the view ID is examined.
        String phone = mLoginPPhoneEt.getText().toString().trim();
        String smsCode = mLoginPassword.getText().toString().trim();
        AccountManager.getInstance().setPhone(phone);
        switch (v.getId()) {
            case R.id.loginP_sms_btn://获取验证码
                if (validatePhone(phone)) {
                    // The button is disabled at once so a second request cannot go out while the
                    // first is pending. It is enabled again on failure in MyUserCallBack, or by
                    // TimeCount.onFinish after a success.
                    mLoginPSmsBtn.setEnabled(false);
                    userEngine.getSmsCode(phone, "Login");
                }
                break;
            case R.id.loginP_btn_login://登录
                login(phone, smsCode);
                // The keyboard is hidden even when login() stops at validation.
                mInputmanger.hideSoftInputFromWindow(mLoginPassword.getWindowToken(), 0);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_phone://拨客服电话

                if(AppUtils.isPad(mContext)){
                    CustomToast.makeAndShow("你的设备不支持打电话功能，无法使用！");
                }else{
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. Devices that AppUtils classes as tablets get a toast instead.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "4000000000");
                    intent.setData(data);
                    startActivity(intent);
                }
                break;

        }
    }


    /**
     * Runs only if validatePhone passes. An empty code shows a toast and sends nothing; otherwise
     * a progress dialog is shown, and the login callbacks dismiss it.
     */
    private void login(String phone, String smsCode) {
        if (validatePhone(phone)) {
            if (TextUtils.isEmpty(smsCode)) {
                CustomToast.makeAndShow(R.string.toast_sms_null);
            } else {
                getProgressDlg().setMessage(R.string.loading).show();
                String pwd = smsCode;
                // Codes of six or more characters are hashed before sending, and shorter ones go
                // as typed. For example, "1234" is sent unchanged, while "123456" goes through
                // EncryptUtils.encryptMD5ToString.
                if (pwd.length() >= 6) {
                    pwd = EncryptUtils.encryptMD5ToString(pwd);
                }
                // The reply arrives in MyUserCallBack.onLoginSuccess or onLoginFail.
                userEngine.login(phone, pwd, "");
            }
        }
    }

    protected boolean validatePhone(String phone) {
        // The && short-circuits, so isPhoneError is skipped when isPhoneNull returns false. The
        // result is true only when both checks return true.
        return ValidateUtil.isPhoneNull(this, true, phone) &&
                ValidateUtil.isPhoneError(this, true, phone);
    }


    /**
     * Receives UserEngine results for the SMS-code and login requests. Success callbacks hand the
     * raw ResponseItem to a ResponseEngine, which reports either onError or onComplete. Failure
     * callbacks get only an integer code and turn it into a toast through ResultMessage.
     */
    protected class MyUserCallBack extends UserCallback.Stub {
        @Override
        public void onGetSmsCodeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSmsCodeSuccess(rsp);
            // A server error inside a delivered reply also enables the button again so the user
            // can retry. Only onComplete starts the countdown.
            ResponseEngine engine = new ResponseEngine(
                    new ResponseEngine.OnResponseListener() {
                        @Override
                        public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                            mLoginPSmsBtn.setEnabled(true);
                            getProgressDlg().dismiss();

                            String msg = ResultMessage.getServiceErrorMessage(LoginActivity.this,
                                    err.getNumber(), error);
                            CustomToast.makeText(LoginActivity.this,
                                    msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete(ByteString binBody) {
                            getProgressDlg().dismiss();
                            // Because the timer starts here and not at click time, the countdown
                            // shows only after the server accepted the request. TimeCount then
                            // keeps the button disabled until it finishes.
                            timeCount.start();
                            ULog.d(TAG, "获取短信验证码成功");
                        }
                    });
            engine.response(rsp);
        }

        @Override
        public void onGetSmsCodeFail(int errCode) {
            super.onGetSmsCodeFail(errCode);
            mLoginPSmsBtn.setEnabled(true);
            String msg = ResultMessage.getErrorCodeMessage(LoginActivity.this, errCode);
            CustomToast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onLoginSuccess(InterfaceProto.ResponseItem rsp) {
            super.onLoginSuccess(rsp);
            getProgressDlg().dismiss();
            // Passing the activity as the listener routes the parsed login reply to
            // LoginActivity.onError or onComplete below.
            ResponseEngine engine = new ResponseEngine(LoginActivity.this);
            engine.response(rsp);
        }

        @Override
        public void onLoginFail(int errCode) {
            super.onLoginFail(errCode);
            getProgressDlg().dismiss();
            ULog.e("onGetSmsCodeFail", "" + errCode);
            String msg = ResultMessage.getErrorCodeMessage(LoginActivity.this, errCode);
            CustomToast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts down the resend delay on the SMS button, built in initView with SMS_TIME and a 1000
     * ms interval. Both callbacks skip work when the button field is null, as after unbind, and
     * ignore IllegalStateException.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                if (mLoginPSmsBtn != null) {
                    mLoginPSmsBtn.setEnabled(false);
                    isTime = true;
                    // Shows the whole seconds left, rounded down: with 59400 ms remaining, the
                    // label gets "59".
                    mLoginPSmsBtn.setText(getString(R.string.toast_sms_s, "" + millisUntilFinished / 1000));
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
                    // Restores the button's resting label and enables it again so a new code can
                    // be requested.
                    mLoginPSmsBtn.setText(R.string.login_sms_hint2);
                }
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * 登录成功带的动画
     */
    private void startAnimation() {
        //初始化旋转动画
        mRotateUpAnim = new RotateAnimation(0, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after keeps the image at its final rotation once the one-second spin ends, instead
        // of snapping back.
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mIvLoginFish.startAnimation(mRotateUpAnim);
        mRotateUpAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon is swapped to the success image, then the routing waits a further 500
                // ms on the main thread.
                mIvLoginFish.setImageResource(R.drawable.saas_login_success_tip);
                //登录成功
                ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeAndShowSuccess("登录成功");
                        // The branches are checked in order and the first match wins. DUDAO and
                        // HEALTH_MANAGER roles, or an HG role with the JI_GOU type, go to
                        // HomeTabActivity. Next, isNewApp accounts go to NewHomeTabActivity. Last,
                        // an HG role with hgType 0 or below goes to HomeTabActivity.
                        if (AccountManager.USER_ROLE_DUDAO == mRoleId || AccountManager.USER_ROLE_HEALTH_MANAGER == mRoleId || (AccountManager.USER_ROLE_HG == mRoleId && AccountManager.HG_TYPE_JI_GOU == mHgType)) {
                            startActivity(HomeTabActivity.class);
                        } else if (isNewApp()) {//新版本账号
                            startActivity(NewHomeTabActivity.class);
                        } else if (AccountManager.USER_ROLE_HG == mRoleId && mHgType <= 0) {
                            startActivity(HomeTabActivity.class);
                        }
                        // finish() runs in every case, so a role that matches none of the branches
                        // closes the login screen without opening another.
                        finish();
                    }
                }, 500);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 判断是否是新版本账号
     */
    private boolean isNewApp() {
        // True for an HG role whose hgType is JU_JIA or ZI_ZHAO, and for the CUSTOME_MANAGER,
        // NURSE_BOSS and NURSE roles whatever their hgType.
        return (AccountManager.USER_ROLE_HG == mRoleId && AccountManager.HG_TYPE_JU_JIA == mHgType) || (AccountManager.USER_ROLE_HG == mRoleId && AccountManager.HG_TYPE_ZI_ZHAO == mHgType) || AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId || AccountManager.USER_ROLE_NURSE_BOSS == mRoleId || AccountManager.USER_ROLE_NURSE == mRoleId;
    }

    /**
     * Called when the login reply carries a server error. The message is shown as given, and the
     * code field is cleared so a code is entered again.
     */
    @Override
    public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
        CustomToast.makeText(this, error, Toast.LENGTH_SHORT).show();
        // AEC_PROFILE_NOT_COMPLETE is shown but not logged; every other code is also written to
        // the debug log.
        if (!err.equals(ErrProto.APP_ERROR_CODE.AEC_PROFILE_NOT_COMPLETE)) {
            ULog.d("lin 错误码: ", err + " 错误信息: " + error);
        }
        mLoginPassword.setText("");
    }

    @Override
    public void onComplete(ByteString binBody) {
        // The dialog is dismissed before parsing, so it closes even if the body fails to parse. A
        // parse failure only prints the stack trace, and no routing happens.
        getProgressDlg().dismiss();
        try {
            AppInterfaceProto.LoginRsp login = AppInterfaceProto.LoginRsp.parseFrom(binBody);
            boolean isComplete = login.getIsComplete();
            // Stored both in the fields, which the delayed routing reads, and in AccountManager.
            mRoleId = login.getRoleId();
            mHgType = login.getHgType();
            AccountManager.getInstance().setRoleId(mRoleId);//保存roleId
            AccountManager.getInstance().setHgType(mHgType);//保存hgType
            ULog.d("onComplete....isComplete:" + isComplete);
            // The event is posted before the animation starts, so EventBus subscribers hear of the
            // login about 1.5 seconds before the next activity opens (a one-second spin plus the
            // 500 ms delay).
            EventBus.getDefault().post(new LoginSuccessEvent());
            //登录成功
            startAnimation();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the settings reply requested in init. It saves the parsed GetSettingRsp in
     * AccountManager; the lines after that only read back the first item, language and medicare
     * entries for logging.
     */
    class MyCallback extends ServiceCallback.Stub {
        @Override
        public void onGetSettingSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSettingSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(
                    new ResponseEngine.OnResponseListener() {
                        @Override
                        public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                            CustomToast.makeAndShow(error);
                        }

                        @Override
                        public void onComplete(ByteString binBody) {
                            try {
                                AppInterfaceProto.GetSettingRsp settings = AppInterfaceProto.GetSettingRsp.parseFrom(binBody);
                                AccountManager.getInstance().saveSettingRsp(settings);
                                // get(0), getLanguageList(0) and getMedicareList(0) throw
                                // IndexOutOfBoundsException when a list is empty. The catch below
                                // absorbs it, and because saveSettingRsp ran first, the settings
                                // stay stored.
                                SaasModelPROTO.IndexServiceItem indexServiceItem = settings.getItemsList().get(0);
                                AppInterfaceProto.GetSettingRsp settingRsp = AccountManager.getInstance().getSettings();
                                ULog.d(TAG, settingRsp.getLanguageList(0).getName() + "::" + indexServiceItem.getIconDesc());
                                Log.d(TAG, "medicare=====login====" + settingRsp.getMedicareList(0).getMedicare());
                            } catch (InvalidProtocolBufferException e) {
                                e.printStackTrace();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }

                        }
                    });
            engine.response(rsp);
        }
    }


}
