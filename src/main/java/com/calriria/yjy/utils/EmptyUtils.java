/*
 * Tests whether a value counts as empty: null, a zero-length String, an array, Collection or Map,
 * or one of Android's sparse arrays; isNotEmpty is the plain negation.
 */
package com.calriria.yjy.utils;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * <pre>
 *     desc   : 工具类：判空
 * </pre>
 */
public final class EmptyUtils {

    private EmptyUtils() {
        // Throwing here keeps the class static-only, even if the constructor is reached through
        // reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断是否为空
     *
     * @param o 对象
     * @return true: 为空<br>false: 不为空
     */
    public static boolean isEmpty(final Object o) {
        // Each check returns true only on a zero size. A non-empty value, or an object of an
        // unlisted type, falls through to false. For example, "" is empty, " " is not, new int[0]
        // is empty, and Integer 0 is not.
        if (o == null) return true;
        if (o instanceof String && ((String) o).length() == 0) {
            return true;
        }
        if (o.getClass().isArray() && Array.getLength(o) == 0) {
            return true;
        }
        if (o instanceof Collection && ((Collection) o).isEmpty()) {
            return true;
        }
        if (o instanceof Map && ((Map) o).isEmpty()) {
            return true;
        }
        if (o instanceof SparseArray && ((SparseArray) o).size() == 0) {
            return true;
        }
        if (o instanceof SparseBooleanArray && ((SparseBooleanArray) o).size() == 0) {
            return true;
        }
        if (o instanceof SparseIntArray && ((SparseIntArray) o).size() == 0) {
            return true;
        }
        // SparseLongArray exists only from API 18. The version test comes first, so && skips the
        // instanceof check on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && o instanceof SparseLongArray && ((SparseLongArray) o).size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否不为空
     *
     * @param o 对象
     * @return true: 不为空<br>false: 为空
     */
    public static boolean isNotEmpty(final Object o) {
        return !isEmpty(o);
    }
}
