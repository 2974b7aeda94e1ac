/*
 * Handler bound to the main looper; the dialog argument is not stored.
 */
package com.aldavio.sdk.gamesdk.module.floatwindow;

import android.os.Handler;
import android.os.Looper;

class FloatMenuHandler extends Handler {

    FloatMenuHandler(FloatMenuDialog dialog) {
        super(Looper.getMainLooper());
    }
}
