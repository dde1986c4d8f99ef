/*
 * Memory cache for the image loader, built on MQLruCache with String keys; it weighs each entry
 * and, in development builds only, shows a toast for oversized items.
 */
package com.calriria.yjy.cache;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.lindu.volley.toolbox.ImageLoader;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.utils.Global;

public class MemoryLruCache extends MQLruCache<String, Object> implements
		ImageLoader.ImageCache {

	private final String TAG = "MemoryLruCache";

	public MemoryLruCache(int maxSize) {
		super(maxSize);
	}

	/**
	 * A Pair is charged its second element as a precomputed size, a Bitmap its pixel bytes (400
	 * bytes per row times 100 rows gives 40000), and anything else a flat 12.
	 */
	@Override
	protected int sizeOfObj(String key, Object obj) {
		int size = 12;
		if (obj instanceof Pair) {
			size = (Integer) ((Pair) obj).second;
		} else if (obj instanceof Bitmap) {
			size = ((Bitmap) obj).getRowBytes() * ((Bitmap) obj).getHeight();
		}
		return size;
	}

	@Override
	public void warningLargeItem(final String key, final int size) {
		if (Global.isDev()) {
			ThreadManager.getMainThreadHandler().post(new Runnable() {

				@Override
				public void run() {
					// Integer division, so 2500000 bytes shows as 2441K.
					String msg = "内存警告！" + key + "内存为：" + size / 1024 + "K";
					Toast.makeText(BaseApplication.getApplication(), msg,
							Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	@Override
	public Bitmap getBitmap(String url) {
		Log.v(TAG, "Retrieved item from Mem Cache");
		return (Bitmap) get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		Log.v(TAG, "Added item to Mem Cache");
		put(url, bitmap);
	}

}
