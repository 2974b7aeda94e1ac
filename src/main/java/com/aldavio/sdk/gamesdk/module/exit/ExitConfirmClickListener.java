/*
 * Handles the confirm-exit button. It dismisses the dialog, clears GameConfig.exitDialogShowing,
 * and then calls the dialog's ExitListener, which ExitGameTask wires to report success to the
 * game.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.view.View;

import com.aldavio.sdk.gamesdk.config.GameConfig;

class ExitConfirmClickListener implements View.OnClickListener {
    final ExitDialog mDialog;

    ExitConfirmClickListener(ExitDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
        GameConfig.exitDialogShowing = false;
        mDialog.mListener.onConfirm();
    }
}
