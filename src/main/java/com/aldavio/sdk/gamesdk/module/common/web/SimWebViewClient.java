/*
 * Reports page start and finish to a WebCallback and shows a toast when the page fails to load.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SimWebViewClient extends WebViewClient {
    private final WebCallback callback;

    public SimWebViewClient(Context context, WebCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        callback.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The URL is not passed on when the page finishes.
        callback.onPageFinished();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame errors show a toast; failures of images, scripts and other subresources
        // are ignored.
        if (request.isForMainFrame()) {
            callback.onShowToast("页面加载失败");
        }
    }
}
