/*
 * Singleton that copies the stored WeixinPayModel into a PayReq and sends it to WeChat. setModel
 * must run before pay(), because pay reads every field of mModel. This class notifies listeners
 * only when sendReq returns false.
 */
package com.calriria.yjy.share;

import com.calriria.yjy.app.BaseApplication;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：把预支付参数交给微信。请求发不出去时（没有安装微信），pay() 回调支付失败（-1）。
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

	/**
	 * Sends the pay request to WeChat. When the request cannot be sent, listeners get a failure and
	 * the order stays unpaid.
	 */
	@Override
	public void pay() {
		// Uses the application context and the app id from the server's parameters; the app is
		// registered before the request is sent.
		IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), mModel.appid);
		api.registerApp(mModel.appid);
		PayReq req = new PayReq();
		// Each server field maps one to one onto a PayReq field.
		req.appId = mModel.appid;
		req.partnerId = mModel.partnerid;
		req.prepayId = mModel.prepayid;
		req.packageValue = mModel.packageValue;
		req.nonceStr = mModel.noncestr;
		req.timeStamp = mModel.timestamp;
		req.sign = mModel.sign;
		if (!api.sendReq(req)) {
			notifyPayResult(TYPE_WEIXIN, RESULT_FAILED, "支付失败");
		}
	}
}
