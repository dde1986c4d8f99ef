package com.calriria.yjy.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class CommonUtil {

    private static final AtomicInteger sUniqueId = new AtomicInteger();

    /**
     * 1, 2, 3, ... for the life of the process, from any thread.
     */
    public static int getUniqueId() {
        return sUniqueId.incrementAndGet();
    }
}
