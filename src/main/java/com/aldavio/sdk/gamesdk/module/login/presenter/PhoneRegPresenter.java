/*
 * Registers with phone, code and password, keeping the progress dialog up until the answer
 * arrives. It then follows the login path.
 */
package com.aldavio.sdk.gamesdk.module.login.presenter;

import android.app.Dialog;
import android.content.Context;

import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.http.api.HttpClient;

public class PhoneRegPresenter extends BasePresenter {
    public PhoneRegPresenter(Context context, LoginDialog dialog, HttpClient httpClient) {
        super(context, dialog, httpClient);
    }

    // The phone is the account name.
    public void phoneRegister(String phone, String code, String pwd, Dialog progress) {
        // The dialog is shown before the request; the Answer from loginAnswer dismisses it on
        // success or failure.
        progress.show();
        this.httpClient.phoneRegister(phone, code, pwd, this.loginAnswer(phone, pwd, progress));
    }
}
