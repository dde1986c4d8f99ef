/*
 * Serializable content of one share, with a local drawable id that Weibo sharing uses as fallback
 * image and link thumbnail.
 */
package com.calriria.yjy.share;

import com.calriria.yjy.R;

import java.io.Serializable;

public class ShareModel implements Serializable {
	public int imageResId = R.drawable.ic_launcher;
	public String imageUrl;
	public String title;
	public String text;
	public String actionUrl;
	/**是否是朋友圈*/
	public boolean isTimeline = false ;
}
