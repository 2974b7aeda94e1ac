/*
 * Generic result callback: success gets a typed value, and failure gets only a description.
 */
package com.aldavio.sdk.msdk.model.data;

public interface DataCallback<T> {
    void onSuccess(T result);

    void onFail(String description);
}
