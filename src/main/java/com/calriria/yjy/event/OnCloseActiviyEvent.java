package com.calriria.yjy.event;

/**
 * 关闭页面事件
 */

public class OnCloseActiviyEvent {
}
