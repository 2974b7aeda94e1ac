/*
 * Password reset screen: the code button sends a "reset" code. submit needs phone, code and new
 * password, all non-empty, before FindPasswordPresenter is called.
 */
package com.aldavio.sdk.gamesdk.module.login.view;

import android.content.Context;

import com.aldavio.sdk.gamesdk.module.login.presenter.FindPasswordPresenter;

public class FindPasswordView extends BaseView<FindPasswordPresenter> {

    public FindPasswordView(Context context) {
        super(context, "sim_find_password_view", "sim_ok", "sim_get_code");
        this.codeType = "reset";
    }

    @Override
    void submit() {
        String[] v = this.read("sim_phone", "sim_code", "sim_password");
        if (v != null) {
            this.presenter.resetPassword(v[0], v[1], v[2]);
        }
    }
}
