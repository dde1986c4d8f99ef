package com.calriria.yjy.datas;

/**
 * 支付宝支付参数（PayActivity 只声明了这个类型的字段，没有读写）
 */
public class AliPayParams {
}
