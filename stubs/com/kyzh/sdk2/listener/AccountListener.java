// Stand-in for the 94wan channel SDK's AccountListener.
package com.kyzh.sdk2.listener;

public interface AccountListener {
    void success(String token, String uid);

    void error(String msg);
}
