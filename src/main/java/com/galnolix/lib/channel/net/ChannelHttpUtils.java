/*
 * Holds one shared OkHttpClient and the base url that init reads once from the assets config;
 * channelLogin here and TokenPresenter both build their urls from it, so init must run before any
 * request. channelLogin posts JSON asynchronously, reads the reply as a code/msg/data envelope
 * with Gson, and posts either the data or an error to the callback through a Handler on the main
 * looper. As a result, callers never see OkHttp's worker thread.
 */
package com.galnolix.lib.channel.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galnolix.lib.channel.bean.ChannelLogin;
import com.galnolix.lib.net.JsonCallback;
import com.galnolix.lib.utils.GsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the 007 server, whose base url is "server" in assets/007_config.properties.
 */
public class ChannelHttpUtils {
    public static final OkHttpClient client = new OkHttpClient();
    public static String server;

    /**
     * Gson fills this envelope; code 200 means success and data carries the ChannelLogin, while
     * any other code sends msg to onError.
     */
    private static class Answer {
        int code;
        String msg;
        ChannelLogin data;
    }

    /**
     * On IOException only a stack trace is printed and server keeps its previous value, null on a
     * first call.
     */
    public static void init(Context context) {
        try (InputStream in = context.getAssets().open("007_config.properties")) {
            Properties p = new Properties();
            p.load(in);
            server = p.getProperty("server");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void channelLogin(String json, final JsonCallback<ChannelLogin> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The path is concatenated straight onto server, so the configured base must end with a
        // slash.
        Request request = new Request.Builder().url(server + "007/channel/login")
                .post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // For an empty body Gson returns null and reading a.code then throws; that
                    // exception, like a parse failure, reaches onError through the catch.
                    final Answer a = GsonUtil.parseJsonToBean(response.body().string(), Answer.class);
                    if (a.code != 200) {
                        fail(new Exception(a.msg));
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(a.data);
                        }
                    });
                } catch (Exception e) {
                    fail(e);
                } finally {
                    // Closed in finally so the response is released on every path, including
                    // non-200 and parse failures.
                    response.close();
                }
            }

            // Shared by every failure path so errors, like successes, reach the callback on the
            // main thread.
            private void fail(final Exception e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }
        });
    }
}
