/*
 * A lazily created singleton built on BaseFTGameApi that always supplies SDK007 as its platform,
 * creating it on the first getPlatform call and reusing it afterwards.
 */
package com.aldavio.sdk.msdk;

import android.content.Context;

import com.aldavio.sdk.msdk.api.BaseFTGameApi;
import com.aldavio.sdk.msdk.api.Platform;
import com.aldavio.sdk.msdk.api.SIMGameSDKInterface;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.api.gamesdk.SDK007;
import com.aldavio.sdk.msdk.model.init.InitParams;

public class SIMGameSDK extends BaseFTGameApi {

    private SIMGameSDK() {
    }

    public static SIMGameSDK instance;
    /**
     * An empty array used only as the monitor for creating the instance.
     */
    public static byte[] lock = new byte[0];

    public static SIMGameSDK getInstance() {
        // The second null check inside the lock means threads that raced past the first check
        // still create only one instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SIMGameSDK();
                }
            }
        }
        return instance;
    }

    private Platform platform;

    @Override
    public SIMGameSDKInterface getPlatform(
            Context context, InitParams setupParams, SIMResultListener callback) {
        // Later calls return the first SDK007 unchanged, even if they pass a different context,
        // params or callback.
        if (platform == null) {
            platform = new SDK007(context, setupParams, callback);
        }
        return platform;
    }
}
