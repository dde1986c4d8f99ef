package com.calriria.yjy.share;

/**
 * Callbacks from a Share. shareId is the share name; id is ShareHelper.TYPE_LOGIN, TYPE_USERINFO
 * or SHARE.
 */
public interface IShareListener {
	/**
	 * @param id 登录，个人信息，分享。。。
	 * */
	void onCancel(String shareId, int id);
	/**
	 * @param id 登录，个人信息，分享。。。分别常量定义
	 * */
	void onComplete(String shareId, int id);
	/**
	 * @param id 登录，个人信息，分享。。。
	 * */
	void onError(String shareId, int id, String error);
}
