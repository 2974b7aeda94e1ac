package com.galnolix.plugin.bridge;

import android.os.Bundle;

/**
 * Results a channel Platform reports to the 007 library.
 */
public interface SDKInterface {
    void initSuccess();

    void initFail();

    void loginResult(int code, String msg, Bundle bundle);

    void logoutResult(int code, String msg);

    void payResult(int code, String msg, Bundle bundle);
}
