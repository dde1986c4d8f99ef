// Stands in for the Weibo SDK's Utility: a fresh unique id for a shared object.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
