package com.calriria.yjy.share;

import android.content.Context;

/**
 * 第三方登录和分享的基类：登录后保存 token、openID，取用户信息后保存昵称、性别、头像，结果通过
 * mListener 回调
 */
public abstract class Share {
	protected Context mContext;
	protected IShareListener mListener;
	private String token;
	private String openID;
	private String name;
	private String sex;
	private String imgUrl;

	public Share(Context context) {
		mContext = context;
	}

	public void setListener(IShareListener listener) {
		mListener = listener;
	}

	public abstract void login();

	public abstract void getUserinfo();

	public abstract void share(ShareModel model);

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOpenID() {
		return openID;
	}

	public void setOpenID(String openID) {
		this.openID = openID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
