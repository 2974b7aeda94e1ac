/*
 * Exit outcome callback: onSuccess, or onFail with an error string.
 */
package com.galnolix.lib.listener;

public interface OnExitListener {
    void onSuccess();

    void onFail(String error);
}
