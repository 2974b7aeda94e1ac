/*
 * Runnable that starts the exit flow of the ExitGameManager from createInstance, using the api's
 * context and passing the game's listener through.
 */
package com.aldavio.sdk.msdk.api;

import com.aldavio.sdk.gamesdk.module.exit.ExitGameManager;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

class ExitDialogTask implements Runnable {
    final BaseFTGameApi api;
    final SIMResultListener listener;

    ExitDialogTask(BaseFTGameApi api, SIMResultListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void run() {
        ExitGameManager.createInstance().exitGame(api.context, listener);
    }
}
