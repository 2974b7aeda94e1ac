/*
 * Turns a string map into JSON object text; for example, {a=1} becomes {"a":"1"}.
 */
package com.aldavio.sdk.msdk.utils.app;

import org.json.JSONObject;

import java.util.Map;

public class GameUtils {
    public static String mapToJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
