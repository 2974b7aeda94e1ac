/*
 * Decides which login UI to open: the auto-login banner when credentials are stored and the
 * auto-login switch is on, otherwise the full LoginDialog. Both entry points first hide the
 * floating window. Only the callback variant wraps the listener, so the window comes back after a
 * cancel.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.app.Dialog;
import android.content.Context;

import com.aldavio.sdk.gamesdk.config.SdkConfig;
import com.aldavio.sdk.gamesdk.module.floatwindow.FloatWindowManager;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.utils.ZipString;

public class LoginDialogManager {
    private static LoginDialogManager instance = null;

    /**
     * Rechecks under the class lock, so concurrent first calls from getInstance still create just
     * one instance.
     */
    private static LoginDialogManager createInstance() {
        synchronized(LoginDialogManager.class) {
            if (instance == null) {
                instance = new LoginDialogManager();
            }
        }
        return instance;
    }

    public static LoginDialogManager getInstance() {
        return instance == null ? createInstance() : instance;
    }

    public void showLoginDialog(Context context, SIMResultListener resultListener) {
        FloatWindowManager.getInstance().hideFloatView();
        // The floating window is hidden even when the context is null and nothing else is shown.
        if (context == null) {
            return;
        }
        String account = LoginDataConfig.getAccountUname(context);
        String pwd = ZipString.zipString2Json(LoginDataConfig.getAccountPwd(context));

        boolean showAutoLogin = false;

        // Both the stored name and the processed password must be non-empty; a saved name with an
        // empty password opens the normal LoginDialog.
        if (!account.equals("") && !"".equals(pwd)) {
            showAutoLogin = true;
        }
        Dialog dialog;
        if (showAutoLogin) {
            // Only the exact value "1" enables the auto-login banner.
            if (SdkConfig.autoLoginSwitch.equals("1")) {
                dialog = new AutoLoginDialog(context, resultListener);
                dialog.show();
            } else {
                dialog = new LoginDialog(context, resultListener);
                dialog.show();
            }
        } else {
            dialog = new LoginDialog(context, resultListener);
            dialog.show();
        }
    }

    public void showLoginDialogWithCallback(Context context, SIMResultListener callback) {
        FloatWindowManager.getInstance().hideFloatView();
        LoginDialogResultListener listener = new LoginDialogResultListener(this, callback, context);
        LoginDialog dialog = new LoginDialog(context, listener);
        dialog.show();
    }
}
