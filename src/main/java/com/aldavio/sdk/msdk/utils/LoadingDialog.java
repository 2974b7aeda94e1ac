package com.aldavio.sdk.msdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Spinner shown while a GET runs; FTHttpClient's GetCallback dismisses it.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, LayoutUtil.getIdByName("sim_MyDialogStyle", "style", context));
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
