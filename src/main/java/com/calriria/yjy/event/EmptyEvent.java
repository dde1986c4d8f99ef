package com.calriria.yjy.event;

/**
 * 空的事件
 */
public class EmptyEvent {
}
