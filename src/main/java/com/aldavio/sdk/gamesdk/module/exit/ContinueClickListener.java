/*
 * Handles the continue-playing button: it closes the exit dialog and logs the choice, without
 * calling the dialog's ExitListener.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.view.View;

import com.aldavio.sdk.msdk.utils.LogUtil;

class ContinueClickListener implements View.OnClickListener {
    final ExitDialog mDialog;

    ContinueClickListener(ExitDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
        LogUtil.w("继续游戏");
        mDialog.dismiss();
    }
}
