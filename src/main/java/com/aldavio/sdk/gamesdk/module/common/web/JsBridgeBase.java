/*
 * Base for bridges from pages to the SDK; it keeps the activity, and the web view argument is not
 * stored.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 网页调用SDK的桥接基类
 */
public class JsBridgeBase {
    public final Activity activity;

    public JsBridgeBase(Activity activity, WebView webView) {
        this.activity = activity;
    }
}
