/*
 * Fetches data through HttpClient.floatData and hands it to a DataCallback as a DataResult. init
 * must run first, because load builds its HttpClient from the stored Context.
 */
package com.aldavio.sdk.msdk.model.data;

import android.content.Context;

import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.http.api.client.FTHttpClient;

// 悬浮菜单数据
public class RemoteDataLoader {
    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public void load(final DataCallback<DataResult> callback) {
        new HttpClient(context).floatData(new FTHttpClient.ResultCallback() {
            @Override
            public void onSuccess(HttpResponse r) {
                // Only code 200 is success; any other code, like a transport failure, reaches
                // onFail with just the message, and the code is dropped.
                if (r.getCode() == 200) {
                    callback.onSuccess(new DataResult(r.getCode(), r.getMsg(), r.getBody()));
                } else {
                    callback.onFail(r.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(msg);
            }
        });
    }
}
