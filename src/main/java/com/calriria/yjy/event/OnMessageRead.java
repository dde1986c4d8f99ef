package com.calriria.yjy.event;

/**
 * Description:消息置为已读状态
 */
public class OnMessageRead {
}
