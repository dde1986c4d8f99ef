package com.calriria.yjy.utils;

public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long sLastClickTime;

    /**
     * True for a click within MIN_CLICK_INTERVAL ms of the last accepted one. A click the clock
     * shows as earlier than that one (the clock was set back) is accepted.
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long interval = now - sLastClickTime;
        if (interval >= 0 && interval < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static boolean isNotFastDoubleClick() {
        return !isFastDoubleClick();
    }
}
