/*
 * Callback receiving a result as a type string plus a data string.
 */
package com.aldavio.sdk.msdk.api.callback;

public interface MLoginListener {
    void data(String type, String data);
}
