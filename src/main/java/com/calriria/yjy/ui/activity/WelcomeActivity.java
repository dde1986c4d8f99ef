/*
 * Splash screen that decides where the app starts. On launch it fires two independent requests:
 * the workbench data when a user is logged in, and the app settings every time. Their callbacks
 * parse the protobuf replies and store them in AccountManager. Meanwhile it picks a destination
 * from the logged-in role and carer type, opens it after a two-second delay and finishes itself.
 * Users who are not logged in, or whose role matches no rule, go to LoginActivity. The replies may
 * arrive before or after the screen has moved on.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

public class WelcomeActivity extends BaseActivity {

    private final static String TAG = "WelcomeActivity";
    private final static int PERMISSION_CODE_LOCATION = 201;
    private long mRoleId;
    private int mHgType;
    private char mChar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        // If the launch only brought an existing task to the front, the app is already running, so
        // the splash closes at once instead of routing again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        CHEngine mEngine = new CHEngine();
        CallbackMyWorkbench myWorkbench = new CallbackMyWorkbench();
        mEngine.register(myWorkbench);
        AccountManager accountManager = AccountManager.getInstance();
        // The workbench call is made only for a logged-in user. The settings request below runs
        // either way.
        if (accountManager.isLogined()) {
            mEngine.getMyWorkbench();
        }

        ServiceEngine engine = new ServiceEngine();
        Callback callback = new Callback();
        engine.register(callback);
        engine.getSetting();

        if (!accountManager.isLogined()) {
            startSplashActivity(LoginActivity.class);
        } else {
            mRoleId = accountManager.getRoleId();
            mHgType = accountManager.getHgType();

            Log.e("welcome", "hgtype: " + mHgType + " ====  roleId: " + mRoleId);

            // 根据角色和护工类型进入对应首页
            if (AccountManager.USER_ROLE_DUDAO == mRoleId || AccountManager.USER_ROLE_HEALTH_MANAGER == mRoleId || (AccountManager.USER_ROLE_HG == mRoleId && AccountManager.HG_TYPE_JI_GOU == mHgType)) {
                // Every route waits 2000 ms on the main thread so the splash layout stays visible.
                // It then starts the home screen and finishes this one, so back does not return
                // here.
                ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, HomeTabActivity.class));
                        finish();
                    }
                }, 2000);
            } else if ((AccountManager.USER_ROLE_HG == mRoleId && AccountManager.HG_TYPE_JU_JIA == mHgType)
                    || (AccountManager.USER_ROLE_HG == mRoleId && AccountManager.HG_TYPE_ZI_ZHAO == mHgType)
                    || AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId || AccountManager.USER_ROLE_NURSE_BOSS == mRoleId || AccountManager.USER_ROLE_NURSE == mRoleId) {
                // USER_ROLE_HG with HG_TYPE_JU_JIA or HG_TYPE_ZI_ZHAO, and the customer-manager,
                // nurse-boss and nurse roles, go to NewHomeTabActivity instead.
                ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, NewHomeTabActivity.class));
                        finish();
                    }
                }, 2000);
            } else if (AccountManager.USER_ROLE_HG == mRoleId && mHgType <= 0) {
                // A USER_ROLE_HG account with a carer type of 0 or below that matched neither
                // earlier rule also gets HomeTabActivity.
                ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, HomeTabActivity.class));
                        finish();
                    }
                }, 2000);
            } else {
                // Any other role, for example a logged-in account whose role id fits no rule
                // above, is sent back to login.
                startSplashActivity(LoginActivity.class);
            }

        }

    }

    /**
     * Uses the same 2000 ms delay as the role routes; the raw Class parameter lets the caller pick
     * any activity.
     */
    private void startSplashActivity(final Class clazz) {
        ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent();
                i.setClass(WelcomeActivity.this, clazz);
                startActivity(i);
                finish();
            }
        }, 2000);
    }

    class CallbackMyWorkbench extends CHCallBack.Stub {
        @Override
        public void onGetMyWorkbenchSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetMyWorkbenchSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Dismisses the shared progress dialog and shows the server's message; nothing
                    // is stored on error.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    AppInterfaceProto.GetMyWorkbenchRsp mMyWorkbenchRsp = null;
                    try {
                        mMyWorkbenchRsp = AppInterfaceProto.GetMyWorkbenchRsp.parseFrom(binBody);
                        // Stored so the workbench reply can be read back from AccountManager. A
                        // parse failure is only printed, and the save is skipped.
                        AccountManager.getInstance().saveMyWorkbenchRsp(mMyWorkbenchRsp);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetSettingSuccess(InterfaceProto.ResponseItem rsp) {

            super.onGetSettingSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetSettingRsp settingRsp = AppInterfaceProto.GetSettingRsp.parseFrom(binBody);
                        AccountManager.getInstance().saveSettingRsp(settingRsp);
                        // Reads back the copy that was just saved, so the checks below look at the
                        // stored settings rather than the raw reply.
                        AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance().getSettings();
                        // Both lists are checked before index 0 is read, so an empty item list
                        // skips the log instead of throwing.
                        if (!settingRsp.getItemsList().isEmpty() && settings.getLanguageListCount() > 0) {
                            SaasModelPROTO.IndexServiceItem indexServiceItem = settingRsp.getItemsList().get(0);
                            ULog.d(TAG, settings.getLanguageList(0).getName() + "::" + indexServiceItem.getIconDesc());
                        }
                        // Logs the first medicare entry only when one exists.
                        if (settings.getMedicareListCount() > 0) {
                            Log.d(TAG, "medicare=====welcome====" + settings.getMedicareList(0).getMedicare());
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
