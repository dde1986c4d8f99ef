/*
 * Getter-only response holder with no setters or constructor, so only something that writes fields
 * directly, such as a JSON mapper, can fill it. Fields missing from the response stay null, or 0
 * for code.
 */
package com.calriria.yjy.datas;

import java.util.List;

/**
 * 上传服务器的应答（JSON）：code 为 0 表示成功；imageId 和 imgUrl 是（第一个）文件的 id 和地址，
 * imageArray 列出每个文件的 id
 */
public class UploadImgInfo {
	private int code;
	private String imageId;
	private String imgUrl;
	private List<ImageArrayBean> imageArray;

	public int getCode() {
		return code;
	}

	public String getImageId() {
		return imageId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public List<ImageArrayBean> getImageArray() {
		return imageArray;
	}

	public static class ImageArrayBean {
		private String imageId;

		public String getImageId() {
			return imageId;
		}
	}
}
