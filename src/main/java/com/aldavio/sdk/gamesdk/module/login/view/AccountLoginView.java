/*
 * Account login screen: it inflates its layout, wires the submit and three link buttons, and fills
 * in the last account. submit passes the trimmed account and password to the presenter.
 */
package com.aldavio.sdk.gamesdk.module.login.view;

import android.content.Context;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.module.login.presenter.AccountLoginPresenter;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;

public class AccountLoginView extends BaseView<AccountLoginPresenter> {

    public AccountLoginView(Context context) {
        super(context, "sim_account_login_view", "sim_ok", "sim_to_reg", "sim_to_phone", "sim_to_find");
        // The last account is filled in.
        ((TextView) this.find("sim_account")).setText(LoginDataConfig.getAccountUname(context));
    }

    @Override
    void submit() {
        String[] v = this.read("sim_account", "sim_password");
        // null means a field was empty and its hint has already been toasted.
        if (v != null) {
            this.presenter.login(v[0], v[1]);
        }
    }
}
