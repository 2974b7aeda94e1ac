// Stand-in for the game framework's channel callback.
package com.valbetro.base;

public interface ChannelSdkCallback {
    void onInitCallback(boolean success, String msg);

    void onLoginChannelCallback(String data);

    void onLogOutCallback(String msg);

    void onExiGameCallback(boolean success, String msg);

    void onGetOaidCallback(boolean success, String oaid);
}
