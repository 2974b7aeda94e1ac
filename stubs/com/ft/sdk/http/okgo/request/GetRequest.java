// Stand-in for OkGo's GET request: params go into the query.
package com.ft.sdk.http.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest extends Request {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request build() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return new okhttp3.Request.Builder().url(b.build()).tag(tag).build();
    }
}
