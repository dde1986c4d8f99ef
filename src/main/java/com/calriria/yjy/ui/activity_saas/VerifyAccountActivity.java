/*
 * Checks whether a member exists for an entered phone number before an order is started, and
 * creates the member with an SMS code when none is found. Taps on the action button go through
 * doActions, which acts on mState. Requests go out through ServiceEngine, and their answers reach
 * the registered Callback, which sets mState, mUserId and the screen. A found member, a member
 * signed up with a four-digit code, or a random account made from the dialog each end in
 * startCreateOrderAct. That method stores the user id, opens the order screen chosen by the
 * intent's flag and closes this one.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

public class VerifyAccountActivity extends BaseActivity {


    /**
     * States for doActions: the Callback moves 0 to 1 when the member exists, 0 to 2 when not, and
     * to 4 after sign-up; reverView2Init returns to 0.
     */
    public static final int STATE_USER_DEFULT = 0;
    public static final int STATE_USER_EXIST = 1;
    public static final int STATE_USER_NOT_EXIST = 2;
    public static final int STATE_SMS_CODE = 3;
    public static final int STATE_CREAT_SUCCESS = 4;
    /**
     * One minute in milliseconds; with one-second ticks the button counts down in whole seconds,
     * so for example 45500 ms left shows 45.
     */
    private static final int SMS_TIME = 1000 * 60;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.top)
    RelativeLayout mTop;
    @Bind(R.id.et_phone)
    ClearEditText mEtPhone;
    @Bind(R.id.et_sms_code)
    ClearEditText mEtSmsCode;
    @Bind(R.id.tv_action_btn)
    TextView mTvActionBtn;
    @Bind(R.id.tv_tips)
    TextView mTvTips;
    @Bind(R.id.ll_code)
    LinearLayout mLlCode;
    @Bind(R.id.tv_no_account)
    TextView mTvNoAccount;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    private ServiceEngine mEngine;
    private Callback mCallback;
    private TimeCount mTimeCount;
    private int mState = STATE_USER_DEFULT;    //default
    /**
     * Comes from the intent extra flag, and is -1 when absent. 1 opens AddNormalOrderActivity and
     * 2 opens AddHospOrderActivity. Any other value opens AddInsureOrderAct and retitles the
     * screen.
     */
    private int mFlag;
    /**
     * Set by every successful lookup, sign-up or random-account response and passed on to the
     * order screen.
     */
    private long mUserId;
    private boolean mHasDiffno;
    /**
     * Keeps a four-digit code from being sent again while a sign-up request is outstanding; only
     * the two sign-up callbacks clear it.
     */
    private boolean isRequesting;


    @Override
    protected void initBeforeSetContentview() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verify_account;
    }


    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mTimeCount = new TimeCount(SMS_TIME, 1000);
        // Read before initView, which uses it to choose the title.
        mFlag = getIntent().getIntExtra("flag", -1);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        AppInterfaceProto.GetHgInfoRsp userInfo = AccountManager.getInstance().getUserInfo();
        mHasDiffno = userInfo.getHasDiffno();
        // INVISIBLE rather than GONE keeps the link's space in the layout.
        if (mHasDiffno) {
            mTvNoAccount.setVisibility(View.VISIBLE);
        } else {
            mTvNoAccount.setVisibility(View.INVISIBLE);
        }

        if (mFlag != 1 && mFlag != 2) {
            mTvTitle.setText("新增长护险申请");
        }


    }

    /**
     * Puts the screen back to the start state after the phone field is cleared; mUserId and
     * isRequesting keep their values.
     */
    private void reverView2Init() {
        if (mHasDiffno) {
            mTvNoAccount.setVisibility(View.VISIBLE);
        } else {
            mTvNoAccount.setVisibility(View.INVISIBLE);

        }
        mLlCode.setVisibility(View.INVISIBLE);
        mState = STATE_USER_DEFULT;
        mTvActionBtn.setText("下单");
        mTvActionBtn.setEnabled(true);
        // cancel stops the ticks without calling onFinish, so the text set above stays.
        mTimeCount.cancel();
    }

    private void initData() {
    }

    private void initEvent() {
        mEtPhone.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Clearing the number resets the flow, so the next tap checks the new number from
                // scratch.
                if (TextUtils.isEmpty(text)) {
                    reverView2Init();
                } else if (text.length() == 11) {
                    hideKeyBoard(mEtPhone);
                }
            }
        });

        mEtSmsCode.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                String msgCode = mEtSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(msgCode)) {
                    // White is the normal code color; this undoes the error color set in
                    // onSignUserSuccess once the field is emptied.
                    mEtSmsCode.setTextColor(getResources().getColor(R.color.white_color));
                } else if (msgCode.length() == 4 && !isRequesting) {
                    isRequesting = true;
                    final String phone = mEtPhone.getText().toString().trim();
                    mEngine.signUserReq(phone, msgCode);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_no_account, R.id.tv_action_btn})
    public void onClick(View view) {
        final String phone = mEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                hideKeyBoard(mEtPhone);
                finish();
                break;
            case R.id.tv_no_account:
                hideKeyBoard(mEtPhone);
                new AlertView("是否使用随机账号创建订单？", "", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Cancel closes the dialog with no request; confirm shows progress, which
                        // onCreateDiffnoUserSuccess dismisses.
                        if (position == AlertView.CANCELPOSITION) {
                            return;
                        }
                        getProgressDlg().show();
                        mEngine.createDiffnoUser();
                    }
                }).show();
                break;
            case R.id.tv_action_btn:
                doActions(phone);

                break;
        }
    }

    private void doActions(String phone) {
        switch (mState) {
            case STATE_USER_DEFULT:
                // An empty number only shows a tip, and no request is made.
                if (TextUtils.isEmpty(phone)) {
                    mTvTips.setText("请先输入会员账号");
                    return;
                }
                //检索会员是否存在
                getProgressDlg().show();
                // The progress dialog shown here is dismissed in both branches of
                // onCheckUserExistSuccess.
                mEngine.checkUserExist(phone);
                break;
            case STATE_USER_EXIST:   //下单
                // Goes straight to ordering with the mUserId stored by the lookup.
                startCreateOrderAct(phone);
                break;
                //获取验证码
            case STATE_USER_NOT_EXIST:
                // No progress dialog is shown here. On success the countdown starts and the button
                // stays disabled until it ends, so a second code is not requested early.
                mEngine.getSmsCode(phone, 0);
                break;

            case STATE_SMS_CODE:
                // Only checks that a code was typed; the sign-up request itself is sent by the
                // code field's text listener.
                String code = mEtSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)){
                    CustomToast.makeAndShow("请输入验证码");
                    return;
                }

                break;
            case STATE_CREAT_SUCCESS:
                // Reached after sign-up succeeded, with mUserId holding the new member's id.
                startCreateOrderAct(phone);

                break;
        }
    }

    private void startCreateOrderAct(String phone) {
        // The id is stored in AccountManager before the order screen opens.
        AccountManager.getInstance().setOtherUserId(mUserId);

        Bundle bundle = new Bundle();

        // On the random-account path, the phone passed in is the generated diffno, not the typed
        // number.
        bundle.putString("phone", phone);
        bundle.putLong("user_id", mUserId);
        if (mFlag == 1) {
            startActivity(AddNormalOrderActivity.class, bundle);
        } else if (mFlag == 2) {
            startActivity(AddHospOrderActivity.class, bundle);
        } else {
            startActivity(AddInsureOrderAct.class, bundle);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onFinish is called by hand after cancel so the button text and enabled state are
        // restored; it checks mTvActionBtn for null itself.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount.onFinish();
        }
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // 参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows remaining whole seconds through toast_sms_s; an IllegalStateException from the
         * update is swallowed so the timer keeps going.
         */
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            try {
                if (mTvActionBtn != null) {
                    mTvActionBtn.setText(getString(R.string.toast_sms_s, "" + (millisUntilFinished / 1000)));
                }
            } catch (IllegalStateException e) {
            }
        }

        /**
         * Re-enables the button with login_sms_hint2. mState is still STATE_USER_NOT_EXIST, so the
         * next tap requests a new code.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            try {
                if (mTvActionBtn != null) {
                    mTvActionBtn.setText(R.string.login_sms_hint2);
                    mTvActionBtn.setEnabled(true);
                    mTimeCount.cancel();
                }
            } catch (IllegalStateException e) {
            }
        }
    }


    /**
     * Each handler hands the response to a ResponseEngine with onError and onComplete listeners. A
     * body that fails to parse in onComplete is only printed, which leaves mState and the screen
     * unchanged.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override

        public void onCreateDiffnoUserSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCreateDiffnoUserSuccess(rsp);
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
                        // The response gives the new account's id and its diffno, which is passed
                        // on in place of a phone number.
                        AppInterfaceProto.CreateDisffnoUserRsp disffnoUserRsp = AppInterfaceProto.CreateDisffnoUserRsp.parseFrom(binBody);
                        mUserId = disffnoUserRsp.getUserId();
                        String diffno = disffnoUserRsp.getDiffno();
                        startCreateOrderAct(diffno);

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }


            });
            engine.response(rsp);
        }

        @Override
        public void onGetSmsCodeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSmsCodeSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // On error only a toast is shown; mState and the enabled button are unchanged,
                    // so the user can tap again.
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // mState stays at STATE_USER_NOT_EXIST, and the disabled button shows the
                    // countdown until onFinish re-enables it.
                    mState = STATE_USER_NOT_EXIST;
                    mTimeCount.start();
                    mTvActionBtn.setEnabled(false);
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onCheckUserExistSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCheckUserExistSuccess(rsp);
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
                        AppInterfaceProto.UserExistRsp rsp = AppInterfaceProto.UserExistRsp.parseFrom(binBody);
                        mUserId = rsp.getUserId();
                        // A positive id means the member exists; zero or less is treated as not
                        // found.
                        if (mUserId > 0) {
                            //存在
                            mState = STATE_USER_EXIST;
                            mTvActionBtn.setText("下单");
                            String phone = mEtPhone.getText().toString().trim();
                            startCreateOrderAct(phone);
                        } else {
                            //不存在
                            mState = STATE_USER_NOT_EXIST;
                            mTvActionBtn.setText("发送验证码");
                            mTvTips.setText("未检索到该会员\n请创建新账号");
                            // Shows the code row and hides the random-account link while a new
                            // account is being made.
                            mLlCode.setVisibility(View.VISIBLE);
                            mTvNoAccount.setVisibility(View.INVISIBLE);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            engine.response(rsp);
        }

        @Override
        public void onSignUserSuccess(InterfaceProto.ResponseItem rsp) {
            super.onSignUserSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error,
                                    ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    // Clearing isRequesting allows a retry: deleting a digit and typing another
                    // sends the new four-digit code.
                    mTvTips.setText(error);
                    isRequesting = false;
                    // The error color stays until the code field is emptied, when the code
                    // listener resets it to white.
                    mEtSmsCode.setTextColor(getResources().getColor(R.color.item_left_bar_color_6));
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // Cleared before parsing so a bad body does not block later sign-up
                        // attempts.
                        isRequesting = false;
                        AppInterfaceProto.SignUserRsp userRsp = AppInterfaceProto.SignUserRsp.parseFrom(binBody);
                        mUserId = userRsp.getUserId();
                        mState = STATE_CREAT_SUCCESS;
                        mTvActionBtn.setText("下单");
                        mTvTips.setText("创建账号成功");
                        String phone = mEtPhone.getText().toString().trim();
                        // The typed phone, not a generated one, goes to the order screen.
                        startCreateOrderAct(phone);

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);

        }


    }

}
