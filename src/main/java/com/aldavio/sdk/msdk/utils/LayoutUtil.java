/*
 * Finds resource ids by name and type through Resources.getIdentifier, in the app's own package
 * unless one is given, and inflates layouts found that way.
 */
package com.aldavio.sdk.msdk.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Resource ids looked up by name (0 when missing).
 */
public class LayoutUtil {
    public static int getIdByName(String name, String type, Context context) {
        return getIdByName(name, type, context.getPackageName(), context);
    }

    public static int getIdByName(String name, String type, String pkg, Context context) {
        return context.getResources().getIdentifier(name, type, pkg);
    }

    public static View inflate(Context context, String layoutName) {
        // Inflated with no parent, so the XML root's layout parameters are not applied.
        return LayoutInflater.from(context).inflate(getIdByName(layoutName, "layout", context), null);
    }
}
