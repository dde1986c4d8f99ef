/*
 * Builds and shows toasts with a custom layout whose text view carries the message and an optional
 * icon drawn above it. Setters store the icon, message and duration on the instance, and create
 * reads them when it inflates a fresh view, so they must be set before create or show. Static
 * makeText factories pick an icon from a type constant, and the makeAndShow helpers use the
 * application context with a short duration. Every toast is a ProtectedToast, whose show swallows
 * and logs any error.
 */
package com.calriria.yjy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calriria.yjy.R;
import com.calriria.yjy.app.BaseApplication;

public class CustomToast {

	private Context mContext;
	private Resources mResources;
	private LayoutInflater mInflater;

	public static final int ICON_DEFAULT = 0;
	public static final int ICON_ERROR = 1;
	public static final int ICON_SUCCESS = 2;
	public static final int ICON_NONE = -1;

	private Drawable icon = null;
	private CharSequence message = null;
	private int mDuration = Toast.LENGTH_SHORT;

	/**
	 * The toast itself gets the application context, while resources and the inflater come from
	 * the context given.
	 */
	public CustomToast(Context context) {
		mContext = context.getApplicationContext();
		mResources = context.getResources();
		mInflater = LayoutInflater.from(context);
	}

	public void setToastIcon(Drawable iconDrawable) {
		icon = iconDrawable;
	}

	/**
	 * The resource is resolved at once, so the icon is fixed when this is called.
	 */
	public void setToastIcon(int iconDrawableResId) {
		setToastIcon(mResources.getDrawable(iconDrawableResId));
	}

	public void setToastMsg(CharSequence msg) {
		message = msg;
	}

	public void setToastMsg(int msgResId) {
		setToastMsg(mResources.getString(msgResId));
	}

	public void setDuration(int dura) {
		mDuration = dura;
	}

	/**
	 * ICON_NONE maps to 0 and ICON_SUCCESS to the ok icon; every other value, including ICON_ERROR
	 * and ICON_DEFAULT, gets the alert icon.
	 */
	public static int getIconRes(int iconType) {
		int iconRes = R.drawable.common_alert_icon_green ;
		switch (iconType) {
		case ICON_NONE:
			iconRes = 0;
			break;
		case ICON_SUCCESS:
			iconRes = R.drawable.common_ok_icon_green;
			break;

		}
		return iconRes;
	}

	/**
	 * Inflates a new view on each call; a null message keeps the layout's own text and a null icon
	 * leaves none. The toast spans the width, centred vertically and shifted by yOffset pixels.
	 */
	public Toast create(int yOffset) {
		Toast t = new ProtectedToast(mContext);

		View toastView = null;
        toastView = mInflater.inflate(R.layout.toast_common_custom_foursquare,null);


        TextView toastMsgText = (TextView) toastView.findViewById(R.id.toast_msg);
		if (message != null) {
			toastMsgText.setText(message);
		}
		if (icon != null) {
			toastMsgText.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		}

		t.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, yOffset);
		t.setView(toastView);
		t.setDuration(mDuration);
		return t;
	}

	public static boolean isMX2() {
        return Build.BOARD.contains("mx2");
    }

	/**
	 * If the system dimension lookup fails, the fallback rounds 25dp to pixels: density 2.0 gives
	 * 2.0*25+0.5 = 50.5, cast to 50.
	 */
	public int getStatusBarHeight() {
		// get status's height
		int statusBarHeight = 0;

		try {
			statusBarHeight = Resources.getSystem().getDimensionPixelSize(
			        Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
		} catch (Exception e) {
		    // fall back to approximately 25dp
			statusBarHeight = (int)(mResources.getDisplayMetrics().density * 25 + 0.5f);
		}

		return statusBarHeight;
	}

	/**
	 * On boards whose name contains mx2 the toast is offset by the status bar height; elsewhere it
	 * stays centred.
	 */
	public Toast show() {
		Toast toast;
		if (isMX2()) {
			int yOffset = getStatusBarHeight();
			toast = create(yOffset);
			toast.show();
		} else {
			toast = create(0);
			toast.show();
		}
		return toast;
	}

	public Toast show(int yOffset) {
		Toast toast = create(yOffset);
		toast.show();
		return toast;
	}

	/**
	 * The icon is set for every type except ICON_DEFAULT and ICON_NONE.
	 */
	public static CustomToast makeText(Context context, int iconType, CharSequence msg, int duration) {
		CustomToast qqToast = new CustomToast(context);
		if (iconType != ICON_DEFAULT && iconType != ICON_NONE) {
			qqToast.setToastIcon(getIconRes(iconType));
		}
		qqToast.setToastMsg(msg);
		qqToast.setDuration(duration);
		return qqToast;
	}

	public static CustomToast makeText(Context context, int iconType, int msgResId, int duration) {
		CustomToast qqToast = new CustomToast(context);
		if (iconType != ICON_DEFAULT && iconType != ICON_NONE) {
			qqToast.setToastIcon(getIconRes(iconType));
		}
		qqToast.setToastMsg(msgResId);
		qqToast.setDuration(duration);
		return qqToast;
	}

	/**
	 * Variants without an icon type use ICON_ERROR, so they show the alert icon.
	 */
	public static CustomToast makeText(Context context, CharSequence msg, int duration) {
		return makeText(context, ICON_ERROR, msg, duration);
	}

	public static CustomToast makeText(Context context, int msgResId, int duration) {
		return makeText(context, ICON_ERROR, msgResId, duration);
	}

	/**
	 * Uses the application-wide context, so these can be called without an activity at hand.
	 */
	public static void makeAndShow(int msgResId){
		makeText(BaseApplication.getContext(),ICON_ERROR,msgResId, Toast.LENGTH_SHORT).show();
	}


	public static void makeAndShow(String message){
		makeText(BaseApplication.getContext(),ICON_ERROR,message, Toast.LENGTH_SHORT).show();
	}


	public static void makeAndShowSuccess(String message){
		makeText(BaseApplication.getContext(),ICON_SUCCESS,message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Any exception or error from the platform show is logged at debug level instead of reaching
	 * the caller.
	 */
	static class ProtectedToast extends Toast {

		public ProtectedToast(Context context) {
			super(context);
		}

		@Override
		public void show() {
			try {
				super.show();
			} catch (Throwable t) {
				ULog.d(TAG, t.getMessage());
			}
		}
	}
	public static final String TAG = "CustomToast";
}
