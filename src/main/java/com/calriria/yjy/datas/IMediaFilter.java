/*
 * Callback deciding which local media files a list shows.
 */
package com.calriria.yjy.datas;

public interface IMediaFilter {
	// 是否过滤图片，为true时列表不显示图片
	boolean showImage();
	
	// 是否过滤视频，为true时列表不显示视频
	boolean showVideo();
	
	// 返回true列表不显示当前文件
	boolean filter(String path);
}
