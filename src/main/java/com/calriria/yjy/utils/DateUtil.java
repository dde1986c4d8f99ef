/*
 * Formats a Date or epoch milliseconds with a pattern in the default locale; formatDate and
 * getToday fix the pattern to yyyy-MM-dd.
 */
package com.calriria.yjy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * The day as "yyyy-MM-dd", the form schedule queries send.
     */
    public static String formatDate(Date date) {
        return formatShowTime(date, "yyyy-MM-dd");
    }

    public static String formatTimeLongToString(long timeMillis, String pattern) {
        return formatShowTime(new Date(timeMillis), pattern);
    }

    public static String formatShowTime(Date date, String pattern) {
        // A new formatter on each call means no SimpleDateFormat, which is not thread-safe, is
        // shared across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getToday() {
        return formatDate(new Date());
    }
}
