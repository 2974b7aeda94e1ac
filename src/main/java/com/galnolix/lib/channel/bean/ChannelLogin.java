package com.galnolix.lib.channel.bean;

/**
 * The data of the 007 server's channel login answer (filled by Gson).
 */
public class ChannelLogin {
    private String uid;
    private String auth;
    private String login_url;

    public String getUid() {
        return uid;
    }

    public String getAuth() {
        return auth;
    }

    public String getLogin_url() {
        return login_url;
    }
}
