/*
 * Runnable that asks the static BaseFTGameApi.sdkapi to change account, reusing LoginTask's
 * context and listener fields.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class ChangeAccountTask extends LoginTask {

    ChangeAccountTask(BaseFTGameApi api, Context context, SIMResultListener listener) {
        super(api, context, listener);
    }

    @Override
    public void run() {
        BaseFTGameApi.sdkapi.changeAccount(context, listener);
    }
}
