/*
 * Holds the APPID and Login_key values parsed from the JSON asset config; SDK94wan passes both to
 * KyzhLib.init.
 */
package com.galnolix.lib.channel.api;

public class New94wan {
    String APPID;

    public String getAPPID() {
        return APPID;
    }

    public void setAPPID(String APPID) {
        this.APPID = APPID;
    }

    public String getLogin_key() {
        return Login_key;
    }

    public void setLogin_key(String login_key) {
        Login_key = login_key;
    }

    String Login_key;
}
