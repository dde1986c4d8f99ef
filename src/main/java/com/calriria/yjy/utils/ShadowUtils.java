package com.calriria.yjy.utils;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Shadows under bars, by elevation (Android 5 and later draw it).
 */
public class ShadowUtils {

    public static void createBottomShadow(Activity activity, View view) {
        ViewCompat.setElevation(view, UIUtil.dip2px(activity, 2));
    }

    /**
     * For a bar floating over scrolling content: a deeper shadow, drawn above the content.
     */
    public static void createBottomShadowFloat(Activity activity, View view) {
        ViewCompat.setElevation(view, UIUtil.dip2px(activity, 4));
    }
}
