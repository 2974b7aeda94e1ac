// Stand-in for the 94wan channel SDK's PayListener.
package com.kyzh.sdk2.listener;

public interface PayListener {
    void success(String msg);

    void error(String msg);
}
