/*
 * Static helpers that read the screen size class, the device manufacturer and the installed
 * version code.
 */
package com.calriria.yjy.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

public class AppUtils {

    /**
     * A large or extra-large screen counts as a pad, which cannot place calls.
     */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits, so large and extra-large screens pass the >= test.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String MANUFACTURER() {
        return Build.MANUFACTURER;
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package manager cannot find this app's own package.
            return 0;
        }
    }
}
