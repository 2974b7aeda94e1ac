/*
 * Lazily creates one shared ChannelProxy whose init binds the 94wan platform to the given activity
 * and SDKInterface. Building SDK94wan starts its SDK initialization immediately, so init should
 * run once the activity is available.
 */
package com.galnolix.lib.channel.core;

import android.app.Activity;

import com.galnolix.lib.channel.api.SDK94wan;
import com.galnolix.plugin.bridge.SDKInterface;

public class ChannelProxy extends ChannelProxyImpl {
    public static ChannelProxy proxy;

    public static ChannelProxy getInstance() {
        if (proxy == null) {
            proxy = new ChannelProxy();
        }
        return proxy;
    }

    @Override
    public void init(Activity activity, SDKInterface sdkInterface) {
        this.platform = new SDK94wan(activity, sdkInterface);
    }

}
