/*
 * Detects the phone's ROM so a push service can be chosen. Huawei is matched by the manufacturer
 * string, ignoring case. MIUI is matched by a non-empty MIUI version property, and a phone is
 * "other" when neither matches. The property is read by reflection, and any failure there counts
 * as not MIUI.
 */
package com.calriria.yjy.push;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断手机系统，决定用哪家推送
 */
public class RomUtils {

    public static boolean isHuaweiRom() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isOtherRom() {
        return !isHuaweiRom() && !isMiuiRom();
    }

    /**
     * android.os.SystemProperties is hidden from apps, so it is called by reflection; "" when it
     * cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
