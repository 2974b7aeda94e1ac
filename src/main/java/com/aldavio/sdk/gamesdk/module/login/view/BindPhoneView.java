/*
 * Bind-phone screen: its code button sends a "bind" code, and submit passes the trimmed phone and
 * code to BindPhonePresenter.
 */
package com.aldavio.sdk.gamesdk.module.login.view;

import android.content.Context;

import com.aldavio.sdk.gamesdk.module.login.presenter.BindPhonePresenter;

public class BindPhoneView extends BaseView<BindPhonePresenter> {

    public BindPhoneView(Context context) {
        super(context, "sim_bind_phone_view", "sim_ok", "sim_get_code");
        // The value is read only when the code button is clicked.
        this.codeType = "bind";
    }

    @Override
    void submit() {
        String[] v = this.read("sim_phone", "sim_code");
        if (v != null) {
            this.presenter.bindPhone(v[0], v[1]);
        }
    }
}
