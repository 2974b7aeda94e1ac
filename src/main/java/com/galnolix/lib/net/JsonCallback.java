package com.galnolix.lib.net;

/**
 * Result of a 007 request, delivered on the main looper.
 */
public interface JsonCallback<T> {
    void onError(Exception e);

    void onResponse(T response);
}
