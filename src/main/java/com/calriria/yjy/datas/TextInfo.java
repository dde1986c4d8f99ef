/*
 * Three public string fields with no logic; color and url stay raw strings.
 */
package com.calriria.yjy.datas;

/**
 * 一段带颜色和链接的文字
 */
public class TextInfo {
	public String text;
	public String color;
	public String url;
}
