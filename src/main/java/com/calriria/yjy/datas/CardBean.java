package com.calriria.yjy.datas;

/**
 * 选择器中的一项
 */
public class CardBean {
	public int id;
	public String name;

	public CardBean(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getPickerViewText() {
		return name;
	}

	/**
	 * OptionsPickerView shows each item as its toString().
	 */
	@Override
	public String toString() {
		return name;
	}
}
