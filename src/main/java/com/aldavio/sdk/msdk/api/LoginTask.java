/*
 * Runnable that runs login on the static BaseFTGameApi.sdkapi with the stored context and
 * listener. ExitTask and ChangeAccountTask reuse these fields.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class LoginTask implements Runnable {
    final Context context;
    final SIMResultListener listener;

    LoginTask(BaseFTGameApi api, Context context, SIMResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseFTGameApi.sdkapi.login(context, listener);
    }
}
