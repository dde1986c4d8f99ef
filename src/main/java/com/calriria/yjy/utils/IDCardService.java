/*
 * Runs the checks in a fixed order (length, digit body, birth date, checksum) and returns the
 * message of the first one that fails, so the later checks never run.
 */
package com.calriria.yjy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IDCardService {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Checks an 18-digit resident ID number: digits, birth date and check code. Returns "" when
     * it is valid, otherwise the reason to show.
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        String body = idCard.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            return "身份证号码前17位应都为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects a month 13 or 30 February instead of rolling it into the
        // next month or year.
        format.setLenient(false);
        try {
            // Characters 6 to 13 hold the birth date as yyyyMMdd.
            Date birthday = format.parse(idCard.substring(6, 14));
            if (birthday.after(new Date())) {
                return "身份证生日无效";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum mod 11 indexes CHECK_CODES, so remainder 0 requires '1' and remainder 2
        // requires 'X'; upper-casing also accepts a lower-case x.
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }
}
