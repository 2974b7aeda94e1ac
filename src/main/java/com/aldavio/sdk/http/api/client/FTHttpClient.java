/*
 * A single shared HTTP client: its constructor sets up the OkGo library with 10-second timeouts,
 * and get and post send string parameters to a URL, reporting each result through ResultCallback
 * by way of GetCallback or PostCallback. The first getInstance call must pass an Activity, because
 * the constructor casts it to reach the Application. The held context and LoadingDialog are shared
 * with the callbacks: get can show the dialog and GetCallback dismisses it, while PostCallback
 * uses the context for its error toast. Both request methods tag their request with this client.
 */
package com.aldavio.sdk.http.api.client;

import android.app.Activity;
import android.content.Context;

import com.ft.sdk.http.okgo.OkGo;
import com.ft.sdk.http.okgo.model.HttpParams;
import com.ft.sdk.http.okgo.request.GetRequest;
import com.ft.sdk.http.okgo.request.PostRequest;
import okhttp3.OkHttpClient;
import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.http.api.HttpUtils;
import com.aldavio.sdk.msdk.utils.LoadingDialog;
import com.aldavio.sdk.msdk.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FTHttpClient {
    /**
     * The one shared instance, created by init and then reused by every getInstance call.
     */
    private static FTHttpClient mHttpClient;
    /**
     * The screen used for the loading dialog and for PostCallback's toast; getInstance swaps it
     * when the held activity is finishing or destroyed.
     */
    Context mContext;

    /**
     * Shown by get when isShow is true, and dismissed by GetCallback after success or error.
     */
    LoadingDialog dialog;

    /**
     * Only the first caller creates the instance. Later calls return it, and hand it their
     * activity in place of one that has finished (see getInstance).
     */
    private static FTHttpClient init(Context context) {
        // Locking on the class means two threads that both see null on the first call still build
        // only one client.
        synchronized (FTHttpClient.class) {
            if (mHttpClient == null) {
                mHttpClient = new FTHttpClient(context);
            }
        }
        return mHttpClient;
    }

    public static FTHttpClient getInstance(Context context) {
        if (mHttpClient == null) {
            init(context);
        } else if (context instanceof Activity && (((Activity) mHttpClient.mContext).isFinishing()
                || ((Activity) mHttpClient.mContext).isDestroyed())) {
            // The held screen is gone: the loading dialog is shown on the caller's screen instead.
            mHttpClient.mContext = context;
            mHttpClient.dialog = new LoadingDialog(context);
        }
        return mHttpClient;
    }

    private FTHttpClient(Context context) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The same 10000 ms limit applies to read, write and connect on the one OkHttpClient
        // handed to OkGo.
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);

        // The context must be an Activity, or this cast throws; OkGo is set up from its
        // Application once, since the constructor runs only for the first instance.
        OkGo.getInstance().init(((Activity) context).getApplication()).setOkHttpClient(builder.build());

        this.mContext = context;
        dialog =  new LoadingDialog(context);
    }


    public void post(String url, Map<String, String> map, final ResultCallback callback) {
        printLog("调用post方法");
        // Each map entry is copied into the request parameters; a null or empty map sends none.
        HttpParams params = new HttpParams();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }

        LogUtil.w("request: > " + url + "?\n    " + HttpUtils.formatParams(map));

        PostRequest post = OkGo.post(url);
        // The request is tagged with this client.
        post.tag(this);
        // The result arrives later through PostCallback; post never shows the loading dialog.
        post.params(params).execute(new PostCallback(this, url, callback));

    }

    public void get(String url, Map<String, String> map, final ResultCallback callback, boolean isShow) {
        printLog("调用get方法");
        // The dialog is rebuilt from the held context if it was cleared.
        if (dialog == null) {
            dialog = new LoadingDialog(mContext);
        }
        // The dialog appears only when the caller asks for it and a context is held; GetCallback
        // closes it.
        if (isShow && dialog != null && mContext != null){
            dialog.show();
        }
        HttpParams params = new HttpParams();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }

        LogUtil.w("request: > " + url + "?\n    " + HttpUtils.formatParams(map));

        GetRequest get = OkGo.get(url);
        get.tag(this);
        get.params(params).execute(new GetCallback(this, url, callback));

    }
    public void printLog(String log){
        System.out.println("DHttp--->" + log);
    }

    /**
     * Both callbacks report any transport error as onFail with code 203.
     */
    public interface ResultCallback {
        void onSuccess(HttpResponse response);

        void onFail(int code, String msg);
    }
}
