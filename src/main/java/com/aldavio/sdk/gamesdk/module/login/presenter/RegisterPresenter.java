/*
 * Registers an account and password. The answer is handled like a login while the given progress
 * dialog stays open.
 */
package com.aldavio.sdk.gamesdk.module.login.presenter;

import android.app.Dialog;
import android.content.Context;

import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.http.api.HttpClient;

public class RegisterPresenter extends BasePresenter {
    public RegisterPresenter(Context context, LoginDialog dialog, HttpClient httpClient) {
        super(context, dialog, httpClient);
    }

    public void register(String account, String pwd, Dialog progress) {
        // It must be shown here, since only Answer closes it.
        progress.show();
        this.httpClient.register(account, pwd, this.loginAnswer(account, pwd, progress));
    }
}
