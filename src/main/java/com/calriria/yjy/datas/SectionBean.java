/*
 * Each row uses one constructor: the header constructor leaves t null, and the item constructor
 * leaves isHeader false and header null.
 */
package com.calriria.yjy.datas;

import com.selvalin.protocol.SaasModelPROTO;

/**
 * 附加服务列表的一行：分组标题（isHeader 为 true，header 为标题）或一项内容 t
 */
public class SectionBean {
	public boolean isHeader;
	public String header;
	public SaasModelPROTO.CompanyPriceVO t;

	public SectionBean(boolean isHeader, String header) {
		this.isHeader = isHeader;
		this.header = header;
	}

	public SectionBean(SaasModelPROTO.CompanyPriceVO t) {
		this.t = t;
	}
}
