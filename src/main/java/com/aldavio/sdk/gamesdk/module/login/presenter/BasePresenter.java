/*
 * Holds what the login presenters share: the context, the LoginDialog whose screens they switch,
 * and the HttpClient that sends requests. The to* methods only switch the dialog's view. sendCode
 * and the subclasses' requests each pass an Answer. An Answer checks the server code, closes any
 * progress dialog and runs its ok step, or toasts the message on failure. loginAnswer builds the
 * Answer used after an account login and after both kinds of registration.
 */
package com.aldavio.sdk.gamesdk.module.login.presenter;

import android.app.Dialog;
import android.content.Context;

import com.aldavio.sdk.gamesdk.config.SdkConfig;
import com.aldavio.sdk.gamesdk.config.helper.AccountHelper;
import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.model.login.AccountInfo;
import com.aldavio.sdk.msdk.module.login.LoginResultHandler;
import com.aldavio.sdk.msdk.utils.ToastUtils;

/**
 * Shared by the login presenters: screen changes, phone codes and the answer to a login.
 */
public abstract class BasePresenter {
    final Context context;
    final LoginDialog dialog;
    final HttpClient httpClient;

    BasePresenter(Context context, LoginDialog dialog, HttpClient httpClient) {
        this.context = context;
        this.dialog = dialog;
        this.httpClient = httpClient;
    }

    public void toLogin() {
        this.dialog.showLoginView();
    }

    public void toRegister() {
        this.dialog.showAccountRegView();
    }

    public void toPhoneRegister() {
        this.dialog.showPhoneRegView();
    }

    public void toFindPassword() {
        this.dialog.showFindPasswordView();
    }

    public void sendCode(String phone, String type) {
        // A sent code is confirmed only by a toast; a failure toasts the server message through
        // Answer.onFail.
        this.httpClient.sendCode(phone, type, new Answer(null) {
            @Override
            void ok(HttpResponse response) {
                ToastUtils.showToast(context, "验证码已发送");
            }
        });
    }

    /**
     * A login or registration: 200 stores the login, then the bind-phone rule of AutoLoginCallback.
     */
    final Answer loginAnswer(final String account, final String pwd, Dialog progress) {
        return new Answer(progress) {
            @Override
            void ok(HttpResponse response) {
                // The typed account serves as both account name and login name, with the typed
                // password; phone registration passes the phone number here.
                AccountInfo info = new AccountInfo();
                info.setAccountName(account);
                info.setLoginName(account);
                info.setPassword(pwd);
                // handleLoginResult runs before the bind-phone check, so the login is stored
                // before AccountHelper.isPhoneBound is asked.
                LoginResultHandler.handleLoginResult(context, response, info, dialog.getResultListener());
                String mode = SdkConfig.bindPhoneMode;
                // "1": ask unless a phone is bound; "2": forced, no back or outside tap.
                if (!SdkConfig.skipBindPhone
                        && ("2".equals(mode) || "1".equals(mode) && !AccountHelper.isPhoneBound(context))) {
                    // Example: mode "2" makes the dialog not cancelable, and mode "1" with no
                    // phone bound leaves it cancelable; any other mode, or skipBindPhone set,
                    // dismisses the dialog.
                    dialog.setCancelable(!"2".equals(mode));
                    dialog.showBindPhoneView();
                } else {
                    dialog.dismiss();
                }
            }
        };
    }

    /**
     * Any answer but 200 is toasted and the dialog stays.
     */
    abstract class Answer implements FTHttpClient.ResultCallback {
        final Dialog progress;

        Answer(Dialog progress) {
            this.progress = progress;
        }

        abstract void ok(HttpResponse response);

        @Override
        public void onSuccess(HttpResponse response) {
            // A non-200 answer is routed to onFail with the server's code and msg, so it also
            // closes progress and toasts.
            if (response.getCode() != 200) {
                this.onFail(response.getCode(), response.getMsg());
                return;
            }
            // progress is null for login, code send, phone bind and password reset; only the two
            // registrations pass one.
            if (this.progress != null) {
                this.progress.dismiss();
            }
            this.ok(response);
        }

        @Override
        public void onFail(int code, String msg) {
            if (this.progress != null) {
                this.progress.dismiss();
            }
            ToastUtils.showToast(context, msg);
        }
    }
}
