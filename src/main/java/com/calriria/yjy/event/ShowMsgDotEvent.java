package com.calriria.yjy.event;

/**
 * 显示未读消息
 */

public class ShowMsgDotEvent {
}
