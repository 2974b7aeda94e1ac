/*
 * Result callback: success delivers a Bundle, and failure delivers an integer code and a message.
 */
package com.aldavio.sdk.msdk.api.callback;

import android.os.Bundle;

public interface SIMResultListener {
    void onSuccess(Bundle data);

    void onFail(int code, String msg);
}
