/*
 * Carries one string, nativeUrl, read only through a getter; nothing here assigns it.
 */
package com.calriria.yjy.datas;

/**
 * 推送消息的附加字段（JSON）
 */
public class MsgBean {
	private String nativeUrl;

	public String getNativeUrl() {
		return nativeUrl;
	}
}
