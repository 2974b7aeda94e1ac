// Stand-in for the 94wan channel SDK's GuestLoginListener.
package com.kyzh.sdk2.listener;

public interface GuestLoginListener {
    void success();

    void error(String msg);
}
