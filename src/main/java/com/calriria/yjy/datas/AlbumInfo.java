package com.calriria.yjy.datas;

public class AlbumInfo {
	public String _id;//相册_id
	public String name;//相册名字
	/**
	 * Starts non-null, so a new album has an empty cover object to fill.
	 */
	public LocalMediaInfo mCoverInfo = new LocalMediaInfo();//相册封面图片
	public int mMediaFileCount;//相册中图片个数
	public long coverDate;//相册封面图片拍摄日期
}
