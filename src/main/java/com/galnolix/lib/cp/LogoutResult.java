/*
 * Immutable logout result: an int code and a message, both fixed by the constructor and read back
 * through getters.
 */
package com.galnolix.lib.cp;

public class LogoutResult {
    private final int code;
    private final String resultMsg;

    public LogoutResult(int code, String resultMsg) {
        this.code = code;
        this.resultMsg = resultMsg;
    }

    public int getCode() {
        return code;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
