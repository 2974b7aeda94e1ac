/*
 * Phone registration screen: the code button sends a "register" code. submit passes phone, code
 * and password with the shared progress view to PhoneRegPresenter.
 */
package com.aldavio.sdk.gamesdk.module.login.view;

import android.content.Context;

import com.aldavio.sdk.gamesdk.module.login.presenter.PhoneRegPresenter;
import com.aldavio.sdk.msdk.module.views.ProgressView;

public class PhoneRegView extends BaseView<PhoneRegPresenter> {
    private final ProgressView progressView;

    public PhoneRegView(Context context, ProgressView progressView) {
        // sim_to_reg and sim_to_login lead to account registration and login; sim_ok submits.
        super(context, "sim_phone_reg_view", "sim_ok", "sim_get_code", "sim_to_reg", "sim_to_login");
        this.progressView = progressView;
        this.codeType = "register";
    }

    @Override
    void submit() {
        String[] v = this.read("sim_phone", "sim_code", "sim_password");
        if (v != null) {
            this.presenter.phoneRegister(v[0], v[1], v[2], this.progressView);
        }
    }
}
