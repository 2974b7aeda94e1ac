/*
 * Holds a payment's context, pay info and listener until it is run, then passes all three to the
 * static BaseFTGameApi.sdkapi.pay.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;

class PayTask implements Runnable {
    final Context context;
    final MPayInfo payInfo;
    final SIMResultListener listener;

    PayTask(BaseFTGameApi api, Context context, MPayInfo payInfo, SIMResultListener listener) {
        this.context = context;
        this.payInfo = payInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        BaseFTGameApi.sdkapi.pay(context, payInfo, listener);
    }
}
