/*
 * Connects the shared Share base to the QQ SDK for login, profile lookup and sharing a link. Each
 * operation creates the Tencent instance if it is missing, then hands the SDK one of three inner
 * IUiListener classes, which turn SDK callbacks into mListener calls tagged with NAME and an
 * operation type. Login's callback stores the access token and open id through setToken and
 * setOpenID. getUserinfo builds its request from the token held by the Tencent instance, so it
 * depends on a finished login.
 */
package com.calriria.yjy.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calriria.yjy.app.BaseApplication;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentQQShare extends Share {

	public static final String NAME = "QQ";
	public static final String APP_NAME = "护理易";
	public static final String QQ_APPID = "YOUR_QQ_APP_ID";
	private Tencent mTencent;

	public TencentQQShare(Context context) {
		super(context);

		// Falls back to the application context when none is given, but login and share cast
		// mContext to Activity, so those two need an Activity context.
		if (mContext == null) {
			mContext = BaseApplication.getContext();
		}
		mTencent = Tencent.createInstance(QQ_APPID, BaseApplication.getApplication());
	}

	@Override
	public void login() {
		try {
			if (mTencent == null) {
				if (mContext == null) {
					if (mListener != null)
						mListener.onError(NAME, ShareHelper.TYPE_LOGIN, "context为null");
					return;
				}

				mTencent = Tencent.createInstance(QQ_APPID, mContext);
			}

			// The result arrives in BaseUiListener, not as a return value.
			mTencent.login((Activity) mContext, "all", new BaseUiListener());
		} catch (Exception e) {
			if (mListener != null)
				mListener.onError(NAME, ShareHelper.TYPE_LOGIN, "context为null");
		}

	}

	@Override
	public void getUserinfo() {
		if (mTencent == null) {
			if (mContext == null) {
				if (mListener != null)
					mListener.onError(NAME, 1, "context为null");
				return;
			}
			mTencent = Tencent.createInstance(QQ_APPID,
					mContext.getApplicationContext());
		}
		// The token comes from the Tencent instance, so a freshly created instance with no login
		// behind it has no token to send.
		QQToken qqToken = mTencent.getQQToken();
		UserInfo info = new UserInfo(mContext, qqToken);
		info.getUserInfo(new BaseUserUiListener());
	}

	@Override
	public void share(ShareModel values) {
		if (values == null)
			return;
		if (mTencent == null || mTencent.getOpenId() != null) {
			if (mContext == null) {
				if (mListener != null)
					mListener.onError(NAME, 1, "context为null");
				return;
			}
			mTencent = Tencent.createInstance(QQ_APPID, mContext);
		}

		Bundle params = new Bundle();
		// Mutates the caller's model: with title "Care tips" and empty text, the summary becomes
		// "Care tips" and values.text keeps that value afterwards.
		if (TextUtils.isEmpty(values.text) && !TextUtils.isEmpty(values.title))
			values.text = values.title;
		params.putInt("req_type", 1);
		params.putString("title", values.title);
		params.putString("summary", values.text);
		params.putString("targetUrl", values.actionUrl);
		params.putString("imageUrl", values.imageUrl);
		params.putString("appName", APP_NAME);
		mTencent.shareToQQ((Activity) mContext, params,
				new BaseShareUiListener());
	}

	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			try {
				// Both keys must be present; a missing one throws JSONException, which is only
				// printed, so mListener hears neither completion nor error.
				String openid = ((JSONObject) response).getString("openid");
				String access_token = ((JSONObject) response)
						.getString("access_token");
				setToken(access_token);
				setOpenID(openid);
				if (mListener != null)
					mListener.onComplete(NAME, ShareHelper.TYPE_LOGIN);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(UiError e) {
			if (mListener != null)
				mListener.onError(NAME, ShareHelper.TYPE_LOGIN, e.errorMessage);
		}

		@Override
		public void onCancel() {
			if (mListener != null)
				mListener.onCancel(NAME, ShareHelper.TYPE_LOGIN);
		}
	}

	private class BaseUserUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			try {
				JSONObject obj = (JSONObject) response;
				// As in login, a missing field only prints the exception and leaves mListener
				// without any callback.
				String iconUrl = obj.getString("figureurl_qq_2");
				String name = obj.getString("nickname");
				String sex = obj.getString("gender");
				setImgUrl(iconUrl);
				setName(name);
				setSex(sex);
				if (mListener != null)
					mListener.onComplete(NAME, ShareHelper.TYPE_USERINFO);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(UiError e) {
			if (mListener != null)
				mListener.onError(NAME, ShareHelper.TYPE_USERINFO, e.errorMessage);
		}

		@Override
		public void onCancel() {
			if (mListener != null)
				mListener.onCancel(NAME, ShareHelper.TYPE_USERINFO);
		}
	}

	private class BaseShareUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			// The response body is ignored; any completion counts as a finished share.
			if (mListener != null)
				mListener.onComplete(NAME, ShareHelper.SHARE);
		}

		@Override
		public void onError(UiError e) {
			if (mListener != null)
				mListener.onError(NAME, ShareHelper.SHARE, e.errorMessage);
		}

		@Override
		public void onCancel() {
			if (mListener != null)
				mListener.onCancel(NAME, ShareHelper.SHARE);
		}
	}
}
