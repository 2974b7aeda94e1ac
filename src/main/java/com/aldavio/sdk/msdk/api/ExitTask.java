/*
 * Runnable that forwards exit to the static BaseFTGameApi.sdkapi with the context and listener
 * stored by LoginTask.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class ExitTask extends LoginTask {

    ExitTask(BaseFTGameApi api, Context context, SIMResultListener listener) {
        super(api, context, listener);
    }

    @Override
    public void run() {
        BaseFTGameApi.sdkapi.exit(context, listener);
    }
}
