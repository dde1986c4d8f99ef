// Stands in for the Weibo SDK's Oauth2AccessToken: a token read from an OAuth 2 answer
// (access_token, uid, expires_in in seconds), valid while it has not expired.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String mToken;
    private String mUid;
    private long mExpiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.mToken = values.getString("access_token", "");
        accessToken.mUid = values.getString("uid", "");
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            accessToken.mExpiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mToken) && System.currentTimeMillis() < mExpiresTime;
    }

    public String getToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }
}
