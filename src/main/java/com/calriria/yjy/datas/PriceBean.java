/*
 * Mutable price item. The constructor sets all six public fields in one call, and callers can
 * change any of them directly afterwards.
 */
package com.calriria.yjy.datas;

/**
 * 床位价格项，number 可在调整时修改
 */
public class PriceBean {
	public int payNumber;
	public int number;
	public long price;
	public long pId;
	public String serviceItem;
	public String priceStr;

	public PriceBean(int payNumber, int number, long price, long pId, String serviceItem, String priceStr) {
		this.payNumber = payNumber;
		this.number = number;
		this.price = price;
		this.pId = pId;
		this.serviceItem = serviceItem;
		this.priceStr = priceStr;
	}
}
