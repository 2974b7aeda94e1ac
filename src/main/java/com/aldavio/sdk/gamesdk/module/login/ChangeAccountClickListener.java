package com.aldavio.sdk.gamesdk.module.login;

import android.view.View;

/**
 * Stops the auto-login countdown and opens the manual login dialog instead.
 */
class ChangeAccountClickListener implements View.OnClickListener {
    final AutoLoginDialog dialog;

    ChangeAccountClickListener(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.countDownTimer.cancel();
        this.dialog.dismiss();
        this.dialog.loginDialog.show();
    }
}
