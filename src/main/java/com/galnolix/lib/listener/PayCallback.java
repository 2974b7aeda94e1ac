/*
 * Pay outcome: a Bundle on success, or a code and message on failure.
 */
package com.galnolix.lib.listener;

import android.os.Bundle;

public interface PayCallback {
    void onSuccess(Bundle bundle);

    void onFailure(int code, String msg);
}
