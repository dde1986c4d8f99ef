/*
 * Receives HMS push callbacks by extending PushReceiver, and every override logs the call and
 * passes it to the superclass. The onToken overload that takes a Bundle also stores a non-empty
 * token through AccountManager.setPushToken. The static onClickNotification reads title, content,
 * extraMsg and keyValue from the query of an intent's data URI.
 */
package com.calriria.yjy.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.utils.ULog;

public class HWPushReceiver extends PushReceiver {
    private static final String TAG = "PushReceiver";

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        ULog.d(TAG,"onEvent");
        super.onEvent(context, event, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        ULog.d(TAG,"onPushMsg");
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
        ULog.d(TAG,"onPushMsg");
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        ULog.d(TAG,"onPushState");
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        ULog.d(TAG,"onToken==="+token);
        super.onToken(context, token, extras);

        // TextUtils.isEmpty treats a null token and an empty one alike, so neither reaches
        // setPushToken.
        if(!TextUtils.isEmpty(token)){
            AccountManager.getInstance().setPushToken(token);
        }
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        ULog.d(TAG,"onToken");
    }

    /**
     * Returns without reading anything when the intent has no data URI. Each of the four query
     * values is null when its parameter is absent.
     */
    public static void onClickNotification(Intent intent){
        Uri uri = intent.getData();
        if (uri != null) {
            String title = uri.getQueryParameter("title");
            String content = uri.getQueryParameter("content");
            String extraMsg = uri.getQueryParameter("extraMsg");
            String keyValue = uri.getQueryParameter("keyValue");
        }
    }
}
