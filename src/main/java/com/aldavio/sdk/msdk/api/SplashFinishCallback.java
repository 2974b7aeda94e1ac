/*
 * Links the splash dialog to start-up: when the splash finishes, it starts platform SDK init with
 * the api's stored init listener.
 */
package com.aldavio.sdk.msdk.api;

import com.aldavio.sdk.msdk.module.views.SplashDialog;

class SplashFinishCallback implements SplashDialog.SplashCallback {
    final BaseFTGameApi api;

    SplashFinishCallback(BaseFTGameApi api) {
        this.api = api;
    }

    @Override
    public void onFinish() {
        api.initPlatformSDK(api.baseInitListener);
    }
}
