/*
 * Base for payment entries. It keeps a duplicate-free list of listeners, and subclasses report
 * results through notifyPayResult, which calls each listener in turn on the calling thread.
 */
package com.calriria.yjy.share;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付入口的基类：设置订单后 pay()，结果回调给已注册的监听者
 */
public abstract class PayEntry {
	/** onPayResult 的 type */
	public static final int TYPE_WEIXIN = 0;
	/**
	 * Passed as the type argument of onPayResult so a listener can tell which payment reported.
	 */
	public static final int TYPE_ALIPAY = 1;

	public interface OnPayListener {
		void onPayResult(int type, int errCode, String resultInfo);
	}

	private final List<OnPayListener> mListeners = new ArrayList<>();

	public void registerListener(OnPayListener listener) {
		// contains uses equals, so a listener registered twice is still called only once.
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void unregisterListener(OnPayListener listener) {
		mListeners.remove(listener);
	}

	public abstract void pay();

	/**
	 * Iterates over a copy, because listeners unregister themselves from inside onPayResult.
	 */
	protected void notifyPayResult(int type, int errCode, String resultInfo) {
		for (OnPayListener listener : new ArrayList<>(mListeners)) {
			listener.onPayResult(type, errCode, resultInfo);
		}
	}
}
