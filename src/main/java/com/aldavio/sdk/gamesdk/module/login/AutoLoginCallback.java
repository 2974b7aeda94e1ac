/*
 * Handles the result of the background login started by AutoLoginDialog, reading the context,
 * listener and prepared LoginDialog straight from that dialog. On a 200 response it hands the
 * response to LoginResultHandler and may reopen the LoginDialog on the bind-phone view, depending
 * on SdkConfig. Other outcomes open that LoginDialog so the user can log in by hand.
 */
package com.aldavio.sdk.gamesdk.module.login;

import com.aldavio.sdk.gamesdk.config.SdkConfig;
import com.aldavio.sdk.gamesdk.config.helper.AccountHelper;
import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.module.login.LoginResultHandler;

class AutoLoginCallback implements FTHttpClient.ResultCallback {
    final AutoLoginDialog dialog;

    AutoLoginCallback(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A failed request reopens the prepared LoginDialog for manual login, unless it is already on
     * screen.
     */
    @Override
    public void onFail(int code, String message) {
        if (!this.dialog.loginDialog.isShowing()) {
            if (this.dialog.context != null) {
                if (this.dialog.loginDialog != null) {
                    this.dialog.loginDialog.show();
                }
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        if (response != null) {
            if (this.dialog.context != null) {
                if (this.dialog.resultListener != null) {
                    // Only a response code of exactly 200 counts as success; any other code falls
                    // to the else branch and shows the login dialog.
                    if (response.getCode() == 200) {
                        LoginResultHandler.handleLoginResult(this.dialog.context, response, null, this.dialog.resultListener);
                        if (!SdkConfig.skipBindPhone &&
                                this.dialog.loginDialog != null &&
                                !this.dialog.loginDialog.isShowing()) {
                            if (this.dialog.context != null) {
                                // "0": no binding, "1": prompt unless already bound, "2": forced binding
                                if (SdkConfig.bindPhoneMode.equals("0")) {
                                    return;
                                }

                                if (SdkConfig.bindPhoneMode.equals("1")) {
                                    if (!AccountHelper.isPhoneBound(this.dialog.context)) {
                                        // show() must come before showBindPhoneView(): LoginDialog
                                        // builds its content frame and screens in onCreate, which
                                        // the first show() triggers.
                                        this.dialog.loginDialog.show();
                                        this.dialog.loginDialog.showBindPhoneView();
                                    }
                                } else if (SdkConfig.bindPhoneMode.equals("2")) {
                                    // Forced mode makes the dialog non-cancelable, so back press
                                    // and outside taps cannot dismiss it before binding.
                                    this.dialog.loginDialog.setCancelable(false);
                                    this.dialog.loginDialog.show();
                                    this.dialog.loginDialog.showBindPhoneView();
                                }
                            }
                        }

                    } else {
                        this.dialog.loginDialog.show();
                    }

                    return;
                }
            }

            // Reached when the context or listener is null: the response cannot be handed on, so
            // manual login is offered instead.
            this.dialog.loginDialog.show();
        } else {
            this.dialog.loginDialog.show();
        }
    }

}
