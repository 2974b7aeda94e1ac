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
        Bundle b = new Bundle();
        mTask.mListener.onSuccess(b);
        LogUtil.w("S层退出游戏成功");
    }
}
