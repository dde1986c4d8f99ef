/*
 * Converts between JSON text and objects through one shared Gson instance.
 */
package com.calriria.yjy.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson sGson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }
}
