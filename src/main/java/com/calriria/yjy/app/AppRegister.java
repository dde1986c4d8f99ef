/*
 * Registers the app with the WeChat SDK each time this receiver gets a broadcast, creating an API
 * object from the receiving context and registering the app ID.
 */
package com.calriria.yjy.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 注册到微信
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
