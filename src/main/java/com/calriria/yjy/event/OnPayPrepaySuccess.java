package com.calriria.yjy.event;

/**
 * 预支付成功
 */

public class OnPayPrepaySuccess {
}
