/*
 * Passes page load progress and JavaScript alerts on to a WebCallback.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class SimWebChromeClient extends WebChromeClient {
    private final WebCallback callback;

    public SimWebChromeClient(Context context, WebCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        callback.onProgressChanged(newProgress);
    }

    // 网页的alert显示为toast
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming the result and returning true marks the alert as handled, so no native alert
        // dialog appears and the page's script continues.
        callback.onShowToast(message);
        result.confirm();
        return true;
    }
}
