/*
 * Invoked by loginTo007 after a successful server login response.
 */
package com.galnolix.lib.channel.api;

public interface SDK94wanCallBack {
    void callback();
}
