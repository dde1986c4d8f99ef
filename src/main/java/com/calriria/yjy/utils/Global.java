/*
 * Every address getter builds on getServer, which reads its source again on each call, so a
 * changed yjy.server property applies to the next URL built. The environment lives in the ordinary
 * settings file with the build's APP_STATUS as the default, while the guid lives in the persist
 * file. The device id getters never return null: an absent value, an older API level or a refused
 * permission gives an empty string.
 */
package com.calriria.yjy.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.calriria.yjy.BuildConfig;
import com.calriria.yjy.R;
import com.calriria.yjy.app.BaseApplication;

/**
 * Server addresses, environment and device identity sent in every request head.
 */
public class Global {

    /**
     * 0 is the test environment (Dev), 2 the production one (www).
     */
    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_GUID = "guid";

    /**
     * The system property yjy.server, else the server_url resource. Read on every call.
     */
    public static String getServer() {
        // A non-empty system property overrides the server_url resource; an empty one counts as
        // unset.
        String server = System.getProperty("yjy.server");
        if (server == null || server.length() == 0) {
            server = BaseApplication.getContext().getString(R.string.server_url);
        }
        return server;
    }

    public static String getCommonUrl() {
        return getServer() + "/cgi/common";
    }

    public static String getCgiUpload(int type) {
        return getServer() + "/cgi/upload?type=" + type;
    }

    public static String getAgreement() {
        return getServer() + "/h5/agreement.html";
    }

    public static boolean debug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isDev() {
        // Only environment 0 counts as dev; 2 and any other stored value do not.
        return getEnvironment() == 0;
    }

    public static int getEnvironment() {
        // Until setEnvironment stores a value, the build's APP_STATUS is returned.
        return SharePrefUtil.getInt(KEY_ENVIRONMENT, BuildConfig.APP_STATUS);
    }

    public static void setEnvironment(int environment) {
        SharePrefUtil.putInt(KEY_ENVIRONMENT, environment);
    }

    /**
     * Given by the server in a response head; kept across logouts.
     */
    public static String getGuid() {
        return SharePrefUtil.getStringPersist(KEY_GUID, "");
    }

    public static void setGuid(String guid) {
        SharePrefUtil.putStringPersist(KEY_GUID, guid);
    }

    public static String getYUA() {
        // Joins the version name and version code with underscores after "yjy_android_", then
        // appends the SDK level and model as &-separated pairs.
        return "yjy_android_" + BuildConfig.VERSION_NAME + "_" + BuildConfig.VERSION_CODE
                + "&sdk=" + Build.VERSION.SDK_INT + "&model=" + Build.MODEL;
    }

    public static String getAndroidid() {
        String androidId = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    // The telephony ids need READ_PHONE_STATE; without it (or on newer systems) they are empty.
    public static String getImei() {
        try {
            return emptyIfNull(getTelephonyManager().getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getImei2() {
        // getDeviceId with a slot index exists only from API 23, so earlier systems get "".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            // Slot index 1 is the second SIM slot.
            return emptyIfNull(getTelephonyManager().getDeviceId(1));
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            return emptyIfNull(getTelephonyManager().getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The system gives no public way to read the second card's IMSI.
     */
    public static String getImsi2() {
        return "";
    }

    public static String getMac() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // A missing manager or connection info gives "" instead of a NullPointerException.
        if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
            return "";
        }
        return emptyIfNull(wifiManager.getConnectionInfo().getMacAddress());
    }

    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
