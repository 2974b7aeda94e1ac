package com.galnolix.lib.channel.core;

import com.galnolix.lib.channel.bean.ChannelLogin;

/**
 * The current 007 login: the data sent to the server and its answer.
 */
public class ChannelManager {
    public static String channel_login_data;
    public static ChannelLogin userInfo;
}
