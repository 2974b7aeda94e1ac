/*
 * Asks IdentifierService for the OAID and passes its success flag and value unchanged to the
 * caller's callback. The result arrives on whichever thread the service calls back on.
 */
package com.valbetro.sdk;

import android.content.Context;

import com.msa.identifier.IdentifierService;

/**
 * Reads the OAID from the device's MSA identifier service.
 */
public class MsaDeviceIdsHandler {
    public void getOaid(Context context, final IMsaDeviceIdsCallback callback) {
        IdentifierService.getOaid(context, new IdentifierService.Listener() {
            @Override
            public void onResult(boolean success, String oaid) {
                callback.onIdsRead(success, oaid);
            }
        });
    }

    public interface IMsaDeviceIdsCallback {
        void onIdsRead(boolean success, String oaid);
    }
}
