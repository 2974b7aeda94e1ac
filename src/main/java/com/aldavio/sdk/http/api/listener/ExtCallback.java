/*
 * A success and failure pair that carries either an HttpResponse or an int code with a message.
 */
package com.aldavio.sdk.http.api.listener;

import com.aldavio.sdk.http.api.HttpResponse;

public interface ExtCallback {

    /**
     * 成功回调
     */
    void onSuccess(HttpResponse response);

    /**
     * 失败回调
     */
    void onFail(int code, String msg);
}
