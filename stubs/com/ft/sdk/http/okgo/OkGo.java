// Stand-in for the OkGo library's entry point, over OkHttp.
package com.ft.sdk.http.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ft.sdk.http.okgo.request.GetRequest;
import com.ft.sdk.http.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo instance = new OkGo();
    public OkHttpClient client = new OkHttpClient();
    // 回调都在主线程
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static OkGo getInstance() {
        return instance;
    }

    /**
     * Ignores the application here, unlike OkGo, which keeps it for later use.
     */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
