/*
 * Static helpers for views: reading a colour through the application's context, turning dp into
 * whole pixels, reading the display's size in pixels, and placing a drawable right of a title with
 * a gap.
 */
package com.calriria.yjy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.calriria.yjy.app.BaseApplication;

public class UIUtil {

    /**
     * The colour value of a colour resource.
     */
    public static int getColorResId(int colorResId) {
        return BaseApplication.getContext().getResources().getColor(colorResId);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5, where the bare cast would give 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Puts the paw mark after a service account's title; null takes it away.
     */
    public static void setZhuazhua(Activity activity, TextView titleView, Drawable paw) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, paw, null);
        titleView.setCompoundDrawablePadding(dip2px(activity, 4));
    }
}
