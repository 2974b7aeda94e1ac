/*
 * Thin wrappers over named, app-private SharedPreferences files; each call fetches the file by
 * name and reads or writes one string or boolean.
 */
package com.aldavio.sdk.msdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access for the *DataConfig classes.
 */
public class SharedPreferencesUtil {
    private static SharedPreferences sp(String prefs, Context c) {
        return c.getSharedPreferences(prefs, Context.MODE_PRIVATE);
    }

    public static void putStringData(String prefs, Context c, String key, String v) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the new value.
        sp(prefs, c).edit().putString(key, v).apply();
    }

    public static String getStringData(String prefs, Context c, String key, String def) {
        return sp(prefs, c).getString(key, def);
    }

    public static void putBooleanData(String prefs, Context c, String key, boolean v) {
        sp(prefs, c).edit().putBoolean(key, v).apply();
    }

    public static boolean getBooleanData(String prefs, Context c, String key, boolean def) {
        return sp(prefs, c).getBoolean(key, def);
    }
}
