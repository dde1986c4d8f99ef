/*
 * Plain mutable holder for a home-page entry: a title, a subtitle, a Class<?> value and an int
 * flag, each with its own getter and setter and no checks.
 */
package com.calriria.yjy.datas;

/**
 * 首页的一个入口：标题、副标题、打开的页面和标记
 */
public class ItemModel {
	private String title;
	private String subTitle;
	private Class<?> clazz;
	private int flag;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public Class<?> getClazz() {
		return clazz;
	}

	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
