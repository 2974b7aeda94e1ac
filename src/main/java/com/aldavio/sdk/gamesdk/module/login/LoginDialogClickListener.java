/*
 * Sends clicks on LoginDialog's close button back to the login view and ignores clicks from any
 * other view.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.view.View;

class LoginDialogClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    LoginDialogClickListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        if (v == this.dialog.closeButton) {
            this.dialog.showLoginView();
        }

    }
}
