/*
 * Writes warning and error logs under one tag.
 */
package com.aldavio.sdk.msdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "SIMSDK";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
