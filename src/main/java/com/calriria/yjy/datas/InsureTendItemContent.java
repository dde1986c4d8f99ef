/*
 * Serializable record of one care item's content, finish-time strings, status and detail id, with
 * plain getters and setters. It can be built empty or copied from an OrderTendDetail protocol
 * message.
 */
package com.calriria.yjy.datas;

import com.selvalin.protocol.OrderModelPROTO;

import java.io.Serializable;

public class InsureTendItemContent implements Serializable {

	String content;
	String finishTimeStr;
	String finishTimeHGStr;
	int status;//决定每个items的保障是否合格 ? 0 : 1; 
	long orderTendItemDetailId;	
	
	public InsureTendItemContent(){}

	/**
	 * Only the content and the detail id are copied from the message; the finish times and status
	 * keep their defaults until the setters are called.
	 */
	public InsureTendItemContent(OrderModelPROTO.OrderTendDetail vo) {
		this.content = vo.getContent();		
		this.orderTendItemDetailId = vo.getTendDetailId();
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFinishTimeStr() {
		return finishTimeStr;
	}

	public void setFinishTimeStr(String finishTimeStr) {
		this.finishTimeStr = finishTimeStr;
	}

	public String getFinishTimeHGStr() {
		return finishTimeHGStr;
	}

	public void setFinishTimeHGStr(String finishTimeHGStr) {
		this.finishTimeHGStr = finishTimeHGStr;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getOrderTendItemDetailId() {
		return orderTendItemDetailId;
	}

	public void setOrderTendItemDetailId(long orderTendItemDetailId) {
		this.orderTendItemDetailId = orderTendItemDetailId;
	}

}
