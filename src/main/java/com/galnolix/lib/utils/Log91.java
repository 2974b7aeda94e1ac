/*
 * Logs every message at error level under the fixed tag Log91.
 */
package com.galnolix.lib.utils;

import android.util.Log;

public class Log91 {
    public static void e(String msg) {
        Log.e("Log91", msg);
    }
}
