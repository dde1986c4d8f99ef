/*
 * Each call looks up its file by name through the application context, so no preferences object is
 * held between calls. Getters return the given default when the key is absent. Each put writes one
 * key through apply, which updates memory at once and writes to disk in the background.
 */
package com.calriria.yjy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calriria.yjy.app.BaseApplication;

/**
 * Key-value settings. The Persist methods use a second file for values that belong to the device
 * rather than to the signed-in account (last location, guid, the unlogged Rong token).
 */
public class SharePrefUtil {

    /**
     * Renaming either file leaves the values saved under the old name unread.
     */
    private static final String FILE_NAME = "yjy_config";
    private static final String FILE_NAME_PERSIST = "yjy_config_persist";

    private static SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the Persist methods touch this file, so getString never sees a value put with
     * putStringPersist, and the reverse also holds.
     */
    private static SharedPreferences getPersistPreferences() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME_PERSIST, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolen(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static String getStringPersist(String key, String defValue) {
        return getPersistPreferences().getString(key, defValue);
    }

    public static void putStringPersist(String key, String value) {
        getPersistPreferences().edit().putString(key, value).apply();
    }
}
