package com.calriria.yjy.event;

/**
 * Description:创建订单完成
 */
public class OnCreatOrderSuccessEvent {
}
