/*
 * Initializes KyzhSdk when the application process starts, before any activity runs.
 */
package com.galnolix.lib.channel.api;

import android.app.Application;

import com.kyzh.sdk2.init.KyzhSdk;

public class SDK94wanApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        KyzhSdk.init(this);
    }
}
