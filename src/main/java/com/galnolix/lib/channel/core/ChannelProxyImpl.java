/*
 * A subclass's init must assign the protected platform field before anything else is called. Each
 * method then passes its arguments unchanged to the Platform method of the same name and adds no
 * logic of its own, so any call made while platform is still null throws NullPointerException.
 */
package com.galnolix.lib.channel.core;

import android.app.Activity;
import android.content.Intent;

import com.galnolix.lib.channel.bean.CchOrder;
import com.galnolix.plugin.bridge.SDKInterface;

import java.util.Map;

/**
 * Forwards the library's calls to the channel platform that init() builds.
 */
public abstract class ChannelProxyImpl {
    /**
     * Assigned only by a subclass's init; nothing in this class sets it.
     */
    protected Platform platform;

    public abstract void init(Activity activity, SDKInterface sdkInterface);

    public void login() {
        platform.login();
    }

    public void logout() {
        platform.logout();
    }

    public void pay(CchOrder cchOrder) {
        platform.pay(cchOrder);
    }

    public void setRoleInfo(Map<String, String> role) {
        platform.setRoleInfo(role);
    }

    public void exit() {
        platform.exit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        platform.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        platform.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
