/*
 * Handles requests from the JavaScript bridge set up by JsHandler. Most handlers either start a
 * native screen (share, login, image picker) from BaseActivity.sTopActivity or check whether a
 * package is installed. Synchronous handlers return a string built by generateResponse from a map
 * holding a ret code. Handlers that open an activity report back later: onActivityResult matches
 * the request code and passes a result string to jsBridgeListener.onComplete. Payment results come
 * back through onPayResult, since the constructor registers this object with both pay entries, and
 * canHandleHost tells which host names this object claims.
 */
package com.calriria.yjy.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;

import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.event.UIEventListener;
import com.calriria.yjy.share.AliPayEntry;
import com.calriria.yjy.share.PayEntry;
import com.calriria.yjy.share.ShareProxyActivity;
import com.calriria.yjy.share.WeixinPayEntry;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.BrowserActivity;
import com.calriria.yjy.ui.activity.LoginActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AppInterface extends JsHandler implements PayEntry.OnPayListener, UIEventListener {
    private static final String TAG = "AppInterface";

    /**
     * Numeric login types a page may send as logintype.
     */
    public static final int LOGIN_WECHAT = 1;
    public static final int LOGIN_QQ = 2;
    public static final int LOGIN_PHONE = 3;
    public static final int LOGIN_WEIBO = 4;

    /**
     * Share targets a page may send as sharetype; 0 (SHARE_SELECT) is used when the page gives
     * none.
     */
    public static final int SHARE_WEIXIN = 1;
    public static final int SHARE_TIMELINE = 2;
    public static final int SHARE_QQ = 3;
    public static final int SHARE_WEIBO = 4;

    private static final String PKG_WEIXIN = "com.tencent.mm";
    private static final String PKG_ALI = "com.eg.android.AlipayGphone";

    /**
     * Values placed under KEY_RETURN in responses.
     */
    public static final int RET_OK = 0;
    public static final int RET_FAIL = -1;// 失败
    public static final int RET_CANCEL = 1;// 取消
    public static final int RET_EXECTPITON = -2;// 异常
    public static final int RET_ERROR = -3;

    /**
     * Request codes that let onActivityResult tell which launched screen is answering.
     */
    public static final int REQUEST_CODE_LOGIN = 10000;
    public static final int REQUEST_CODE_SHARE = 10001;
    public static final int REQUEST_CODE_UPLOADIMAGE = 10002;

    /**
     * Keys shared by the page's parameters, the intent extras and the response maps.
     */
    public static final String KEY_RETURN = "ret";
    public static final String KEY_SID = "sid";
    public static final String KEY_RESULT = "result";
    public static final String KEY_LOGIN_TYPE = "logintype";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SHARE_TYPE = "sharetype";
    public static final String KEY_LINK = "link";
    public static final String KEY_IMAGE_URL = "imageurl";
    public static final String KEY_SHOW = "key_show";

    private static final int SHARE_SELECT = 0;

    /**
     * Host names a request can target; only those listed in PROCESS_HOSTS are claimed by
     * canHandleHost.
     */
    public static final String HOST_WXPAY = "wxpay";
    public static final String HOST_ALIPAY = "alipay";
    public static final String HOST_APP_STATE = "appinstallstate";
    public static final String HOST_LOGIN = "login";
    public static final String HOST_SHARE = "share";
    public static final String HOST_CLOSE_WEBVIEW = "closewebview";
    public static final String HOST_UP_LOADIMAGE = "uploadImage";
    public static final String HOST_SHOW_TITLE = "showtitlebar";
    public static final String HOST_WALKING_DOG = "dogwalk";
    public static final String HOST_CAMERA_LIST = "cameralist";
    public static final String HOST_DISCOVER = "discover";
    public static final String HOST_NEARBY = "nearby";
    public static final String HOST_USER_PROFILE = "userprofile";
    public static final String HOST_STORY_DETAIL = "storydetail";
    public static final String HOST_STORY_POST = "storypost";
    public static final String HOST_TOPIC_LIST = "topiclist";
    public static final String HOST_APP_UPDATE = "appupdate";
    public static final String HOST_PRIVATE_POLICY = "privatepolicy";
    public static final String HOST_SUBJECT_LIST = "subjectlist";
    public static final String HOST_MSG_LIST = "msglist";
    public static final String HOST_MSG_COMMENT = "msgcomment";
    public static final String HOST_MSG_LIKE = "msglike";
    public static final String HOST_MSG_SESSION = "msgsession";
    public static final String HOST_MSG_SYSTEM = "msgsys";
    public static final String HOST_RECOMMEND = "recommend";
    public static final String HOST_PETEXAM_REPORT = "healthReport";
    public static final String HOST_PET_PROFILE = "petprofile";

    /**
     * HOST_CLOSE_WEBVIEW appears twice, which does not change the membership test in
     * canHandleHost.
     */
    public static final String[] PROCESS_HOSTS = new String[]{HOST_LOGIN, HOST_UP_LOADIMAGE, HOST_SHARE, HOST_CLOSE_WEBVIEW, HOST_WXPAY, HOST_ALIPAY, HOST_CLOSE_WEBVIEW, HOST_SHOW_TITLE, HOST_APP_STATE};

    /**
     * Registering with both pay entries routes their results to onPayResult on this object.
     */
    public AppInterface() {
        WeixinPayEntry.getInstance().registerListener(this);
        AliPayEntry.getInstance().registerListener(this);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public String getInterfaceName() {
        return TAG;
    }

    public String wxpay(Map<String, String> params) {
        return null;
    }

    /**
     * When the package in PKG_ALI is not installed, replies at once with ret = RET_ERROR (-3);
     * otherwise it returns null.
     */
    public String alipay(Map<String, String> params) {
        if (!isAppInstall(PKG_ALI)) {
            Map<String, String> mResultMsg = new HashMap<String, String>();
            mResultMsg.put(KEY_RETURN, "" + RET_ERROR);
            return generateResponse(mResultMsg);
        }
        String url = params.get("url");
        return null;
    }

    /**
     * Replies ret=1 if the package named by the "package" parameter is installed, and ret=0
     * otherwise, including when the parameter is missing.
     */
    public String appInstallState(Map<String, String> params) {
        String packageName = params.get("package");
        int ret = 0;
        if (isAppInstall(packageName)) {
            ret = 1;
        }
        Map<String, String> mResultMsg = new HashMap<String, String>();
        mResultMsg.put(KEY_RETURN, "" + ret);
        return generateResponse(mResultMsg);
    }

    /**
     * Fills defaults before delegating: a missing sharetype becomes "0" (SHARE_SELECT), and a null
     * or empty link becomes a fixed default page. Title, content and image URL are passed on as
     * given, null included.
     */
    public void share(Map<String, String> params) {
        String shareType = params.get(KEY_SHARE_TYPE);
        String title = params.get(KEY_TITLE);
        String content = params.get(KEY_CONTENT);
        String imageUrl = params.get(KEY_IMAGE_URL);
        String link = params.get(KEY_LINK);
        if (shareType == null) {
            shareType = SHARE_SELECT + "";
        }
        if (TextUtils.isEmpty(link)) {
            link = "http://www.petapp.example/H5/orderv12/index.jsp";
        }
        shareStruct(shareType, title, content, imageUrl, link);
    }

    /**结构化分享内容*/
    public void shareStruct(String shareType, String title, String content, String imageUrl, String link) {
        int mShareType = 0;
        try {
            // A null or non-numeric type leaves mShareType at 0, so bad input falls back to
            // SHARE_SELECT.
            mShareType = Integer.parseInt(shareType);
        } catch (Exception ex) {
        }
        // Launched from the current top activity, so the result returns to that activity with
        // REQUEST_CODE_SHARE; sTopActivity must be non-null here.
        Intent intent = new Intent(BaseActivity.sTopActivity, ShareProxyActivity.class);
        intent.putExtra(KEY_SHARE_TYPE, mShareType);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_IMAGE_URL, imageUrl);
        intent.putExtra(KEY_LINK, link);
        BaseActivity.sTopActivity.startActivityForResult(intent,REQUEST_CODE_SHARE);
    }

    /**关闭页面*/
    public void closeWebView() {
        Activity mActivity = BaseActivity.sTopActivity;
        // Only a BrowserActivity is finished; any other top screen stays open, and a null top
        // activity fails the instanceof test.
        if (mActivity instanceof BrowserActivity) {
            mActivity.finish();
        }
    }

    /**登录*/
    public void login(Map<String, String> params) {
        String loginType = params.get(KEY_LOGIN_TYPE);
        int mLoginType = 0;
        try {
            // Same fallback as shareStruct: an unparsable or missing logintype becomes 0.
            mLoginType = Integer.parseInt(loginType);
        } catch (Exception ex) {
        }
        Activity mActivity = BaseActivity.sTopActivity;
        Intent loginIntent = new Intent(mActivity, LoginActivity.class);
        loginIntent.putExtra(KEY_LOGIN_TYPE, mLoginType);
        mActivity.startActivityForResult(loginIntent, REQUEST_CODE_LOGIN);
    }

    /**上传图片*/
    public void uploadImage(Map<String, String> params) {
        String urltype = params.get("urltype");
        String imageCount = params.get("imageCount");
        String base64 = params.get("base64");
        try {
            Integer.parseInt(urltype);
            Integer.parseInt(imageCount);
            Integer.parseInt(base64);
        } catch (Exception ex) {
        }
        Activity mActivity = BaseActivity.sTopActivity;
        // Opens a content picker limited to image MIME types, and the pick comes back under
        // REQUEST_CODE_UPLOADIMAGE.
        Intent imageUpLoadIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imageUpLoadIntent.setType("image/*");
        if (!isInstanceActivity(mActivity)) {
            imageUpLoadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mActivity.startActivityForResult(imageUpLoadIntent, REQUEST_CODE_UPLOADIMAGE);
    }

    public void showTitleBar(Map<String, String> params) {
        String showStr = params.get("show");
        try {
            Integer.parseInt(showStr);
        } catch (Exception ex) {
        }
    }

    /**
     * getPackageInfo throws when the package is absent, and the catch leaves pinfo null, so the
     * result is false. A null name returns false before any lookup.
     */
    private boolean isAppInstall(String packageName) {
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        PackageInfo pinfo = null;
        boolean installed = false;
        if (packageName == null) {
            return false;
        }
        try {
            pinfo = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        if (pinfo != null) {
            installed = true;
        }
        return installed;
    }

    public boolean canHandleHost(String host) {
        // Exact, case-sensitive match; a null host matches nothing.
        for (String mHost : PROCESS_HOSTS) {
            if (mHost.equals(host)) {
                return true;
            }
        }
        return false;
    }

    /**处理所有返回事件(统一返回回调)*/
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results produce no callback, so the page receives nothing in that
        // case.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_LOGIN) {
                // data must be non-null here; the login type defaults to 0 when the extra is
                // absent.
                int loginType = data.getIntExtra(KEY_LOGIN_TYPE, 0);
                String sid = AccountManager.getInstance().getSid();

                // 是否关闭webview页
                try {
                    // When the returned intent sets closewebview, an empty sid is sent to the page
                    // instead of the current one.
                    boolean closeWebView = data.getBooleanExtra("closewebview", false);
                    if (closeWebView) {
                        sid = "";
                    }
                } catch (Exception ex) {
                }

                Map<String, String> mResultMsg = new HashMap<String, String>();
                mResultMsg.put(KEY_RETURN, "" + RET_OK);
                mResultMsg.put(KEY_LOGIN_TYPE, "" + loginType);
                // The sid is URL-encoded before going into the response; for example, a sid
                // containing "+" or "/" reaches the page as %2B or %2F.
                mResultMsg.put(KEY_SID, URLEncoder.encode(sid));
                String result = generateResponse(mResultMsg);
                jsBridgeListener.onComplete(result);
            } else if (requestCode == REQUEST_CODE_SHARE) {
                // ret and sharetype are whatever the share screen put in its result intent, each
                // defaulting to 0.
                int shareType = data.getIntExtra(KEY_SHARE_TYPE, 0);
                int ret = data.getIntExtra(KEY_RETURN, 0);
                Map<String, String> mResultMsg = new HashMap<String, String>();
                mResultMsg.put(KEY_RETURN, "" + ret);
                mResultMsg.put(KEY_SHARE_TYPE, "" + shareType);
                String result = generateResponse(mResultMsg);
                jsBridgeListener.onComplete(result);
            } else if (requestCode == REQUEST_CODE_UPLOADIMAGE) {
                String result = "";
                jsBridgeListener.onComplete(result);
            }
        }
    }

    @Override
    public void onPayResult(int type, int errCode, String errMsg) {
        // Types 0 and 1 are handled the same way, sending the pay error code back as ret; any
        // other type produces no callback.
        if (type == 0) {
            Map<String, String> mResultMsg = new HashMap<String, String>();
            mResultMsg.put(KEY_RETURN, errCode + "");
            String result = generateResponse(mResultMsg);
            jsBridgeListener.onComplete(result);
        } else if (type == 1) {
            Map<String, String> mResultMsg = new HashMap<String, String>();
            mResultMsg.put(KEY_RETURN, errCode + "");
            String result = generateResponse(mResultMsg);
            jsBridgeListener.onComplete(result);
        }
    }

    /**判断当前Activity 是否为Activity实例 */
    private boolean isInstanceActivity(Activity activity) {
        // Class.isInstance returns false for null and true for any Activity, so this amounts to a
        // null check.
        if (Activity.class.isInstance(activity)) {
            return true;
        }
        return false;
    }

    @Override
    public void handleUIEvent(Message msg) {
    }
}
