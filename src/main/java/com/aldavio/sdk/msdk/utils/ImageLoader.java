/*
 * Fetches images with one shared OkHttpClient and keeps decoded bitmaps in a static map keyed by
 * URL, shared by every instance. loadImage returns a cached bitmap at once. On a miss it returns
 * null, downloads asynchronously, caches the bitmap and posts ImageCallback to the main looper.
 */
package com.aldavio.sdk.msdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images over OkHttp into a memory cache; results arrive on the main looper.
 */
public class ImageLoader {
    private static final Map<String, Bitmap> CACHE = new ConcurrentHashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public ImageLoader(Context context) {
    }

    // returns the cached bitmap, or null and loads it (no url: nothing to load)
    public Bitmap loadImage(final String url, final ImageView view, final ImageCallback cb) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bmp = CACHE.get(url);
        // A cache hit returns directly and never calls the callback, so callers must use the
        // returned bitmap themselves.
        if (bmp != null) {
            return bmp;
        }
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the callback is never called.
                LogUtil.e("image " + url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Bitmap b = BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                // A body that does not decode as an image is logged and not cached, so a later
                // call for that URL downloads again.
                if (b == null) {
                    LogUtil.e("image " + url + ": not decoded");
                    return;
                }
                CACHE.put(url, b);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onImageLoaded(view, b);
                    }
                });
            }
        });
        return null;
    }

    public interface ImageCallback {
        void onImageLoaded(ImageView view, Bitmap bitmap);
    }
}
