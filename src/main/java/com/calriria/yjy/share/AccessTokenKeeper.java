/*
 * Saves the Weibo token and user id in a private SharedPreferences file and rebuilds an
 * Oauth2AccessToken from them. writeAccessToken ignores null, and readAccessToken puts an empty
 * string in place of any key that was never saved before parsing.
 */
package com.calriria.yjy.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 把微博的 access token 存在 SharedPreferences 里，下次启动时读回
 */
public class AccessTokenKeeper {
	private static final String PREFERENCES_NAME = "weibo_access_token";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_UID = "uid";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		// A null token leaves the stored values unchanged.
		if (token == null) {
			return;
		}
		// commit writes synchronously, so a readAccessToken right after returns the new values.
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_ACCESS_TOKEN, token.getToken())
				.putString(KEY_UID, token.getUid())
				.commit();
	}

	/**
	 * The saved token, or one with an empty token string when none was saved.
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Bundle values = new Bundle();
		values.putString(KEY_ACCESS_TOKEN, preferences.getString(KEY_ACCESS_TOKEN, ""));
		values.putString(KEY_UID, preferences.getString(KEY_UID, ""));
		return Oauth2AccessToken.parseAccessToken(values);
	}
}
