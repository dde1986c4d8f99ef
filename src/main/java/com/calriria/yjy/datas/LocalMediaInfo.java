package com.calriria.yjy.datas;

/**
 * 本地图片或视频
 */
public class LocalMediaInfo {
	public long _id;
	public String path;
	public String mMimeType;
	public long modifiedDate;
	public long fileSize;
	public int orientation;
	public long mDuration;
	public int thumbWidth;
	public int thumbHeight;

	/**
	 * The path with the wanted thumb size, e.g. "/sdcard/a.jpg?width=200&height=200".
	 */
	public static String getUrl(LocalMediaInfo info) {
		return info.path + "?width=" + info.thumbWidth + "&height=" + info.thumbHeight;
	}
}
