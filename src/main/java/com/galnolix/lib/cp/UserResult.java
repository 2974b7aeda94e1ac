/*
 * Immutable login result holding a result code, user id and auth string; toString prints all
 * three, auth included, on one line.
 */
package com.galnolix.lib.cp;

public class UserResult {
    private final int resultCode;
    private final String userId;
    private final String auth;

    public UserResult(int resultCode, String userId, String auth) {
        this.resultCode = resultCode;
        this.userId = userId;
        this.auth = auth;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuth() {
        return auth;
    }

    @Override
    public String toString() {
        return "UserResult{code=" + resultCode + ", userId=" + userId + ", auth=" + auth + "}";
    }
}
