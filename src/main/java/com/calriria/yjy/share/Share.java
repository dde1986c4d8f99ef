/*
 * Abstract base for third-party login and sharing. It holds the context and listener it is given,
 * plus plain storage for token, open id, name, sex and image url. Subclasses implement login,
 * getUserinfo and share and fill the fields through the setters.
 */
package com.calriria.yjy.share;

import android.content.Context;

/**
 * 第三方登录和分享的基类：登录后保存 token、openID，取用户信息后保存昵称、性别、头像，结果通过
 * mListener 回调
 */
public abstract class Share {
	protected Context mContext;
	protected IShareListener mListener;
	private String mToken;
	private String mOpenID;
	private String mName;
	private String mSex;
	private String mImgUrl;

	public Share(Context context) {
		// Stores the context as given; it is not swapped for the application context.
		mContext = context;
	}

	public void setListener(IShareListener listener) {
		mListener = listener;
	}

	public abstract void login();

	public abstract void getUserinfo();

	public abstract void share(ShareModel model);

	public String getToken() {
		return mToken;
	}

	public void setToken(String token) {
		mToken = token;
	}

	public String getOpenID() {
		return mOpenID;
	}

	public void setOpenID(String openID) {
		mOpenID = openID;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getSex() {
		return mSex;
	}

	public void setSex(String sex) {
		mSex = sex;
	}

	public String getImgUrl() {
		return mImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		mImgUrl = imgUrl;
	}
}
