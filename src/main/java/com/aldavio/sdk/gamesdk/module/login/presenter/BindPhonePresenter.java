/*
 * Binds a phone number with its code. On a 200 answer it stores the answer's data as the login's
 * user info and closes the dialog.
 */
package com.aldavio.sdk.gamesdk.module.login.presenter;

import android.content.Context;

import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;

public class BindPhonePresenter extends BasePresenter {
    public BindPhonePresenter(Context context, LoginDialog dialog, HttpClient httpClient) {
        super(context, dialog, httpClient);
    }

    public void bindPhone(String phone, String code) {
        // No progress dialog is used; a failed bind toasts and leaves the bind view open.
        this.httpClient.bindPhone(phone, code, new Answer(null) {
            @Override
            void ok(HttpResponse response) {
                // The stored login now has the phone (AccountHelper.isPhoneBound).
                LoginDataConfig.setLoginUinfo(context, response.getBody());
                dialog.dismiss();
            }
        });
    }
}
