// Stands in for the JPush SDK's JPushInterface. Registration gives this device a lasting id (kept in
// the app's preferences); nothing is ever pushed, so the receiver only hears what a caller broadcasts.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_UDID = "udid";

    /**
     * Unlike the real SDK, which registers with the JPush servers, init here only makes a random
     * id and stores it in preferences.
     */
    public static void init(Context context) {
        idOf(context, KEY_REGISTRATION_ID);
    }

    /** Empty until init has registered this device. */
    public static String getRegistrationID(Context context) {
        return preferences(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static String getUdid(Context context) {
        return idOf(context, KEY_UDID);
    }

    /**
     * Does nothing in this stub, unlike the real SDK, where it stops the push service.
     */
    public static void stopPush(Context context) {
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }

    private static synchronized String idOf(Context context, String key) {
        SharedPreferences preferences = preferences(context);
        String id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, id).commit();
        }
        return id;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
