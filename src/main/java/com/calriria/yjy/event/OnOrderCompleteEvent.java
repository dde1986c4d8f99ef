package com.calriria.yjy.event;

/**
 * Description:订单完成
 */
public class OnOrderCompleteEvent {
}
