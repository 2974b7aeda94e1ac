/*
 * WebView with JavaScript and DOM storage turned on at construction, so pages can run scripts and
 * use local storage.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewBase extends WebView {

    public WebViewBase(Context context) {
        super(context);
        // 页面通过androidUtils调用SDK
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
