/*
 * Closes a Closeable, skipping null and logging an IOException instead of throwing it.
 */
package com.calriria.yjy.utils;

import java.io.Closeable;
import java.io.IOException;

public class Closer {

    /**
     * Closes quietly; null is allowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            ULog.e("Closer", "close failed", e);
        }
    }
}
