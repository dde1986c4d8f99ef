/*
 * Serializable address record holding coordinates, region code, name and street-level parts, plus
 * a default-use flag.
 */
package com.calriria.yjy.datas;

import java.io.Serializable;

/**
 * 地址json格式
 */
public class AddrBean implements Serializable{
	public double lat;
	public double lng;
	public String adCode;
	public String name;
	public String district;
	public String street;
	public String building;
	public String addrDetail;
	//联系人信息地址是否是最常去地址的标记，最常去地址(1)不为空时，注册成功，页面跳转
	public int defaultuse;  
	public String gpsType; //gps类型

	/**
	 * Returns the default Object form, class name and hash, not the field values.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
