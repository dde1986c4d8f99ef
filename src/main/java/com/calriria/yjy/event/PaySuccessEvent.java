package com.calriria.yjy.event;

/**
 * 支付成功
 */

public class PaySuccessEvent {
}
