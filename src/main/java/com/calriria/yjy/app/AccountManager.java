/*
 * Holds the logged-in account's state for the app as a single, lazily created instance. The
 * session ID, role ID and Rong token are read from SharePrefUtil once at construction and kept in
 * fields. Phone, push token, hgType and the other user ID are read from SharePrefUtil on every
 * call. Cached server responses for settings, workbench and user info are stored as protobuf bytes
 * in CommonDatabaseHelper, keyed by command name, while the user profile is keyed by the session
 * ID. The class also registers callbacks with ServiceEngine and UserEngine, reports the push token
 * and clears the stored session on logout.
 */
package com.calriria.yjy.app;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.datas.CommonDatabaseHelper;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.push.RomUtils;
import com.calriria.yjy.utils.FileUtil;
import com.calriria.yjy.utils.SharePrefUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.CMDProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.io.File;

public class AccountManager {
    private static final String KEY_RONG_TOKEN_UNLOGIN = "key-rong-unlogin";
    private static final String KEY_IS_CITY_VALIDE = "is_city_valide";

    /**
     * Role IDs are compared against getRoleId. USER_ROLE_NONE is 0, while a role that was never
     * stored, or was cleared, reads as -1.
     */
    public static final long USER_ROLE_HG = 10001;
    public static final long USER_ROLE_NURSE = 10002;
    public static final long USER_ROLE_HEALTH_MANAGER = 10003;
    public static final long USER_ROLE_NURSE_BOSS = 10004;
    public static final long USER_ROLE_OTHER = 6;
    public static final long USER_ROLE_CUSTOME_MANAGER = 10100;

    /**
     * 用户身份为督导
     */
    public static final long USER_ROLE_DUDAO = 10006;


    /**
     * 用户身份为无身份(默认值)
     */
    public static final long USER_ROLE_NONE = 0;

    /**
     * isService compares a session ID string with this value for exact equality.
     */
    public static final String SERVICE_ID = "1006";

    /**
     * 居家照护
     */
    public static final int HG_TYPE_JU_JIA = 1;
    /**
     * 机构照护
     */
    public static final int HG_TYPE_JI_GOU = 2;
    /**
     * 自找阿姨
     */
    public static final int HG_TYPE_ZI_ZHAO = 3;

    private static final String TAG = "AccountManager";

    private UserEngine mUserEngine;
    private final ServiceEngine mEngine;
    private final Callback mCallback;


    private static final String KEY_SID = "key-sid";
    private static final String KEY_PUSH_TOKEN = "push_token";

    private static final String KEY_RONG_TOKEN = "key-rong";
    private static final String KEY_ROLEID = "role_id";
    private static final String KEY_PHONE = "phone";


    /**
     * hgType only caches the last value getHgType read. KEY_HGTYPE is the preference key, and
     * setHgType writes to storage without touching this field.
     */
    private int hgType;
    private String KEY_HGTYPE = "hgtype";


    private String mSid;
    private long mRoleId;
    /**
     * Set only through setRongTokenUnlogin. The constructor does not load it, so it is null in a
     * new process until that setter runs.
     */
    private String mRongTokenUnlogin;

    private String mRongToken;

    private static AccountManager sInstance;

    /**
     * Profile builder filled from the database on the file thread after construction. Reads made
     * before that task finishes see an empty builder.
     */
    SaasModelPROTO.UserVO.Builder mUserBuilder;

    /**
     * Static builder shared by every reportPushToken call, so fields set by one call stay until
     * the next call overwrites them.
     */
    static AppInterfaceProto.PushOperationReq.Builder mBuilder = AppInterfaceProto.PushOperationReq.newBuilder();

    private boolean isUpdate = false;

    /**
     * Creates the instance on first use. The constructor reads preferences and registers
     * callbacks, so the first call does that work on the caller's thread.
     */
    public static AccountManager getInstance() {
        if (sInstance == null) {
            sInstance = new AccountManager();
        }
        return sInstance;
    }

