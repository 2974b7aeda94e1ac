/*
 * Handles the reply to FTHttpClient.post: on success it logs the body and passes the parsed
 * HttpResponse to onSuccess; on error it reports code 203 and shows a toast on the client's held
 * context. Unlike GetCallback, it never touches the loading dialog.
 */
package com.aldavio.sdk.http.api.client;

import com.ft.sdk.http.okgo.callback.StringCallback;
import com.ft.sdk.http.okgo.model.Response;
import com.aldavio.sdk.http.api.HttpUtils;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.NetworkUtil;
import com.aldavio.sdk.msdk.utils.ToastUtils;

class PostCallback extends StringCallback {
    final FTHttpClient client;
    final FTHttpClient.ResultCallback callback;
    final String url;

    PostCallback(FTHttpClient client, String url, FTHttpClient.ResultCallback callback) {
        super();
        this.client = client;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<String> response) {
        LogUtil.w("response: > " + url + "\n   " + NetworkUtil.formatLog(response.body()));
        // The loading dialog is not dismissed here, since post never shows it.
        callback.onSuccess(HttpUtils.parseResponse(response.body()));
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);

        LogUtil.w("response: > " + response.getException().toString());

        callback.onFail(203, "服务器请求失败");

        // The toast uses whatever context the shared client holds at that moment, which
        // getInstance may have replaced since the request was sent.
        ToastUtils.showToast(client.mContext, "服务器请求失败");
    }
}
