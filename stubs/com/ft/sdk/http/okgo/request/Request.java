// Stand-in for OkGo's request base: sends through OkHttp, answers on the main looper.
package com.ft.sdk.http.okgo.request;

import com.ft.sdk.http.okgo.OkGo;
import com.ft.sdk.http.okgo.callback.StringCallback;
import com.ft.sdk.http.okgo.model.HttpParams;
import com.ft.sdk.http.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request {
    final String url;
    HttpParams params = new HttpParams();
    Object tag;

    Request(String url) {
        this.url = url;
    }

    public Request tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request params(HttpParams params) {
        this.params = params;
        return this;
    }

    public abstract okhttp3.Request build();

    /**
     * Only onSuccess or onError is ever called here; OkGo's own callbacks also get onStart before
     * the request and onFinish after it.
     */
    public void execute(final StringCallback callback) {
        OkGo.getInstance().client.newCall(build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    post(callback, response.body().string(), null);
                } catch (IOException e) {
                    post(callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void post(final StringCallback callback, String body, Throwable e) {
        final Response<String> r = new Response<>(body, e);
        OkGo.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (r.getException() == null) {
                    callback.onSuccess(r);
                } else {
                    callback.onError(r);
                }
            }
        });
    }
}
