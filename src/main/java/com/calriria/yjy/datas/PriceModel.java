/*
 * Mutable bean for one chosen price item, with a private field and a getter/setter pair for each
 * value; OrderItemDao writes these six values into a row and builds new instances from rows.
 */
package com.calriria.yjy.datas;

/**
 * 订单中已选的价格项
 */
public class PriceModel {
	private long pId;
	private String serviceItem;
	private long price;
	private int number;
	private int payNumber;
	private String unit;

	/**
	 * The accessors keep a lowercase p in their names (getpId, setpId), and OrderItemDao calls
	 * them by these exact names.
	 */
	public long getpId() {
		return pId;
	}

	public void setpId(long pId) {
		this.pId = pId;
	}

	public String getServiceItem() {
		return serviceItem;
	}

	public void setServiceItem(String serviceItem) {
		this.serviceItem = serviceItem;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getPayNumber() {
		return payNumber;
	}

	public void setPayNumber(int payNumber) {
		this.payNumber = payNumber;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
