/*
 * Passes the dialog's confirm on to the game: it sends an empty Bundle to the SIMResultListener
 * given to exitGame, then logs.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.os.Bundle;

import com.aldavio.sdk.msdk.utils.LogUtil;

class ExitResultHandler implements ExitDialog.ExitListener {
    final ExitGameTask mTask;

    ExitResultHandler(ExitGameTask task) {
        mTask = task;
    }

    @Override
    public void onConfirm() {
        mTask.mListener.onSuccess(new Bundle());
        LogUtil.w("S层退出游戏成功");
    }
}
