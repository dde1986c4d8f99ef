/*
 * Weibo backend of Share. It runs OAuth through the Weibo SDK, keeps the token through
 * AccessTokenKeeper, fetches the user profile, follows a fixed account and sends messages of text,
 * image and link card. login() starts SSO authorization, and its AuthListener stores the token
 * and, when isShare is set, replays the pending share(model). Outcomes go to mListener tagged with
 * NAME and a ShareHelper id: TYPE_LOGIN for auth, TYPE_USERINFO for the profile and SHARE for
 * sending.
 */
package com.calriria.yjy.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.lindu.volley.Request;
import com.lindu.volley.RequestQueue;
import com.lindu.volley.Response;
import com.lindu.volley.VolleyError;
import com.lindu.volley.toolbox.JsonObjectRequest;
import com.lindu.volley.toolbox.Volley;
import com.calriria.yjy.R;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.utils.BitmapUtil;
import com.calriria.yjy.utils.ULog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SinaWeiboShare extends Share {

	/**
	 * 应用请求的权限
	 */
	public static final String SCOPE = 
			"email,direct_messages_read,direct_messages_write,"
					+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
					+ "follow_app_official_microblog"
					+ ",invitation_write";

	/** sina注册的WEIBO_APPKEY */
	public static final String WEIBO_APPKEY = "YOUR_WEIBO_APP_KEY";

	/**
	 * APP_KEY对应的回调地址
	 */
	public static final String WEIBO_REDIRECT_URL = "http://www.shareapp.example"; 

	/**分享名称*/
	public static final String NAME = "weibo";
	/**
	 * Built in the constructor and rebuilt lazily in login() and share() if it is null.
	 */
	private AuthInfo mAuthInfo;
	private SsoHandler mSsoHandler;
	private AuthListener mAuthListener;
	/**
	 * Loaded from storage on construction, replaced after each authorization and read by share()
	 * to decide whether to log in first.
	 */
	private Oauth2AccessToken mAccessToken;
	private IWeiboShareAPI mWeiboShareAPI;
	/**
	 * Last model passed to share(), kept so that AuthListener can resend it after login.
	 */
	private ShareModel model;
	/**是否是分享事件*/
	private boolean isShare = false;

	public SinaWeiboShare(Context context) {
		super(context);
		// When the base class leaves mContext null, the application context is used instead.
		if (mContext == null) {
			mContext = BaseApplication.getApplication().getApplicationContext();
		}
		mAuthInfo = new AuthInfo(mContext, WEIBO_APPKEY, WEIBO_REDIRECT_URL, SCOPE);
		// 从Preferences中读取上次已保存好的token
		mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
	}

	public SsoHandler getSsoHandler() {
		return mSsoHandler;
	}

	public IWeiboShareAPI getWeiboShareAPI() {
		return mWeiboShareAPI;
	}
	@Override
	public void login() {
		try {
			if (mAuthInfo == null) {
				if (mContext != null) {
					mAuthInfo = new AuthInfo(mContext.getApplicationContext(), WEIBO_APPKEY, WEIBO_REDIRECT_URL, SCOPE);
				} else {
					if (mListener != null) {
						mListener.onError(NAME, ShareHelper.TYPE_LOGIN, mContext.getString(R.string.share_weibo_error));
					}
					return;
				}
			}
			if (mAuthListener == null) {
				mAuthListener = new AuthListener();
			}
			if (mSsoHandler == null && mAuthInfo != null) {
				// SsoHandler takes an Activity, so mContext is cast; any exception in this block,
				// a ClassCastException included, is caught below and reported as onError with
				// TYPE_LOGIN.
				mSsoHandler = new SsoHandler((Activity) mContext, mAuthInfo);
			}
			// The authorization outcome arrives later through mAuthListener, not as a return
			// value.
			if (mSsoHandler != null)
				mSsoHandler.authorize(mAuthListener);
			else {
				if (mListener != null) {
					mListener.onError(NAME, ShareHelper.TYPE_LOGIN, mContext.getString(R.string.share_weibo_error));
				}
			}
		} catch (Exception e) {
			if (mListener != null) {
				mListener.onError(NAME, ShareHelper.TYPE_LOGIN, mContext.getString(R.string.share_weibo_error));
			}
		}
	}
	private class AuthListener implements WeiboAuthListener{

		@Override
		public void onComplete(Bundle values) {
			// A null Bundle is ignored and no listener is called.
			if(values != null){
				// 从 Bundle 中解析 Token

				mAccessToken = Oauth2AccessToken.parseAccessToken(values);

				// The parsed token is written even when it proves invalid; only a valid session
				// updates the base token and open id.
				AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
				if(mAccessToken != null && mAccessToken.isSessionValid()){

					String access_token = mAccessToken.getToken();
					String openId = mAccessToken.getUid();
					setToken(access_token);
					setOpenID(openId);
					// If share() started this login for lack of a token, the stored model is
					// shared again here; isShare is then cleared so that a later plain login does
					// not repeat it.
					if (isShare) {
						share(model);
						isShare = false;
					}
					if(mListener != null){
						mListener.onComplete(NAME, ShareHelper.TYPE_LOGIN);
					}
				}else if(mListener != null){
					mListener.onError(NAME, ShareHelper.TYPE_LOGIN, mContext.getString(R.string.share_weibo_no_token));
				}
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			if(mListener != null){
				mListener.onError(NAME, ShareHelper.TYPE_LOGIN, e.getMessage());
			}
		}

		@Override
		public void onCancel() {
			if(mListener != null){
				mListener.onCancel(NAME, ShareHelper.TYPE_LOGIN);
			}
		}
	}

	@Override
	public void getUserinfo() {
		RequestQueue queue = Volley.newRequestQueue(mContext);
		// Token and uid come from the base class and are set only after a successful login; both
		// go into the query string as they are.
		String url = "https://api.weibo.com/2/users/show.json?access_token=" + getToken() + "&uid=" + getOpenID();

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {

			@Override
			public void onResponse(Object info) {
				try {
					JSONObject wb_info = (JSONObject) info;
					String icon = wb_info.getString("avatar_large");
					String nick = wb_info.getString("screen_name");
					String sex = wb_info.getString("gender");
					setImgUrl(icon);
					setName(nick);
					setSex(sex);
					if (mListener != null) {
						mListener.onComplete(NAME, ShareHelper.TYPE_USERINFO);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (mListener != null) {
					mListener.onError(NAME, ShareHelper.TYPE_USERINFO, error.getMessage());
				}
			}
		});
		queue.add(request);
		queue.start();
	}
	/** 
	 * 关注接口地址
	 * */
	private static final String CREATE_FRIENDSHIPS_URL = "https://api.weibo.com/2/friendships/create.json";
	/**官方账号的新浪id*/
	private static final String ZHUAZHUA_SINA_OPENID = "YOUR_WEIBO_UID";
	/**
	 * 关注官方微博账号
	 */
	public void followZhuazhua() {
		// With no stored token the request could not be authenticated, so the call returns
		// silently.
		if (TextUtils.isEmpty(getToken())) {
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					// A blocking form POST of access_token and uid on its own thread; only a 200
					// status is logged, and other statuses and exceptions never reach the
					// listener.
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost post = new HttpPost();
					post.setURI(new URI(CREATE_FRIENDSHIPS_URL));
					List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("access_token", getToken()));
					postParameters.add(new BasicNameValuePair("uid", ZHUAZHUA_SINA_OPENID));
					UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParameters);
					post.setEntity(formEntity);
					HttpResponse response = httpClient.execute(post);
					if (response.getStatusLine().getStatusCode() == 200) {
						ULog.d("关注成功");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	@Override
	public void share(ShareModel model) {
		this.model = model;
		if (mWeiboShareAPI == null) {
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, WEIBO_APPKEY);
		}
		// One IWeiboShareAPI is reused across calls, while registerApp runs on every share.
		mWeiboShareAPI.registerApp();
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// Each part is optional: text needs model.text, the image needs imageUrl and the link card
		// needs actionUrl; a model with none of them still sends an empty message.
		if (!TextUtils.isEmpty(model.text)) {
			TextObject textObject = new TextObject();
			textObject.text = model.text;
			weiboMessage.textObject = textObject;
		}
		if (!TextUtils.isEmpty(model.imageUrl)) {
			// If the download yields null, the local imageResId is decoded instead; if that is
			// null too, no image part is added.
			Bitmap bitmap = BitmapUtil.downloadBitmap(model.imageUrl, 100);
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(mContext.getResources(), model.imageResId );
			}
			if (bitmap != null) {
				ImageObject imageObject = new ImageObject();
				imageObject.setImageObject(bitmap);
				// 设置图片对象到消息里
				weiboMessage.imageObject = imageObject;
			}
		}
		if (!TextUtils.isEmpty(model.actionUrl)) {
			WebpageObject mediaObject = new WebpageObject();
			mediaObject.identify = Utility.generateGUID();
			mediaObject.title = model.title;
			mediaObject.description = model.text;
			// 设置缩略图。
			BitmapDrawable bd = (BitmapDrawable) mContext.getResources().getDrawable( model.imageResId );
			mediaObject.setThumbImage(bd.getBitmap());
			mediaObject.actionUrl = model.actionUrl;
			mediaObject.defaultText = model.text;
			weiboMessage.mediaObject = mediaObject;
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		if (mAuthInfo == null) {
			mAuthInfo = new AuthInfo(mContext, WEIBO_APPKEY, WEIBO_REDIRECT_URL, SCOPE);
		}
		// A stored non-empty token is passed along; otherwise isShare is set and login() starts,
		// and sendRequest still runs right after with an empty token.
		String token = "";
		if (mAccessToken != null && !TextUtils.isEmpty(mAccessToken.getToken())) {
			token = mAccessToken.getToken();
		} else {
			isShare = true;
			login();
		}
		mWeiboShareAPI.sendRequest((Activity) mContext, request, mAuthInfo, token, new WeiboAuthListener() {

			//接口返回
			@Override
			public void onComplete(Bundle values) {
				// A successful send returns a Bundle whose token is parsed and saved, replacing
				// the stored token, before SHARE completion is reported.
				Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(values);
				AccessTokenKeeper.writeAccessToken(mContext, newToken);
				if (mListener != null) {
					mListener.onComplete(NAME, ShareHelper.SHARE);
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				if (mListener != null) {
					mListener.onError(NAME, ShareHelper.SHARE, e.getMessage());
				}
			}

			@Override
			public void onCancel() {
				if (mListener != null) {
					mListener.onCancel(NAME, ShareHelper.SHARE);
				}
			}
		});
	}

}
