package com.calriria.yjy.utils;

public class StringUtils {

    /**
     * Hides the middle four digits of a phone number: "13812345678" gives "138****5678". Numbers
     * shorter than 7 characters are shown as they are.
     */
    public static String dohidePhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * The text without its HTML tags.
     */
    public static String delHtmlTag(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    /**
     * 0 for text that is not a whole number.
     */
    public static int Str2Int(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
