/*
 * Immutable holder of a response's code, message and body text, filled by RemoteDataLoader.
 */
package com.aldavio.sdk.msdk.model.data;

public class DataResult {
    public final int code;
    public final String msg;
    public final String data;

    public DataResult(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
