/*
 * A list row holding either a header string or an OrderTendDetail; the item constructor leaves
 * isHeader false and header null.
 */
package com.calriria.yjy.datas;

import com.selvalin.protocol.OrderModelPROTO;

/**
 * 护理计划列表的一行：分组标题（isHeader 为 true，header 为标题）或一项内容 t
 */
public class SectionBeanCHTend {
	public boolean isHeader;
	public String header;
	public OrderModelPROTO.OrderTendDetail t;

	public SectionBeanCHTend(boolean isHeader, String header) {
		this.isHeader = isHeader;
		this.header = header;
	}

	public SectionBeanCHTend(OrderModelPROTO.OrderTendDetail t) {
		this.t = t;
	}
}
