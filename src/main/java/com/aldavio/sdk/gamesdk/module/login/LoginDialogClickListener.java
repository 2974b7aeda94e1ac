package com.aldavio.sdk.gamesdk.module.login;

import android.view.View;

/**
 * Only the close button is wired to this listener. It returns from the find-password view to the
 * login view.
 */
class LoginDialogClickListener implements android.view.View.OnClickListener {
    final LoginDialog dialog;

    LoginDialogClickListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        LoginDialog loginDialog = this.dialog;
        if (v == loginDialog.closeButton) {
            loginDialog.showLoginView();
        }

    }
}
