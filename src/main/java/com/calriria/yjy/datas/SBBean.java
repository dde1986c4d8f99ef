/*
 * Serializable, so it can be put in an Intent or Bundle; both amounts are kept as strings.
 */
package com.calriria.yjy.datas;

import java.io.Serializable;

/**
 * 待支付订单（选择支付方式页面的参数）
 */
public class SBBean implements Serializable {
	public String orderId;
	public String taotaoName;
	public String money;
	public boolean userPurse;
	public String purposeMoney;
}
