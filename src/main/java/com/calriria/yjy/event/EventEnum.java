package com.calriria.yjy.event;

/**
 * 事件编号
 */
public class EventEnum {

    /*** 基数*/
    public static final int EVENT_BASE = 3000;

    /*** 登录成功*/
    public static final int EVENT_LOGIN_SUCCESS = EVENT_BASE + 1;
    /*** 登录失败*/
    public static final int EVENT_LOGIN_FAIL = EVENT_BASE + 2;
    /*** 评论推送*/
    public static final int EVENT_COMMENT_PUSH = EVENT_BASE + 3;
    /*** 点赞推送*/
    public static final int EVENT_LIKE_PUSH = EVENT_BASE + 4;
    /*** 系统推送消息*/
    public static final int EVENT_SYSTEM_PUSH = EVENT_BASE + 5;
    /***故事推送 */
    public static final int EVENT_STORY_PUSH = EVENT_BASE + 6;
    /***关注推送 */
    public static final int EVENT_FOLLOWED_PUSH = EVENT_BASE + 7;
    /***获取融云token成功 */
    public static final int EVENT_GET_RONG_TOKEN_SUCC = EVENT_BASE + 8;
    /***抓抓推送*/
    public static final int EVENT_ZHUAZHUA_PUSH = EVENT_BASE + 9;
    /***feed流发表成功*/
    public static final int EVENT_FEEDS_PUBLISH_SECCESS = EVENT_BASE + 10;
    /***feed流发表失败*/
    public static final int EVENT_FEEDS_PUBLIS_FAIL = EVENT_BASE + 11;
    /*融云连接状态变化 */
    public static final int EVENT_RONG_STATUS_CHANGE = EVENT_BASE + 12;
    /***获取简单用户信息接口成功*/
    public static final int EVENT_GET_SIMPLE_USER_BATCH = EVENT_BASE + 13;
    /***收到私聊的消息*/
    public static final int EVENT_RECEIVE_PRIVATE_MSG = EVENT_BASE + 14;
    /*** 获取广告列表成功*/
    public static final int EVENT_GET_AD_LIST_SUCC = EVENT_BASE + 15;
    /*** 优惠券推送*/
    public static final int EVENT_COUPON_PUSH= EVENT_BASE + 16;



    /**上传图片成功*/
    public static final int EVENT_UPLOADIMAGE_SUCCESS = EVENT_BASE + 17;
    /**上传图片失败*/
    public static final int EVENT_UPLOADIMAGE_FAIL = EVENT_BASE + 18;
    /**取消上传图片请求*/
    public static final int EVENT_UPLOADIMAGE_CANCLE = EVENT_BASE + 19;

}
