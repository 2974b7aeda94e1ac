/*
 * Receives page start, page finish, progress and toast requests from the web clients.
 */
package com.aldavio.sdk.gamesdk.module.common.web;

public interface WebCallback {
    void onPageStarted(String url);

    void onPageFinished();

    void onProgressChanged(int progress);

    void onShowToast(String message);
}
