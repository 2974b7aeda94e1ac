/*
 * Passes every success and failure to the wrapped listener. After a code-205 failure, which
 * LoginDialog reports when the user backs out, it shows again the floating window that
 * LoginDialogManager hid before opening the dialog.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.content.Context;
import android.os.Bundle;

import com.aldavio.sdk.gamesdk.module.floatwindow.FloatWindowManager;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class LoginDialogResultListener implements SIMResultListener {
    final LoginDialogManager manager;
    final SIMResultListener listener;
    final Context context;


    LoginDialogResultListener(LoginDialogManager manager, SIMResultListener listener, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    public void onSuccess(Bundle bundle) {
        this.listener.onSuccess(bundle);
    }

    public void onFail(int code, String message) {
        this.listener.onFail(code, message);
        if (code == 205) {
            FloatWindowManager.getInstance().showFloatView(this.context);
        }

    }
}
