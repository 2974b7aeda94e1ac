// Stand-in for OkGo's POST request: params go as form fields.
package com.ft.sdk.http.okgo.request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest extends Request {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request build() {
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return new okhttp3.Request.Builder().url(url).post(b.build()).tag(tag).build();
    }
}
