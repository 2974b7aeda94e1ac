/*
 * Listener for SDK init: success moves on to the splash through api.showSplash, and failure goes
 * to api.baseInitListener unchanged.
 */
package com.aldavio.sdk.msdk.api;

import android.os.Bundle;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class InitCallback implements SIMResultListener {
    final BaseFTGameApi api;

    InitCallback(BaseFTGameApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(Bundle data) {
        api.showSplash();
    }

    @Override
    public void onFail(int code, String msg) {
        api.baseInitListener.onFail(code, msg);
    }
}
