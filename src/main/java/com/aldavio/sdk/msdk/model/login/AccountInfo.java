/*
 * Account credentials that round-trip through Gson: AccountStore keeps each account as the JSON
 * text from toJson and rebuilds it with fromJson.
 */
package com.aldavio.sdk.msdk.model.login;

import com.google.gson.Gson;

public class AccountInfo {
    private String accountName;
    private String loginName;
    private String password;

    public String getAccountName() { return accountName; }
    public void setAccountName(String accountName) { this.accountName = accountName; }
    public String getLoginName() { return loginName; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Fields absent from the JSON stay null.
     */
    public static AccountInfo fromJson(String json) {
        return new Gson().fromJson(json, AccountInfo.class);
    }
}
