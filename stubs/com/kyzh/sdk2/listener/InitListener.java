// Stand-in for the 94wan channel SDK's InitListener.
package com.kyzh.sdk2.listener;

public interface InitListener {
    void success();

    void error();
}
