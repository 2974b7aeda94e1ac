/*
 * Alert dialog with optional confirm and cancel buttons, both routed to one click handler that
 * calls OnConfirmListener only for confirm.
 */
package com.aldavio.sdk.msdk.module.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private OnConfirmListener listener;

    public ConfirmDialog(Context context, int style, String message) {
        super(context, style);
        setMessage(message);
    }

    public void setConfirmText(String text) {
        // A button exists only once its text is set; calling again replaces that button's label.
        setButton(BUTTON_POSITIVE, text, this);
    }

    public void setCancelText(String text) {
        setButton(BUTTON_NEGATIVE, text, this);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel, or confirm with no listener, only closes the dialog, which AlertDialog does
        // after any button click.
        if (which == BUTTON_POSITIVE && listener != null) {
            listener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
