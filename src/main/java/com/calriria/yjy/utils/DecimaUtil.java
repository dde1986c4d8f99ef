package com.calriria.yjy.utils;

import java.math.BigDecimal;

public class DecimaUtil {

    /**
     * Fen to yuan with two decimals, e.g. 12345 gives "123.45".
     */
    public static String formatMoney2y(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * 0 for text that is not a whole number.
     */
    public static long String2Long(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 0 for text that is not a number.
     */
    public static double String2Double(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
