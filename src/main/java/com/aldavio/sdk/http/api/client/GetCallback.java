/*
 * Handles the reply to FTHttpClient.get: on success it logs the body and hands the parsed
 * HttpResponse to onSuccess; on error it logs the exception and reports code 203. In both cases it
 * then closes the client's shared loading dialog if that dialog is showing.
 */
package com.aldavio.sdk.http.api.client;

import com.ft.sdk.http.okgo.callback.StringCallback;
import com.ft.sdk.http.okgo.model.Response;
import com.aldavio.sdk.http.api.HttpUtils;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.NetworkUtil;

class GetCallback extends StringCallback {
    final FTHttpClient client;
    final FTHttpClient.ResultCallback callback;
    final String url;

    GetCallback(FTHttpClient client, String url, FTHttpClient.ResultCallback callback) {
        super();
        this.client = client;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<String> response) {
        LogUtil.w("response: > " + url + "\n   " + NetworkUtil.formatLog(response.body()));
        // The dialog is closed only after the caller's onSuccess returns, so it stays up while
        // that callback runs.
        callback.onSuccess(HttpUtils.parseResponse(response.body()));

        if (client.dialog != null && client.dialog.isShowing()) {
            client.dialog.dismiss();
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);

        LogUtil.w("response: > " + response.getException().toString());

        // Any transport error maps to the fixed code 203 with a fixed "server request failed"
        // message, whatever the real cause.
        callback.onFail(203, "服务器请求失败");

        // The dialog is closed after onFail, and only if it is still showing.
        if (client.dialog != null && client.dialog.isShowing()) {
            client.dialog.dismiss();
        }
    }
}
