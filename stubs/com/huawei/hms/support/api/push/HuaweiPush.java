// Stands in for Huawei HMS's HuaweiPush. A token request gives this device a lasting token (kept in the
// app's preferences) and, as HMS does, also hands it to the app's PushReceivers in a REGISTRATION
// broadcast; nothing is ever pushed.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.push.TokenResp;

import java.util.UUID;

public class HuaweiPush {
    public static final Object PUSH_API = new Object();

    public static class HuaweiPushApi {

        public static void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
        }

        public static synchronized PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            SharedPreferences preferences = client.getContext().getSharedPreferences("hmspush", Context.MODE_PRIVATE);
            String token = preferences.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("token", token).commit();
            }
            Intent registration = new Intent(PushReceiver.ACTION_REGISTRATION);
            registration.setPackage(client.getContext().getPackageName());
            registration.putExtra(PushReceiver.EXTRA_DEVICE_TOKEN, token.getBytes(java.nio.charset.Charset.forName("UTF-8")));
            registration.putExtra("belongId", "1");
            client.getContext().sendBroadcast(registration);
            return new PendingResult<TokenResult>(new TokenResult(new TokenResp(0, token)));
        }
    }
}
