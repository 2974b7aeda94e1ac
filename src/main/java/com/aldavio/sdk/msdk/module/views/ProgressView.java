/*
 * Progress dialog whose cancelable flag decides whether the back key can dismiss it.
 */
package com.aldavio.sdk.msdk.module.views;

import android.app.ProgressDialog;
import android.content.Context;

// setMessage 继承自 ProgressDialog
public class ProgressView extends ProgressDialog {

    public ProgressView(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }
}
