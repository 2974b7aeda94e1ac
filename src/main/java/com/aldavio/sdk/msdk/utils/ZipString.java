package com.aldavio.sdk.msdk.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Reversible text encoding (Base64 of UTF-8) for stored and configured values.
 */
public class ZipString {
    public static String json2ZipString(String json) {
        return json == null ? "" : Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    // null or undecodable text gives ""
    public static String zipString2Json(String zip) {
        try {
            return new String(Base64.getDecoder().decode(zip.trim()), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
