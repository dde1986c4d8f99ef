package com.calriria.yjy.share;

/**
 * 微信支付。这里没有微信支付 SDK，订单不会被支付：pay() 回调支付失败（-1）。
 */
public class WeixinPayEntry extends PayEntry {
	/** 微信的结果码：失败 */
	private static final int RESULT_FAILED = -1;
	private static WeixinPayEntry sInstance;
	private WeixinPayModel mModel;

	/**
	 * 服务器下发的微信预支付参数
	 */
	public static class WeixinPayModel {
		public String appid;
		public String partnerid;
		public String prepayid;
		public String packageValue;
		public String noncestr;
		public String timestamp;
		public String sign;
	}

	public static synchronized WeixinPayEntry getInstance() {
		if (sInstance == null) {
			sInstance = new WeixinPayEntry();
		}
		return sInstance;
	}

	public void setModel(WeixinPayModel model) {
		mModel = model;
	}

	@Override
	public void pay() {
		notifyPayResult(TYPE_WEIXIN, RESULT_FAILED, "支付失败");
	}
}
