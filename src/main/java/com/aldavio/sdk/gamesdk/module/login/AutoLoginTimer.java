/*
 * Countdown behind AutoLoginDialog: onTick does nothing, and when time runs out it hides the
 * change-account button, dismisses the dialog and starts the stored-account login.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.os.CountDownTimer;
import android.view.View;

class AutoLoginTimer extends CountDownTimer {
    final AutoLoginDialog dialog;

    AutoLoginTimer(AutoLoginDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.dialog.changeAccountButton.setVisibility(View.GONE);
        this.dialog.dismiss();
        this.dialog.doAutoLogin();
    }

}
