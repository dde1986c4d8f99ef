// Stands in for Huawei HMS's PushReceiver. The REGISTRATION broadcast (sent by the HuaweiPush stand-in
// when a token is asked for) reaches onToken; nothing is ever pushed, so the other callbacks run only when
// a caller calls them. The base versions do nothing.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public enum Event {
    }

    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String EXTRA_DEVICE_TOKEN = "device_token";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REGISTRATION.equals(intent.getAction()) && intent.hasExtra(EXTRA_DEVICE_TOKEN)) {
            String token = new String(intent.getByteArrayExtra(EXTRA_DEVICE_TOKEN), java.nio.charset.Charset.forName("UTF-8"));
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            onToken(context, token, extras);
            onToken(context, token);
        }
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public void onToken(Context context, String token) {
    }
}
