/*
 * Checks whole strings against fixed patterns for mobile numbers, 18-character ID numbers and
 * URLs.
 */
package com.calriria.yjy.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * 11 digits starting with 1.
     */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /**
     * 6-digit area, birth date (18xx to 20xx), 3-digit sequence, check digit or X.
     */
    private static final String REGEX_ID_CARD18 =
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";
    private static final String REGEX_URL = "^[a-zA-Z][a-zA-Z0-9+.-]*://\\S+$";

    public static boolean isMobileSimple(CharSequence input) {
        return matches(REGEX_MOBILE_SIMPLE, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return matches(REGEX_ID_CARD18, input);
    }

    public static boolean isURL(CharSequence input) {
        return matches(REGEX_URL, input);
    }

    private static boolean matches(String regex, CharSequence input) {
        // null gives false, and Pattern.matches requires the whole input to match.
        return input != null && Pattern.matches(regex, input);
    }
}
