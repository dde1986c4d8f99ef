/*
 * Runs the settings screen: it shows entries by role and dev mode, opens sub-screens, toggles the
 * user's on-duty status behind a confirmation dialog and signs the user out. init binds the views,
 * creates a ServiceEngine and registers the Callback before initViews, because initViews may call
 * getSetting and that reply arrives through the callback; onDestroy unregisters it. isCheck
 * mirrors the on-duty switch, and each programmatic change to the switch after setup detaches its
 * change listener first so the change does not reopen the confirmation dialog. Logout goes through
 * unBindPushToken, which unbinds the stored push token on the server and calls logout on success,
 * or calls it at once when no token is stored.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.datas.CommonDatabaseHelper;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.push.RomUtils;
import com.calriria.yjy.ui.activity_saas.EnvironmentActivity;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.ULog;
import com.tencent.bugly.beta.Beta;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.CMDProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

public class SettingActivity extends BaseActivity implements SuperTextView.OnSwitchCheckedChangeListener {
    private static final String TAG = "SettingActivity";
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.setting_logout)
    TextView mSettingLogout;
    @Bind(R.id.setting_feedback)
    RelativeLayout mSettingFeedback;
    @Bind(R.id.setting_complain)
    RelativeLayout mSettingComplain;
    @Bind(R.id.setting_about)
    RelativeLayout mSettingAbout;
    @Bind(R.id.dev_layout)
    RelativeLayout mDevLayout;
    @Bind(R.id.stv_isOnduty)
    SuperTextView mStvIsOnduty;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.setting_contract)
    RelativeLayout mSettingContract;
    @Bind(R.id.stv_check_update)
    SuperTextView mStvCheckUpdate;
    @Bind(R.id.setting_agreement)
    RelativeLayout mSettingAgreement;
    @Bind(R.id.stv_my_assign)
    SuperTextView mStvMyAssign;
    /**
     * Last on-duty state shown on the switch; it is flipped when a change is confirmed and put
     * back when one is cancelled, and it is not reverted if the server later reports an error.
     */
    boolean isCheck = false;
    /**
     * Created in init; onDestroy unregisters the callback through it.
     */
    private ServiceEngine mEngine;

    private Callback mCallback;

    /**
     * Called after initViews, so setting the initial switch state there does not fire
     * onCheckedChanged and open a dialog.
     */
    private void initEvent() {
        mStvIsOnduty.setSwitchCheckedChangeListener(this);
    }

    private void initViews() {

        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "设置", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Hides the developer entry outside dev mode; onClick checks Global.isDev() again before
        // opening the environment screen.
        if (!Global.isDev()) {
            mDevLayout.setVisibility(View.GONE);
        }
        AccountManager manager = AccountManager.getInstance();
        AppInterfaceProto.GetSettingRsp settings = manager.getSettings();
        //需要值班且为指定角色时才显示值班开关
        if (settings != null && settings.getNeedOnduty() && manager.getRoleId() == AccountManager.USER_ROLE_DUDAO) {
            setViewVisible(mStvIsOnduty);
            boolean onduty = manager.getUserInfo().getOnduty();
            mStvIsOnduty.setSwitchIsChecked(onduty);
            isCheck = onduty;
        }else{
            // Also runs when settings are cached but the flag or role does not match, so the
            // settings are fetched again in those cases; onGetSettingSuccess re-evaluates the same
            // condition on the reply.
            mEngine.getSetting();
        }
        if (manager.getRoleId() == AccountManager.USER_ROLE_NURSE) {
            setViewVisible(mStvMyAssign);
        }
    }


    /**
     * These ids match the nine views that get click listeners in bind, so this method is the
     * single click entry for the screen.
     */
    @OnClick({R.id.stv_isOnduty, R.id.setting_feedback, R.id.setting_complain, R.id.setting_about, R.id.stv_my_assign, R.id.stv_check_update, R.id.dev_layout, R.id.setting_logout, R.id.setting_contract})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_feedback:
                //反馈
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.setting_complain:
                //订单投诉
                startActivity(new Intent(mContext, OrderComplainActivity.class));
                break;
            case R.id.setting_about:
                //关于
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.dev_layout:
                if (Global.isDev()) {
                    //开发模式，打开开发环境
                    startActivity(new Intent(mContext, EnvironmentActivity.class));
                }
                break;
            case R.id.setting_logout:
                //退出登录:
                showLogoutComfirm();
                break;
            // Tapping the on-duty row itself offers to flip the current state: with isCheck true
            // the prompt offers to turn duty off.
            case R.id.stv_isOnduty:
                String text;
                if (isCheck) {
                    text = "是否关闭值班权限？";
                } else {
                    text = "是否开启值班权限？";
                }
                new AlertView(text, "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            getProgressDlg().show();
                            // Sends the opposite of isCheck, then mirrors it on the switch with
                            // the listener detached so onCheckedChanged does not open a second
                            // dialog; isCheck flips last. Example: isCheck true sends false, turns
                            // the switch off, and leaves isCheck false. The switch changes before
                            // the server replies.
                            mEngine.updateOnduty(!isCheck);
                            mStvIsOnduty.setSwitchCheckedChangeListener(null);
                            mStvIsOnduty.setSwitchIsChecked(!isCheck);
                            isCheck = isCheck ? false : true;
                            mStvIsOnduty.setSwitchCheckedChangeListener(SettingActivity.this);
                        } else {
                            // Cancel re-applies isCheck so the switch again matches the last
                            // confirmed state.
                            mStvIsOnduty.setSwitchCheckedChangeListener(null);
                            mStvIsOnduty.setSwitchIsChecked(isCheck);
                            mStvIsOnduty.setSwitchCheckedChangeListener(SettingActivity.this);
                        }
                    }
                }).show();
                break;
            case R.id.stv_check_update:
                //检测更新
                Beta.checkUpgrade(true, false);
                break;
            case R.id.stv_my_assign:
                startActivity(MySignatureActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Signing out always needs confirmation; confirming starts the push-token unbind, and cancel
     * does nothing.
     */
    private void showLogoutComfirm() {
        new AlertView("是否退出？", "", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != AlertView.CANCELPOSITION) {
                    unBindPushToken();
                }
            }
        }).show();
    }

    /**
     * Clears account state and cached user info, stops JPush, closes all activities, then opens
     * the login screen from the application context; a start from a non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK, which is why it is added.
     */
    public void logout() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mContext, LoginActivity.class);
        AccountManager.getInstance().logout();
        clearUserInfo();
        //退出登录之后
        JPushInterface.stopPush(this);//停止极光推送功能
        BaseApplication.getApplication().closeAllActivitys();
        BaseApplication.getContext().startActivity(intent);
    }

    public void clearUserInfo() {
        AppInterfaceProto.GetHgInfoRsp.Builder builder = AppInterfaceProto.GetHgInfoRsp.newBuilder();
        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();
        // Saves the bytes of an empty GetHgInfoRsp under the SAASAPPGetHgInfo command name as key.
        db.saveItem(CMDProto.APP_COMMAND.SAASAPPGetHgInfo.toString(), builder.build().toByteArray());
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        // Binding must come first because initViews and initEvent read the bound fields.
        ButterKnife.bind(this);
        mCallback = new Callback();
        mEngine = new ServiceEngine();
        mEngine.register(mCallback);
        initViews();
        initEvent();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The user moved the switch directly, so it already shows isChecked. Confirm sends
        // isChecked; cancel moves the switch back with the listener detached and restores isCheck.
        // Example: the switch goes off to on, so isChecked is true; cancel sets the switch off and
        // isCheck false.
        isCheck = isChecked;
        mStvIsOnduty.setSwitchCheckedChangeListener(this);
        String text;
        if (isChecked) {
            text = "是否开启值班权限？";
        } else {
            text = "是否关闭值班权限？";
        }
        new AlertView(text, "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != AlertView.CANCELPOSITION) {
                    getProgressDlg().show();
                    mEngine.updateOnduty(isChecked);
                } else {
                    mStvIsOnduty.setSwitchCheckedChangeListener(null);
                    mStvIsOnduty.setSwitchIsChecked(!isChecked);
                    isCheck = isChecked ? false : true;
                    mStvIsOnduty.setSwitchCheckedChangeListener(SettingActivity.this);
                }
            }
        }).show();
    }

    /**
     * Static, so it is shared by every instance of this screen; each unbind overwrites its token,
     * operation and push type before sending.
     */
    static AppInterfaceProto.PushOperationReq.Builder mBuilder = AppInterfaceProto.PushOperationReq.newBuilder();

    /**
     * Receives service replies; each handler wraps the response in a ResponseEngine that routes it
     * to onError or onComplete.
     */
    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetSettingSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSettingSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetSettingRsp getSettingRsp = AppInterfaceProto.GetSettingRsp.parseFrom(binBody);
                        // The reply is saved and then read back from AccountManager, so the checks
                        // below use the stored settings; the emptiness and count checks guard the
                        // get(0) calls used by the log line.
                        AccountManager.getInstance().saveSettingRsp(getSettingRsp);
                        //默认取第0项
                        AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance().getSettings();
                        if (!getSettingRsp.getItemsList().isEmpty() && settings != null && settings.getLanguageListCount() > 0) {
                            SaasModelPROTO.IndexServiceItem indexServiceItem = getSettingRsp.getItemsList().get(0);
                            Log.d("SEtting", settings.getLanguageList(0).getName() + "::" + indexServiceItem.getIconDesc());
                        }

                        AccountManager manager = AccountManager.getInstance();
                        //需要值班且为指定角色时才显示值班开关
                        if (settings != null && settings.getNeedOnduty() && manager.getRoleId() == AccountManager.USER_ROLE_DUDAO) {
                            setViewVisible(mStvIsOnduty);
                            boolean onduty = manager.getUserInfo().getOnduty();
                            // The change listener is already attached by initEvent here, so it is
                            // detached while the server state is applied, to avoid opening the
                            // confirmation dialog.
                            mStvIsOnduty.setSwitchCheckedChangeListener(null);
                            mStvIsOnduty.setSwitchIsChecked(onduty);
                            isCheck = onduty;
                            mStvIsOnduty.setSwitchCheckedChangeListener(SettingActivity.this);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onUpdateOnDutySuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpdateOnDutySuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Both outcomes dismiss the progress dialog shown before updateOnduty; on
                    // error the switch and isCheck keep the requested state.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    ULog.d("成功");
                    getProgressDlg().dismiss();
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onReportPushTokenSuc(InterfaceProto.ResponseItem rsp) {
            super.onReportPushTokenSuc(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // On error logout does not run: the user stays signed in and is shown the
                    // error.
                    ULog.d(TAG, "解绑或者绑定 error " + error);
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    ULog.d(TAG, "解绑或者绑定 push token 成功");
                    // Only a successful unbind reply leads to logout.
                    logout();
                }
            });
            responseEngine.response(rsp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies that arrive after destruction from reaching this activity's
        // callback.
        mEngine.unregister(mCallback);
    }

    public void unBindPushToken() {
        String pushToken = AccountManager.getInstance().getPushToken();

        if (!TextUtils.isEmpty(pushToken)) {
            //有值，代表已经是调用注册接口成功之后，解绑push token；
            mBuilder.setOperType(1); //解绑
            mBuilder.setToken(pushToken);
            // The push type follows the ROM check: 1 on MIUI, 2 on Huawei, 0 otherwise, and MIUI
            // is tested first.
            if (RomUtils.isMiuiRom()) {
                mBuilder.setPushType(1);
            } else if (RomUtils.isHuaweiRom()) {
                mBuilder.setPushType(2);
            } else {
                mBuilder.setPushType(0);
            }
            // The reply arrives in onReportPushTokenSuc, which calls logout only on success.
            mEngine.reportPushToken(mBuilder);
        } else {
            //为空，代表没有调用过注册接口，直接退出
            logout();
        }
    }
}
