/*
 * Reads screen orientation, provides a download directory in app storage, and indents JSON text
 * for logs.
 */
package com.aldavio.sdk.msdk.utils;

import android.content.Context;
import android.content.res.Configuration;

import org.json.JSONObject;

import java.io.File;

public class NetworkUtil {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * When orientation is undefined, both isLandscape and isPortrait return false.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    // 下载目录 (app files/download, created on demand)
    public static String getDownloadPath(Context context) {
        File dir = new File(context.getFilesDir(), "download");
        // Creating a directory that already exists does nothing, so repeated calls return the same
        // path.
        dir.mkdirs();
        return dir.getPath();
    }

    // JSON text indented for the log; other text as is
    public static String formatLog(String text) {
        try {
            // Only JSON object text is indented; array text such as "[1,2]" fails as an object and
            // comes back unchanged.
            return new JSONObject(text).toString(2);
        } catch (Exception e) {
            return text;
        }
    }
}
