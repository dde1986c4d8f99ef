/*
 * Static logging wrapper that writes info and error messages under one tag, and only while its
 * shared debug flag is set.
 */
package com.norveto.one.push.log;

import android.util.Log;

public class OneLog {

    public static final String TAG = "OneLog";

    /**
     * Starts as true, so logging stays on until setDebug(false) is called.
     */
    private static boolean sDebug = true;

    public static void i(String log) {
        if (sDebug) {
            Log.i(TAG, log);
        }
    }

    public static void e(String log) {
        if (sDebug) {
            Log.e(TAG, log);
        }
    }

    public static void e(String log, Throwable e) {
        if (sDebug) {
            Log.e(TAG, log, e);
        }
    }

    public static void setDebug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

}
