// Stands in for the Xiaomi push SDK's MiPushClient. Registration gives this device a lasting id (kept
// in the app's preferences); nothing is ever pushed.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {
    private static final String KEY_REG_ID = "reg_id";

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        SharedPreferences preferences = preferences(context);
        if (preferences.getString(KEY_REG_ID, null) == null) {
            preferences.edit().putString(KEY_REG_ID, UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }

    /** Null until registerPush has registered this device. */
    public static String getRegId(Context context) {
        return preferences(context).getString(KEY_REG_ID, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }
}
