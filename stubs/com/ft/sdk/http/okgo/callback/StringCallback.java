// Stand-in for OkGo's text callback.
package com.ft.sdk.http.okgo.callback;

import com.ft.sdk.http.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
