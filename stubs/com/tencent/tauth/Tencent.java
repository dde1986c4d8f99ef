// Stands in for the QQ open SDK's Tencent. QQ is not here: sign-in and share end as if the user
// cancelled, and no one is signed in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken mQQToken = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
    }

    public QQToken getQQToken() {
        return mQQToken;
    }

    public String getOpenId() {
        return null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
