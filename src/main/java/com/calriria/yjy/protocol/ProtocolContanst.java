package com.calriria.yjy.protocol;

public class ProtocolContanst {
    /**
     * Values overlap across groups: -1 means unknown network, ticket failure and send failure.
     * Compare a value only against constants of its own group.
     */
    public static final int NETWORK_TYPE_UNKNOWN = -1; // 网络类型
    // 未知
    public static final int NETWORK_TYPE_WIFI = 1; // 网络类型
    // wifi
    public static final int NETWORK_TYPE_3G = 2; // 网络类型 3G
    public static final int NETWORK_TYPE_2G = 3; // 网络类型 2G
    public static final int CS_TICKET_FAIL = -1; // 认证返回 失败
    public static final int CS_TICKET_SUCCESS = 0; // 认证返回 成功
    public static final int CS_TICKET_UPDATE = 1; // 认证返回 需要更新区服信息
    public static final int CS_TICKET_TIMEOUT = -5; // 认证返回 认证票据过期
    public static final int CS_TICKET_INVALID_CODE = -8; // 认证返回 非法认证请求
    public static final int REQUEST_SEND_FAIL = -1; // 请求发送失败
    public static final int REQUEST_SEND_HOLD = 0; // 请求挂起
    public static final int REQUEST_SEND_SUCCESS = 1; // 请求发送成功
    /**
     * A value of 1 means a single attempt with no retry. Login authorization requests get 2.
     */
    public static final int REQUEST_MAX_TRYTIME = 1; // 单个请求最大尝试次数
    public static final int CERTIFICATE_REQUEST_MAX_TRYTIME = 2; // 单个登陆授权请求最大尝试次数
    /**
     * 1000 * 15 = 15000, or 15 s when read as milliseconds. 3G allows 30000 and 2G allows 45000.
     */
    public static final int REQUEST_MAX_HOLDTIME_WIFI = 1000 * 15; // wifi网络下，请求最大的挂起时长
    public static final int REQUEST_MAX_HOLDTIME_3G = 1000 * 30; // 3g网络下，请求最大的挂起时长
    public static final int REQUEST_MAX_HOLDTIME_2G = 1000 * 45; // 2g网络下，请求最大的挂起时长
}
