package com.calriria.yjy.datas;

public class ExtraItem {
	public String service;//服务，每个",",逗号代表一次服务
	public String serviceDays;// 24,2,0,0 单位小时
	/**
	 * Money fields are strings in yuan; parse them before doing arithmetic.
	 */
	public String needPayYuan; //元
	public String paidFeeYuan;// 已收取的加班费	
}
