/*
 * Holds three process-wide Volley request queues, each created lazily on the first call to its
 * getter from the application context. The getters are static and synchronized, so concurrent
 * first calls create only one queue of each kind. General requests and images get Volley's
 * standard queues. Uploads use a multipart stack over an Apache DefaultHttpClient.
 */
package com.calriria.yjy.protocol;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lindu.volley.RequestQueue;
import com.lindu.volley.toolbox.Volley;
import com.lindu.volley.toolbox.multipart.MultipartClientStack;
import com.calriria.yjy.app.BaseApplication;

import org.apache.http.impl.client.DefaultHttpClient;

public class RequestManager {
	/**
	 * Each queue field stays null until its getter is first called, then is reused for the life of
	 * the process.
	 */
	private static RequestQueue mRequestQueue = null;
	private static RequestQueue mUploadQueue = null;
	private static RequestQueue mImageQueue = null;
	
	private static String YUA;
	private static final int UPLOAD_THREAD_POOL_SIZE = 1;
	
	private RequestManager() {}

	public static synchronized RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(BaseApplication.getApplication());
		}

		return mRequestQueue;
	}
	
	public static synchronized RequestQueue getUploadRequestQueue() {
		if (mUploadQueue == null) {
			Context context = BaseApplication.getApplication();
			try {
				String packageName = context.getPackageName();
				PackageInfo info = context.getPackageManager()
						.getPackageInfo(packageName, 0);
				String agentName = packageName + "/" + info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}
			DefaultHttpClient httpClient = new DefaultHttpClient();
			MultipartClientStack stack = new MultipartClientStack(httpClient);
			// With a pool size of one, uploads on this queue are dispatched one at a time.
			mUploadQueue = Volley.newRequestQueue(context, stack, UPLOAD_THREAD_POOL_SIZE);
		}

		return mUploadQueue;
	}
	
	public static synchronized RequestQueue getImageRequestQueue() {
		if (mImageQueue == null) {
			mImageQueue = Volley.newImageRequestQueue(BaseApplication.getApplication());
		}

		return mImageQueue;
	}

}
