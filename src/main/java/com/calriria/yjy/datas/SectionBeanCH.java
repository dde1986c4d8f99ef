/*
 * Same two-constructor shape as the other section rows, with t typed as an
 * InsureTendItemContentVO; a header row keeps t null.
 */
package com.calriria.yjy.datas;

import com.selvalin.protocol.OrderModelPROTO;

/**
 * 护理服务项列表的一行：分组标题（isHeader 为 true，header 为标题）或一项内容 t
 */
public class SectionBeanCH {
	public boolean isHeader;
	public String header;
	public OrderModelPROTO.InsureTendItemContentVO t;

	public SectionBeanCH(boolean isHeader, String header) {
		this.isHeader = isHeader;
		this.header = header;
	}

	public SectionBeanCH(OrderModelPROTO.InsureTendItemContentVO t) {
		this.t = t;
	}
}
