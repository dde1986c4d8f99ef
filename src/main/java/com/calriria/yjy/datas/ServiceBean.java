/*
 * Row that is either a header or a SaasModelPROTO.Price item; each constructor fills only its own
 * fields.
 */
package com.calriria.yjy.datas;

import com.selvalin.protocol.SaasModelPROTO;

/**
 * 服务价格列表的一行：分组标题（isHeader 为 true，header 为标题）或一项内容 t
 */
public class ServiceBean {
	public boolean isHeader;
	public String header;
	public SaasModelPROTO.Price t;

	public ServiceBean(boolean isHeader, String header) {
		this.isHeader = isHeader;
		this.header = header;
	}

	public ServiceBean(SaasModelPROTO.Price t) {
		this.t = t;
	}
}
