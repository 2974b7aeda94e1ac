/*
 * Confirms a logout from the float menu. The confirm click posts this object to the main thread.
 * There it clears the stored login token, dismisses the float menu and hides the float window,
 * then tells the game through backToGameLoginListener to go back to its login.
 */
package com.aldavio.sdk.gamesdk.module.floatwindow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.aldavio.sdk.gamesdk.callback.GameCallbacks;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.module.views.ConfirmDialog;

/**
 * 注销：清除登录并回到游戏的登录
 */
class LogoutConfirmListener implements ConfirmDialog.OnConfirmListener, Runnable {
    final FloatMenuDialog.FloatJsBridge bridge;

    LogoutConfirmListener(FloatMenuDialog.FloatJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onConfirm() {
        // 网页桥接线程弹出的对话框，回到主线程
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        LoginDataConfig.setLoginToken(bridge.activity, "");
        FloatWindowManager manager = FloatWindowManager.getInstance();
        manager.menu.dismiss();
        manager.hide();
        // The game gets an empty Bundle, so no account data goes with the logout.
        GameCallbacks.backToGameLoginListener.onSuccess(new Bundle());
    }
}
