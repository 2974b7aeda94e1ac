package com.aldavio.sdk.http.api;

/**
 * A parsed server answer: code, msg and the data object's JSON text ("{}" if none).
 */
public class HttpResponse {
    private final int code;
    private final String msg;
    private final String body;

    public HttpResponse(int code, String msg, String body) {
        this.code = code;
        this.msg = msg;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getBody() {
        return body;
    }
}
