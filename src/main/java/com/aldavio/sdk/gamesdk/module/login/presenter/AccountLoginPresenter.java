/*
 * Sends an account login and hands its answer to the shared loginAnswer.
 */
package com.aldavio.sdk.gamesdk.module.login.presenter;

import android.content.Context;

import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.http.api.HttpClient;

public class AccountLoginPresenter extends BasePresenter {
    public AccountLoginPresenter(Context context, LoginDialog dialog, HttpClient httpClient) {
        super(context, dialog, httpClient);
    }

    public void login(String account, String pwd) {
        // No progress dialog is passed, so Answer has none to close; the true flag is
        // HttpClient.login's showLoading.
        this.httpClient.login(account, pwd, this.loginAnswer(account, pwd, null), true);
    }
}
