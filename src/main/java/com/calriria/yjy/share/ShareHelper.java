/*
 * Holds one static listener slot and the integer ids passed as the id argument of IShareListener
 * callbacks.
 */
package com.calriria.yjy.share;

/**
 * 分享帮助类
 * */
public class ShareHelper {

    /**监听器*/
    public static IShareListener listener;
    public static final int TYPE_LOGIN = 1;  // 登录
    public static final int TYPE_USERINFO = 2; // 个人信息
    public static final int SHARE  = 3; // 分享
}
