/*
 * Handles WeChat login, profile lookup and webpage sharing through the WeChat SDK, with HTTP calls
 * made through Volley. login and share send a request to the WeChat app and put this object in the
 * static ShareHelper.listener; the IShareListener methods at the end then map login and share
 * outcomes to mListener. For login, onComplete exchanges the returned code for an access token and
 * open id, stored through setToken and setOpenID. getUserinfo builds its URL from those stored
 * values, so it needs a login that has reached that point.
 */
package com.calriria.yjy.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lindu.volley.Request;
import com.lindu.volley.RequestQueue;
import com.lindu.volley.Response;
import com.lindu.volley.VolleyError;
import com.lindu.volley.toolbox.JsonObjectRequest;
import com.lindu.volley.toolbox.Volley;
import com.calriria.yjy.R;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.utils.BitmapUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinShare extends Share implements IShareListener {

	public static final String NAME = "weixin";
	public static final String NAME_TIMELINE = "weixin_timeline";
	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

	private IWXAPI mApi;
	private SendAuth.Req mReq;
	private static final String TAG = "WeixinShare";

	public WeixinShare(Context context) {
		super(context);

		// Falls back to the application context, which is enough here because nothing in this
		// class casts mContext to Activity.
		if (mContext == null) {
			mContext = BaseApplication.getApplication().getApplicationContext();
		}

		mReq = new SendAuth.Req();
		mApi = WXAPIFactory.createWXAPI(mContext, WEIXIN_APP_ID, true);
		mApi.registerApp(WEIXIN_APP_ID);

		Log.d(TAG, "oncreate...");
	}

	@Override
	public void login() {
		try {
			if (mReq == null) {
				mReq = new SendAuth.Req();
			}

			if (mApi == null) {
				if (mContext == null) {
					if (mListener != null)
						mListener.onError(NAME, ShareHelper.TYPE_LOGIN, "context为null");
					return;
				}

				mApi = WXAPIFactory.createWXAPI(mContext, WEIXIN_APP_ID, false);
			}

			// When WeChat is not installed, the request is never sent and the caller gets the
			// no_weixin message as a login error.
			if (!mApi.isWXAppInstalled()) {
				if (mListener != null)
					mListener.onError(NAME, ShareHelper.TYPE_LOGIN,
							mContext.getString(R.string.no_weixin));
			} else {
				// ShareHelper.listener is a single static slot, so the last WeixinShare to call
				// login or share is the only one that will see results routed through it.
				ShareHelper.listener = this;
				// The snsapi_userinfo scope is what lets the token later be used for the profile
				// request in getUserinfo.
				mReq.scope = "snsapi_userinfo";
				mReq.state = "wechat_sdk_demo_test";
				mApi.sendReq(mReq);
			}

		} catch (Exception e) {
			if (mListener != null)
				mListener.onError(NAME, ShareHelper.TYPE_LOGIN,
						mContext.getString(R.string.no_weixin));

		}
	}

	@Override
	public void getUserinfo() {
		// Each call builds its own request queue; the profile arrives later on the response
		// listener, not as a return value.
		RequestQueue queue = Volley.newRequestQueue(mContext);
		StringBuilder infoStr = new StringBuilder();
		infoStr.append("https://api.weixin.qq.com/sns/userinfo?");
		// Token and open id are appended as they are, so their values must already be set by a
		// completed login exchange.
		infoStr.append("access_token=" + getToken());
		infoStr.append("&openid=" + getOpenID());
		queue.add(new JsonObjectRequest(Request.Method.GET, infoStr.toString(), null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							String iconUrl = response.getString("headimgurl");
							String name = response.getString("nickname");
							// getString also accepts a numeric field and returns its text, so a
							// numeric sex such as 1 is stored as "1".
							String sex = response.getString("sex");
							setImgUrl(iconUrl);
							setName(name);
							setSex(sex);
							if (mListener != null) {
								mListener.onComplete(NAME, ShareHelper.TYPE_USERINFO);
							}
						} catch (JSONException e) {
							// Unlike the QQ version, a parse failure is reported to mListener as a
							// user-info error with the exception message.
							e.printStackTrace();
							if (mListener != null)
								mListener.onError(NAME, ShareHelper.TYPE_USERINFO, e.getMessage());
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (mListener != null)
							mListener.onError(NAME, ShareHelper.TYPE_USERINFO,
									error.getMessage());
					}
				}));
		queue.start();
	}

	@Override
	public void share(ShareModel values) {
		if (mApi == null) {
			if (mContext == null) {
				if (mListener != null)
					mListener.onError(NAME, 1, "context为null");
				return;
			}

			mApi = WXAPIFactory.createWXAPI(mContext, WEIXIN_APP_ID, false);
		}

		ShareHelper.listener = this;
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = values.actionUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = values.title;
		msg.description = values.text;
		// If the download yields null, the bundled resource imageResId is decoded instead.
		Bitmap thumb = BitmapUtil.downloadBitmap(values.imageUrl, 100);
		if (thumb == null) {
			thumb = BitmapFactory.decodeResource(mContext.getResources(),
					values.imageResId);
		}
		// Passing true recycles thumb after encoding, so the bitmap must not be used again past
		// this point.
		msg.thumbData = bmpToByteArray(thumb, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Produces "webpage" followed by the current milliseconds, for example "webpage123456".
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Timeline posts to Moments, otherwise to a chat; results are still reported under NAME,
		// not NAME_TIMELINE.
		if (values.isTimeline) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		mApi.sendReq(req);
	}

	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Encodes as PNG, where the quality argument has no effect; recycling before toByteArray is
	 * fine because compress has already written every byte into the stream.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// For a login result, the first argument carries the authorization code,
	// which is exchanged for an access token and open id.
	@Override
	public void onComplete(String result, int type) {
		if (type == ShareHelper.TYPE_LOGIN) {
			RequestQueue queue = Volley.newRequestQueue(mContext);
			StringBuilder str = new StringBuilder();
			str.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
			str.append("appid=" + WEIXIN_APP_ID);
			str.append("&secret=" + WEIXIN_APP_SECRET);
			str.append("&code=" + result);
			str.append("&grant_type=authorization_code");
			queue.add(new JsonObjectRequest(Request.Method.GET, str.toString(), null,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							try {
								String access_token = response
										.getString("access_token");
								// Only when both token and open id parse are they stored and login
								// reported complete; otherwise the JSON error is reported as a
								// login error.
								String openid = response.getString("openid");
								setToken(access_token);
								setOpenID(openid);
								if (mListener != null)
									mListener.onComplete(NAME, ShareHelper.TYPE_LOGIN);
							} catch (JSONException e) {
								e.printStackTrace();
								if (mListener != null)
									mListener.onError(NAME, ShareHelper.TYPE_LOGIN, e.getMessage());
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if (mListener != null)
								mListener.onError(NAME, ShareHelper.TYPE_LOGIN,
										error.getMessage());
						}
					}));
			queue.start();

		} else if (type == ShareHelper.SHARE) {
			if (mListener != null)
				mListener.onComplete(NAME, ShareHelper.SHARE);
		}
	}

	@Override
	public void onCancel(String result, int type) {
		// Only login and share types are forwarded, always under NAME; the result string is not
		// used.
		if (mListener != null) {
			if (type == ShareHelper.TYPE_LOGIN) {
				mListener.onCancel(NAME, ShareHelper.TYPE_LOGIN);
			} else if (type == ShareHelper.SHARE) {
				mListener.onCancel(NAME, ShareHelper.SHARE);
			}
		}
	}

	@Override
	public void onError(String result, int type, String error) {
		// As with cancel, the error text is passed through and any other type is dropped.
		if (mListener != null) {
			if (type == ShareHelper.TYPE_LOGIN) {
				mListener.onError(NAME, ShareHelper.TYPE_LOGIN, error);
			} else if (type == ShareHelper.SHARE) {
				mListener.onError(NAME, ShareHelper.SHARE, error);
			}
		}
	}
}
