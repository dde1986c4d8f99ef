/*
 * Connects to Huawei Mobile Services push on devices whose manufacturer is reported as HUAWEI, and
 * turns push events from the nested receiver into broadcasts with action ACTION_UPDATEUI.
 * registPush builds a HuaweiApiClient with the push API and registers this object as connection
 * and failure listener; the HMS callbacks then drive the flow. On connection it enables normal
 * messages and requests a token asynchronously. On a user-resolvable failure it posts resolveError
 * to the main thread. The client and context set by registPush are read by every later callback,
 * so registPush must run first.
 */
package com.calriria.yjy.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.PushReceiver;
import com.huawei.hms.support.api.push.TokenResult;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.utils.AppUtils;
import com.calriria.yjy.utils.ULog;

/**
 * 华为推送相关实现类不熟的同学勿改
 */
public class HWPush extends Push implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    private static final int REQUEST_HMS_RESOLVE_ERROR = 1000;
    /**
     * Left false, VLogi writes nothing.
     */
    private static boolean mVLogable = false;
    private HuaweiApiClient client;
    private Context mContext;
    /**
     * Static, so the last Activity passed to registPush is shared by all instances.
     */
    private static Activity mActivity;
    public static final String KEY_APP_ID = "YOUR_HMS_APP_ID";

    private static void VLogi(String str) {
        if (mVLogable) {
            ULog.i("BasePush", str);
        }
    }

    /**
     * Does nothing unless shouldInit accepts the manufacturer. When it does, the context must be
     * an Activity; otherwise a RuntimeException is thrown after the client has been built and
     * assigned but before connect is called.
     */
    public void registPush(Context context) {
        mContext = context;
        if (isNougat() && shouldInit()) {
            ULog.i("BasePush", "HW push registPush !");
            client = new HuaweiApiClient.Builder(context).addApi(HuaweiPush.PUSH_API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
            if (context instanceof Activity) {
                // connect only starts the connection, and its outcome arrives later in onConnected
                // or onConnectionFailed.
                client.connect();
                mActivity = (Activity) context;
            } else {
                throw new RuntimeException("You must be init push in Activity ... ");
            }
        }
    }

    /**
     * A null manufacturer string returns false. Otherwise the match ignores case, so "Huawei" and
     * "HUAWEI" both pass and any other value fails.
     */
    protected boolean shouldInit() {
        String romName = AppUtils.MANUFACTURER();
        if(romName == null)
            return false;
        return romName.equalsIgnoreCase("HUAWEI");
    }

    /**
     * Does nothing when registPush never built a client or the client is not connected, so it can
     * be called unconditionally.
     */
    public void unRegistedPush() {
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
    }

    /**
     * Always true, whatever the API level
     */
    private boolean isNougat() {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.N) {
            return true;
        }
        return true;
    }

    /**
     * Normal messages are enabled before the token request. Both helpers check isConnected again
     * and skip their work if the link has already dropped.
     */
    @Override
    public void onConnected() {
        Log.i("BasePush", "HWPush init success...");
        ULog.i("BasePush", "HW push connected !");
        setReceiveNormalMsg(true);
        getTokenAsyn();
    }

    /**
     * Reconnects the same client after a suspension. A successful reconnect lands in onConnected
     * again, which repeats the enable-and-token steps.
     */
    @Override
    public void onConnectionSuspended(int i) {
        ULog.i("BasePush", "HW push onConnectionSuspended !");
        if (null != client) {

        }
        client.connect();
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only codes that HuaweiApiAvailability reports as user-resolvable lead to any action; all
        // other codes are only logged.
        final int errorCode = connectionResult.getErrorCode();
        ULog.i("BasePush", "HW push onConnectionFailed, code : " + errorCode);
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(errorCode)) {
            // resolveError is given an Activity and can show UI, so it is posted to the main
            // thread instead of running on the callback's thread.
            ThreadManager.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The Activity comes from mContext, not the static mActivity, and the
                    // resolution is skipped when mContext is not an Activity.
                    if (mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        HuaweiApiAvailability.getInstance().resolveError(activity, errorCode, REQUEST_HMS_RESOLVE_ERROR);
                    }
                }
            });
        }
    }


    /**
     * Switches delivery of normal messages on or off, and does nothing when the client is not
     * connected.
     */
    private void setReceiveNormalMsg(boolean enable) {
        VLogi("setReceiveNormalMsg");
        if (client.isConnected()) {
            HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(client, enable);//接受普通消息
        }
    }

    private void getTokenAsyn() {
        ULog.i("BasePush", "HW push getTokenAsyn !");
        if (client.isConnected()) {
            // getToken returns a PendingResult whose callback runs when HMS answers, and only a
            // return code of 0 counts as success.
            PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(client);
            tokenResult.setResultCallback(new ResultCallback<TokenResult>() {

                @Override
                public void onResult(TokenResult result) {
                    if (result.getTokenRes().getRetCode() == 0) {
                        result.getTokenRes().getToken();
                    }
                }
            });
        }
    }

    /**
     * A nested HMS receiver that turns token and push-state events into ACTION_UPDATEUI
     * broadcasts. The int extra type tells them apart: 1 carries a token and 2 carries a push
     * state.
     */
    public static class HuaweiPushRevicer extends PushReceiver {
        public static final String TAG = "HuaweiPushRevicer";
        public static final String ACTION_UPDATEUI = "action.updateUI";

        @Override
        public void onEvent(Context context, Event event, Bundle extras) {
            super.onEvent(context, event, extras);
        }

        @Override
        public void onToken(Context context, String token, Bundle extras) {
            String belongId = extras.getString("belongId");
            Intent intent = new Intent();
            intent.setAction(ACTION_UPDATEUI);
            intent.putExtra("type", 1);
            intent.putExtra("token", token);
            context.sendBroadcast(intent);
        }

        @Override
        public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {

            ULog.i(TAG, "onPushMsg, msg : " + msg.toString());
            try {
                // The payload is decoded as UTF-8. An empty result is logged as an error, and any
                // decoding exception is printed and swallowed.
                String content = new String(msg, "UTF-8");
                if (!TextUtils.isEmpty(content)) {
                    ULog.d(TAG + "收到PUSH透传消息,消息内容为:" + content);
                } else {
                    ULog.e(TAG + "透传数据为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns false on every path, including after a decoding exception.
            return false;
        }

        @Override
        public void onPushState(Context context, boolean pushState) {
            VLogi("onPushState");
            // Carries type 2 with the boolean pushState extra.
            Intent intent = new Intent();
            intent.setAction(ACTION_UPDATEUI);
            intent.putExtra("type", 2);
            intent.putExtra("pushState", pushState);
            context.sendBroadcast(intent);
        }
    }
}
