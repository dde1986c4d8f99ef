/*
 * Builds a LinearLayoutManager in the given orientation with items in normal, not reversed, order.
 */
package com.calriria.yjy.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class RvUtil {

    public static LinearLayoutManager getLinearLayoutManager(Context context, int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }
}
