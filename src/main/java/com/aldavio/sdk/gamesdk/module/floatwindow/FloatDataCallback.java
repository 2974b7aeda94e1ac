/*
 * Receives the result of the remote data load started in FloatMenuDialog.loadRemoteData. Neither
 * success nor failure changes the dialog.
 */
package com.aldavio.sdk.gamesdk.module.floatwindow;

import com.aldavio.sdk.msdk.model.data.DataCallback;
import com.aldavio.sdk.msdk.model.data.DataResult;

class FloatDataCallback implements DataCallback<DataResult> {
    final FloatMenuDialog dialog;

    FloatDataCallback(FloatMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFail(String description) {
    }

    @Override
    public void onSuccess(DataResult result) {
    }
}
