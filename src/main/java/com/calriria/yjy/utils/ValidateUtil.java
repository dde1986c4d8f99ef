/*
 * Checks user-entered phone numbers and SMS input. Each method returns true when the input passes,
 * and the Context variants can show a CustomToast with a string resource when it fails.
 */
package com.calriria.yjy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.calriria.yjy.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtil {

    private final static String TAG = "ValidateUtil";

    //是否为空号码
    public static boolean isPhoneNull(Context context, boolean isToast, String sourceNum) {
        // Starts true and flips to false only for null or empty input; the toast needs both
        // isToast and a non-null context.
        boolean isRight = true;
        if (TextUtils.isEmpty(sourceNum)) {
            if (isToast && context != null) {
                CustomToast.makeText(context,context.getString(R.string.toast_phone_null),Toast.LENGTH_SHORT).show();
            }
            isRight = false;
        }
        return isRight;
    }

    //是否号码是正确的格式
    public static boolean isPhoneError(Context context, boolean isToast, String sourceNum) {
        // Returns true when the number is well formed, meaning a 1 followed by exactly ten digits:
        // 13812345678 passes and 1381234567 fails.
        boolean isRight = true;
        Pattern p = Pattern.compile("^[1]\\d{10}$");
        // Null input throws NullPointerException from matcher, so the null case is left to
        // isPhoneNull.
        Matcher m = p.matcher(sourceNum);
        ULog.i(TAG, m.matches() + "--");
        if (!m.matches()) {
            isRight = false;
            if (isToast && context != null) {
                CustomToast.makeText(context,context.getString(R.string.toast_phone_error),Toast.LENGTH_SHORT).show();
            }
        }
        return isRight;
    }

    //获取时候为合法的手机号(不会弹出吐司)
    public static boolean isPhoneValidate(String sourceNum) {
        boolean isRight = true;
        // Stricter than isPhoneError: the first three digits must be 130-139, 15x with x any digit
        // except 4, 180-189 or 176-178, followed by eight digits. So 15812345678 passes, while
        // 15412345678 and 17912345678 fail.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[6-8]))\\d{8}$");
        Matcher m = p.matcher(sourceNum);
        ULog.i(TAG, m.matches() + "--");
        if (!m.matches()) {
            isRight = false;
        }
        return isRight;
    }

    //是否为空短信
    public static boolean isSmsNull(Context context, boolean isToast, String sourceNum) {
        // Same emptiness check as isPhoneNull, with the SMS toast text.
        boolean isRight = true;
        if (TextUtils.isEmpty(sourceNum)) {
            if (isToast && context != null) {
                CustomToast.makeText(context,context.getString(R.string.toast_sms_null),Toast.LENGTH_SHORT).show();
            }
            isRight = false;
        }
        return isRight;
    }


}
