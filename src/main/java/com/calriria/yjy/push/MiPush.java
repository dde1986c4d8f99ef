package com.calriria.yjy.push;

import android.content.Context;
import android.text.TextUtils;

import com.calriria.yjy.app.AccountManager;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送，只在 MIUI 上注册
 */
public class MiPush extends Push {
    public static final String APP_ID = "YOUR_MI_APP_ID";
    public static final String APP_KEY = "YOUR_MI_APP_KEY";

    @Override
    public void registPush(Context context) {
        if (RomUtils.isMiuiRom()) {
            MiPushClient.registerPush(context, APP_ID, APP_KEY);
            // The registration id is stored as the push token when it is not empty, as Jpush does
            // with its own.
            String regId = MiPushClient.getRegId(context);
            if (!TextUtils.isEmpty(regId)) {
                AccountManager.getInstance().setPushToken(regId);
            }
        }
    }
}
