/*
 * Wraps one shared Gson instance, reused by every call, to turn a string map into JSON and JSON
 * into an object of the given class.
 */
package com.galnolix.lib.utils;

import com.google.gson.Gson;

import java.util.Map;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String mapToJson(Map<String, String> map) {
        return GSON.toJson(map);
    }

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
