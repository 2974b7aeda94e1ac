/*
 * Resets a password by phone and code. It then returns to the login view with the answer's
 * username filled in.
 */
package com.aldavio.sdk.gamesdk.module.login.presenter;

import android.content.Context;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.msdk.module.login.LoginResultHandler;
import com.aldavio.sdk.msdk.utils.LayoutUtil;
import com.aldavio.sdk.msdk.utils.ToastUtils;

public class FindPasswordPresenter extends BasePresenter {
    public FindPasswordPresenter(Context context, LoginDialog dialog, HttpClient httpClient) {
        super(context, dialog, httpClient);
    }

    // Back to the login view with the account that the phone is bound to.
    public void resetPassword(String phone, String code, String pwd) {
        this.httpClient.resetPassword(phone, code, pwd, new Answer(null) {
            @Override
            void ok(HttpResponse response) {
                ToastUtils.showToast(context, "密码已重置");
                // toLogin comes first, so the login view is showing before its sim_account field
                // is looked up and given the answer's username.
                toLogin();
                ((TextView) dialog.findViewById(LayoutUtil.getIdByName("sim_account", "id", context))).setText(LoginResultHandler.data(response).optString("username"));
            }
        });
    }
}
