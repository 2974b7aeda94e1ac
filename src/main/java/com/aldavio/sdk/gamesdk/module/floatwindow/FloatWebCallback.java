/*
 * Connects WebView page events to the float menu. A page start shows the progress overlay only
 * after a tab has been clicked, a page finish always hides it, and page toasts use the dialog's
 * context. Progress changes are ignored.
 */
package com.aldavio.sdk.gamesdk.module.floatwindow;

import com.aldavio.sdk.gamesdk.module.common.web.WebCallback;
import com.aldavio.sdk.msdk.utils.ToastUtils;

/**
 * WebClient 操作回调。
 */
class FloatWebCallback implements WebCallback {
    final FloatMenuDialog dialog;

    FloatWebCallback(FloatMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(String url) {
        if (dialog.navigated) {
            dialog.showProgress();
        }
    }

    @Override
    public void onPageFinished() {
        try {
            dialog.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(int code) {

    }

    @Override
    public void onShowToast(String message) {
        ToastUtils.showToast(dialog.context, message);
    }
}