    private AccountManager() {
        mSid = SharePrefUtil.getString(KEY_SID, "");
        // -1 means no role is stored; logout writes the same value back.
        mRoleId = SharePrefUtil.getLong(KEY_ROLEID, -1);

        mRongToken = SharePrefUtil.getString(KEY_RONG_TOKEN, "");


        mEngine = new ServiceEngine();

        mCallback = new Callback();
        mEngine.register(mCallback);

        mUserEngine = new UserEngine();
        UserProfileCallback callback = new UserProfileCallback();
        mUserEngine.register(callback);

        mUserBuilder = SaasModelPROTO.UserVO.newBuilder();


        //用户profile
        ThreadManager.executeOnFileThread(new Runnable() {
            @Override
            public void run() {
                // Looks up the profile by the current session ID. If no profile is stored, or the
                // stored bytes fail to parse, the builder stays empty.
                byte[] bf = CommonDatabaseHelper.getInstance().getItem(mSid);
                if (bf != null) {
                    try {
                        SaasModelPROTO.UserVO profile = SaasModelPROTO.UserVO.parseFrom(bf);
                        mUserBuilder.mergeFrom(profile);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Operation type 0 is set on every call. When RomUtils reports a MIUI ROM, the given token is
     * sent with push type 1, and on a Huawei ROM with type 2. On any other ROM the argument is
     * replaced by the JPush registration ID and type 0 is used.
     */
    public void reportPushToken(String token) {
        mBuilder.setOperType(0);
        mBuilder.setToken(token);
        if (RomUtils.isMiuiRom()) {
            mBuilder.setPushType(1);
        } else if (RomUtils.isHuaweiRom()) {
            mBuilder.setPushType(2);
        } else {
            mBuilder.setToken(JPushInterface.getRegistrationID(BaseApplication.getApplication()));
            mBuilder.setPushType(0);
        }
        mEngine.reportPushToken(mBuilder);
    }

    /**
     * Clears the session, stored name and icon, role, phone and push token, then overwrites the
     * cached user info with an empty message. As a result, getUserInfo afterwards returns an empty
     * GetHgInfoRsp rather than null. The Rong tokens and the stored profile bytes are left as they
     * are.
     */
    public void logout() {
        ULog.d("Account manager 退出登录");
        setSid("");
        SharePrefUtil.putString("user_name", "");
        SharePrefUtil.putString("user_icon", "");
        setRoleId(-1);
        setPhone("");
        setPushToken("");
        clearUserInfo();
    }


    public String getSid() {
        return mSid;
    }

    public void setSid(String sid) {
        mSid = sid;
        SharePrefUtil.putString(KEY_SID, sid);
    }

    /**
     * sid must not be null, because equals is called on it.
     */
    public boolean isService(String sid) {
        return sid.equals(SERVICE_ID);
    }

    public String getRongTokenUnlogin() {
        return mRongTokenUnlogin;
    }

    public void setRongTokenUnlogin(String rongTokenUnlogin) {
        isUpdate = true;
        mRongTokenUnlogin = rongTokenUnlogin;
        SharePrefUtil.putStringPersist(KEY_RONG_TOKEN_UNLOGIN, rongTokenUnlogin);
    }

    public String getRongToken() {
        return mRongToken;
    }

    public void setRongToken(String rongToken) {
        isUpdate = true;
        mRongToken = rongToken;
        SharePrefUtil.putString(KEY_RONG_TOKEN, rongToken);
    }

    /**
     * True when the session ID is non-empty; TextUtils.isEmpty treats null and an empty string
     * alike.
     */
    public boolean isLogined() {
        try {
            return !TextUtils.isEmpty(mSid) ? true : false;
        } catch (Exception e) {
            return false;
        }
    }


    public String getFullUserPhotoPath() {
        return FileUtil.getImagePath() + File.separator + generateUserPhotoName();
    }

    public String getFullPetPhotoPath() {
        return FileUtil.getImagePath() + File.separator + generatePetPhotoName();
    }

    /**
     * The + between the hash and the elapsed time is numeric addition of an int and a long, done
     * before the suffix is appended. For example, hash 5 and time 1000 give 1005_photo.jpg, not
     * 51000_photo.jpg.
     */
    public String generateUserPhotoName() {

        if (TextUtils.isEmpty(mSid)) {
            return SystemClock.elapsedRealtime() + "_photo.jpg";
        }

        return mSid.hashCode() + SystemClock.elapsedRealtime() + "_photo.jpg";
    }

    /**
     * Builds the name the same way as generateUserPhotoName, with a pet photo suffix instead.
     */
    public String generatePetPhotoName() {

        if (TextUtils.isEmpty(mSid)) {
            return SystemClock.elapsedRealtime() + "_pet_photo.jpg";
        }

        return mSid.hashCode() + SystemClock.elapsedRealtime() + "_pet_photo.jpg";
    }

    public void setIsValideCity(boolean isValide) {
        SharePrefUtil.putBoolean(KEY_IS_CITY_VALIDE, isValide);
    }

    public boolean isValideCity() {
        // Defaults to false when nothing has been stored.
        return SharePrefUtil.getBoolen(KEY_IS_CITY_VALIDE, false);
    }

    /**
     * Handles the push-token report result from ServiceEngine; both outcomes are only logged.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onReportPushTokenSuc(InterfaceProto.ResponseItem rsp) {
            super.onReportPushTokenSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String desc, ByteString pendingReq) {
                    ULog.d(TAG, "解绑或者绑定 error " + desc);
                }

                @Override
                public void onComplete(ByteString bytes) {
                    ULog.d(TAG, "解绑或者绑定 push token 成功");
                }
            });
            engine.response(rsp);
        }
    }

    public String getPushToken() {
        return SharePrefUtil.getString(KEY_PUSH_TOKEN, "");
    }

    public void setPushToken(String pushToken) {
        SharePrefUtil.putString(KEY_PUSH_TOKEN, pushToken);
    }

    public String getPhone() {
        return SharePrefUtil.getString(KEY_PHONE, "");
    }

    public void setPhone(String phone) {
        SharePrefUtil.putString(KEY_PHONE, phone);
    }

    /**
     * The key is mSid as read when the task runs on the file thread, so call this after setSid for
     * the account being saved.
     */
    public void saveUserProfile(final SaasModelPROTO.UserVO user) {
        ThreadManager.executeOnFileThread(new Runnable() {
            @Override
            public void run() {
                CommonDatabaseHelper.getInstance().saveItem(mSid, user.toByteArray());
            }
        });

    }

    public long getRoleId() {
        return mRoleId;
    }

    public void setRoleId(long roleId) {
        mRoleId = roleId;
        SharePrefUtil.putLong(KEY_ROLEID, roleId);
    }

    /**
     * Reads storage on every call and returns -1 when no type has been saved. The HG_TYPE
     * constants are 1 to 3.
     */
    public int getHgType() {
        hgType = SharePrefUtil.getInt(KEY_HGTYPE, -1);
        return hgType;
    }

    public void setHgType(int hgType) {
        SharePrefUtil.putInt(KEY_HGTYPE, hgType);
    }

    /**
     * Stored under the plain key "id", reading -1 when absent.
     */
    public long getOtherUserId() {
        return SharePrefUtil.getLong("id", -1);
    }

    public void setOtherUserId(long userID) {
        SharePrefUtil.putLong("id", userID);
    }

    /**
     * Registered with UserEngine in the constructor to receive user profile results.
     */
    private static class UserProfileCallback extends UserCallback.Stub {
        @Override
        public void onGetUserProfileSuccess(final InterfaceProto.ResponseItem rsp) {
            super.onGetUserProfileSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String desc, ByteString pendingReq) {

                }

                @Override
                public void onComplete(ByteString binBody) {
                    AppInterfaceProto.GetUserInfoRsp rspData = null;
                    try {
                        rspData = AppInterfaceProto.GetUserInfoRsp.parseFrom(rsp.getBinBody());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetUserProfileFail(int error) {
            super.onGetUserProfileFail(error);
        }
    }

    /**
     * 获取设置内容
     *
     * @return
     */
    public AppInterfaceProto.GetSettingRsp getSettings() {
        // Returns null when nothing is cached. If the stored bytes fail to parse, it returns an
        // empty default GetSettingRsp instead.
        AppInterfaceProto.GetSettingRsp rsp = null;
        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();
        byte[] data = db.getItem(CMDProto.APP_COMMAND.SAASAPPGetSettings.toString());
        if (data == null) {
            return null;
        } else {
            rsp = AppInterfaceProto.GetSettingRsp.newBuilder().build();
            try {
                rsp = AppInterfaceProto.GetSettingRsp.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                Log.d(TAG, "reloadSplash, parse GetSplashRsp ex.", e);
            }
        }
        return rsp;
    }

    public void saveSettingRsp(AppInterfaceProto.GetSettingRsp itemRsp) {
        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();
        // The key is the command's enum name, the same key getSettings reads.
        db.saveItem(CMDProto.APP_COMMAND.SAASAPPGetSettings.toString(), itemRsp.toByteArray());
    }

    /**
     * 保存工作台内容
     */
    public void saveMyWorkbenchRsp(AppInterfaceProto.GetMyWorkbenchRsp itemRsp) {
        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();
        db.saveItem(CMDProto.APP_COMMAND.SAASAPPGetMyWorkbench.toString(), itemRsp.toByteArray());
    }

    public AppInterfaceProto.GetMyWorkbenchRsp getMyWorkbenchRsp() {
        AppInterfaceProto.GetMyWorkbenchRsp rsp = null;
        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();
        // Follows the same rules as getSettings: null when nothing is stored, and an empty message
        // when the bytes fail to parse.
        byte[] data = db.getItem(CMDProto.APP_COMMAND.SAASAPPGetMyWorkbench.toString());
        if (data == null) {
            return null;
        } else {
            rsp = AppInterfaceProto.GetMyWorkbenchRsp.newBuilder().build();
            try {
                rsp = AppInterfaceProto.GetMyWorkbenchRsp.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                Log.d(TAG, "reloadSplash, parse GetSplashRsp ex.", e);
            }
        }
        return rsp;
    }

    /**
     * 保存个人信息
     */
    public void saveUserInfo(AppInterfaceProto.GetHgInfoRsp response) {
        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();
        db.saveItem(CMDProto.APP_COMMAND.SAASAPPGetHgInfo.toString(), response.toByteArray());
    }

    public AppInterfaceProto.GetHgInfoRsp getUserInfo() {
        AppInterfaceProto.GetHgInfoRsp rsp = null;
        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();
        // Unlike the other readers, a parse failure here returns null. After logout, the stored
        // empty message parses to an empty GetHgInfoRsp.
        byte[] data = db.getItem(CMDProto.APP_COMMAND.SAASAPPGetHgInfo.toString());
        if (data == null) {
            rsp = null;
        } else {
            try {
                rsp = AppInterfaceProto.GetHgInfoRsp.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                ULog.d(TAG, "reloadSplash, parse GetSplashRsp ex.", e);
            }
        }
        return rsp;
    }

    /**
     * 退出登陆时清空用户
     */

    private void clearUserInfo() {
        AppInterfaceProto.GetHgInfoRsp.Builder builder = AppInterfaceProto.GetHgInfoRsp.newBuilder();
        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();
        //清空用户信息
        db.saveItem(CMDProto.APP_COMMAND.SAASAPPGetHgInfo.toString(), builder.build().toByteArray());
    }

    /**
     * 获取协议  判断协议头是http还是https
     */

    public String getProtocol() {
        // Uses http when no settings are cached or their URL type string is empty. Otherwise it
        // returns that string as is, for example https.
        AppInterfaceProto.GetSettingRsp settings = getSettings();
        String strProtocol = "";
        if (null == settings) {
            strProtocol = "http";
        } else {
            if (TextUtils.isEmpty(settings.getUrlTypeStr())) {
                strProtocol = "http";
            } else {
                strProtocol = settings.getUrlTypeStr();
                ULog.d(TAG, "setting 里面的" + strProtocol);
            }
        }
        return strProtocol;
    }
}
