/*
 * Runnable that ExitGameManager.exitGame posts to the UI thread. It rebuilds the static
 * ExitGameManager.exitInfo from GameConfig's exit image URL and title, then shows an ExitDialog
 * whose confirm path runs ExitResultHandler and reports to mListener. The dialog can also be
 * closed by back or by an outside touch; in that case mListener is not called.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.content.Context;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.gamesdk.config.bean.ExitInfo;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class ExitGameTask implements Runnable {
    final ExitGameManager mManager;
    final Context mContext;
    final SIMResultListener mListener;

    ExitGameTask(ExitGameManager manager, Context context, SIMResultListener listener) {
        mManager = manager;
        mContext = context;
        mListener = listener;
    }

    @Override
    public void run() {
        ExitGameManager.exitInfo = new ExitInfo();
        ExitGameManager.exitInfo.setImageUrl(GameConfig.exitImageUrl);
        ExitGameManager.exitInfo.setTitle(GameConfig.exitTitle);
        //创建退出框
        ExitDialog eDialog = new ExitDialog(mContext,new ExitResultHandler(this));
        eDialog.setCanceledOnTouchOutside(true);
        eDialog.setCancelable(true);
        eDialog.show();
    }
}
