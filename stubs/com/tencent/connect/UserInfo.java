// Stands in for the QQ open SDK's UserInfo. No one is signed in to QQ, so the query ends as if cancelled.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onCancel();
    }
}
