package com.calriria.yjy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil1 {

    public static String formatShowTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getToday() {
        return formatShowTime(new Date(), "yyyy-MM-dd");
    }
}
