/*
 * Init outcome callback: onSuccess, or onFail with an error string.
 */
package com.galnolix.lib.listener;

public interface OnInitListener {
    void onSuccess();

    void onFail(String error);
}
