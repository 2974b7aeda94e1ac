/*
 * Shared click handler for the float menu. A tap on the dimmed overlay closes the menu and
 * notifies FloatWindowManager. A tap on one of the four tabs highlights it, marks the dialog as
 * navigated, loads that tab's URL built by HttpUtils.buildUrl into the single WebView, and puts
 * the web container back in the content area. Each branch compares the clicked view by identity,
 * so it reacts only to views the dialog registered itself.
 */
package com.aldavio.sdk.gamesdk.module.floatwindow;

import android.view.View;

import com.aldavio.sdk.http.api.HttpUtils;
import com.aldavio.sdk.http.api.UrlConfig;

import java.io.IOException;

class FloatMenuClickListener implements View.OnClickListener {
    final FloatMenuDialog dialog;

    FloatMenuClickListener (FloatMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(v == dialog.overlayLayout) {
            dialog.dismiss();

            FloatWindowManager.getInstance().onMenuClosed(dialog.context);
        }
        if(v == dialog.accountTab) {
            dialog.selectTab(true, false, false, false);

            // Once navigated is set, each later page start shows the progress overlay, and
            // showProgress leaves that overlay non-clickable.
            dialog.navigated = true;
            // The account and service tabs hide the progress overlay before loading. The gift and
            // more tabs leave it as it is until onPageFinished.
            dialog.hideProgress();
            try {
                // buildUrl can throw IOException. The WebView then keeps its current page, and
                // setContent still shows it.
                dialog.webView.loadUrl(HttpUtils.buildUrl(dialog.context, UrlConfig.accountUrl));
            } catch (IOException e) {
                e.printStackTrace();
            }
            dialog.setContent(dialog.webContainer);
        }
        if(v == dialog.giftTab) {
            dialog.selectTab(false, true, false, false);

            dialog.navigated = true;

            try {
                dialog.webView.loadUrl(HttpUtils.buildUrl(dialog.context, UrlConfig.giftUrl));
            } catch (IOException e) {
                e.printStackTrace();
            }
            dialog.setContent(dialog.webContainer);
        }
        if(v == dialog.serviceTab) {
            dialog.selectTab(false, false, true, false);

            dialog.navigated = true;
            dialog.hideProgress();

            try {
                dialog.webView.loadUrl(HttpUtils.buildUrl(dialog.context, UrlConfig.serviceUrl));
            } catch (IOException e) {
                e.printStackTrace();
            }
            dialog.setContent(dialog.webContainer);
        }
        if(v == dialog.moreTab) {
            dialog.selectTab(false, false, false, true);

            dialog.navigated = true;
            try {
                dialog.webView.loadUrl(HttpUtils.buildUrl(dialog.context, UrlConfig.moreGameUrl));
            } catch (IOException e) {
                e.printStackTrace();
            }
            dialog.setContent(dialog.webContainer);
        }
    }
}
