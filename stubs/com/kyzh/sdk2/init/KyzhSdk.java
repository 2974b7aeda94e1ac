// Stand-in for the 94wan channel SDK's application hook.
package com.kyzh.sdk2.init;

import android.app.Application;
import android.util.Log;

public class KyzhSdk {
    public static void init(Application app) {
        Log.i(KyzhLib.TAG, "KyzhSdk.init " + app);
    }
}
