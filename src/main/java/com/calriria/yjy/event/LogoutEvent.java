package com.calriria.yjy.event;

/**
 * 登出事件
 */

public class LogoutEvent {
}
