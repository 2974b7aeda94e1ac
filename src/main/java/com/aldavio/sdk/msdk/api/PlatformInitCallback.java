/*
 * Wraps the game's init listener: on success it calls api.deviceInit and then passes the Bundle
 * on. On failure it only forwards the code and message, with no device init.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class PlatformInitCallback implements SIMResultListener {
    final BaseFTGameApi api;
    final SIMResultListener listener;

    PlatformInitCallback(BaseFTGameApi api, SIMResultListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Bundle data) {
        api.deviceInit();
        listener.onSuccess(data);
    }

    @Override
    public void onFail(int code, String msg) {
        listener.onFail(code, msg);
    }
}
