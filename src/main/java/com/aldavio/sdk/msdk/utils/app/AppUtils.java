/*
 * Applies the accent colour from the color resource sim_accent to text and to button backgrounds.
 */
package com.aldavio.sdk.msdk.utils.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.TextView;

import com.aldavio.sdk.msdk.utils.LayoutUtil;

public class AppUtils {
    private static int accent(Context context) {
        // If sim_accent is missing, the id is 0 and getColor throws Resources.NotFoundException.
        return context.getColor(LayoutUtil.getIdByName("sim_accent", "color", context));
    }

    public static void setTextViewColor(Context context, TextView view) {
        view.setTextColor(accent(context));
    }

    // tints the button's own background, so its shape stays
    public static void setButtonColor(Context context, Button button) {
        button.setBackgroundTintList(ColorStateList.valueOf(accent(context)));
    }
}
