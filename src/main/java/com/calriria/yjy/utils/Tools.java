package com.calriria.yjy.utils;

import com.calriria.yjy.app.BaseApplication;

/**
 * Shared helpers reached through static holders.
 */
public class Tools {

    public static final UI ui = new UI();
    public static final ActivityHelper activityhelper = new ActivityHelper();

    public static class UI {
        /**
         * Set by the login screen from its display.
         */
        public int screenHeight;
    }

    public static class ActivityHelper {
        /**
         * Leaves the app's screens: every open activity finishes.
         */
        public void exit() {
            BaseApplication.getApplication().closeAllActivitys();
        }
    }
}
