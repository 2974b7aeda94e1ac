/*
 * Account registration screen. submit reads the account and password and hands them, with the
 * shared progress view, to RegisterPresenter, which shows it.
 */
package com.aldavio.sdk.gamesdk.module.login.view;

import android.content.Context;

import com.aldavio.sdk.gamesdk.module.login.presenter.RegisterPresenter;
import com.aldavio.sdk.msdk.module.views.ProgressView;

public class AccountRegView extends BaseView<RegisterPresenter> {
    /**
     * It is passed as the Dialog that RegisterPresenter shows and Answer later dismisses.
     */
    private final ProgressView progressView;

    public AccountRegView(Context context, ProgressView progressView) {
        super(context, "sim_account_reg_view", "sim_ok", "sim_to_phone", "sim_to_login");
        this.progressView = progressView;
    }

    @Override
    void submit() {
        String[] v = this.read("sim_account", "sim_password");
        if (v != null) {
            this.presenter.register(v[0], v[1], this.progressView);
        }
    }
}
