/*
 * Lazily created singleton. pay() calls notifyPayResult at once, on the caller's thread, with
 * TYPE_ALIPAY and code 4000.
 */
package com.calriria.yjy.share;

/**
 * 支付宝支付。这里没有支付宝 SDK，订单不会被支付：pay() 回调支付失败（4000）。
 */
public class AliPayEntry extends PayEntry {
	/** 支付宝的结果码：订单支付失败 */
	private static final int RESULT_FAILED = 4000;
	private static AliPayEntry sInstance;
	private String mOrderInfo;

	/**
	 * synchronized so two threads cannot each create an instance.
	 */
	public static synchronized AliPayEntry getInstance() {
		if (sInstance == null) {
			sInstance = new AliPayEntry();
		}
		return sInstance;
	}

	/**
	 * @param orderInfo 服务器签好的订单串
	 */
	public void setModel(String orderInfo) {
		mOrderInfo = orderInfo;
	}

	@Override
	public void pay() {
		notifyPayResult(TYPE_ALIPAY, RESULT_FAILED, "支付失败");
	}
}
