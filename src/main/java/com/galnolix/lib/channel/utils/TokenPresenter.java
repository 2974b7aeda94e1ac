/*
 * One shared presenter starts, at most once, a daemon Timer that first fires after 60000 ms and
 * then every 60000 ms. Each tick posts the current uid and auth as a form to the token check and
 * logs whether the reply's code is 200. The request runs synchronously on the timer thread and
 * only logs; it changes no state.
 */
package com.galnolix.lib.channel.utils;

import com.galnolix.lib.channel.bean.ChannelLogin;
import com.galnolix.lib.channel.core.ChannelManager;
import com.galnolix.lib.channel.net.ChannelHttpUtils;
import com.galnolix.lib.utils.Log91;
import com.google.gson.JsonParser;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks the 007 login (ChannelManager.userInfo) with the server every minute.
 */
public class TokenPresenter {
    private static final TokenPresenter presenter = new TokenPresenter();
    private Timer timer;

    public static TokenPresenter getPresenter() {
        return presenter;
    }

    public synchronized void startSDKPolling() {
        // Synchronized together with this null check, so repeated or concurrent calls create only
        // one timer.
        if (timer != null) {
            return;
        }
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Read afresh on each tick; while userInfo is null, user.getUid() throws and the
                // catch only logs the failure.
                ChannelLogin user = ChannelManager.userInfo;
                try (Response response = ChannelHttpUtils.client.newCall(new Request.Builder()
                        .url(ChannelHttpUtils.server + "007/token/check").post(new FormBody.Builder()
                                .add("uid", user.getUid()).add("auth", user.getAuth()).build()).build()).execute()) {
                    // A body that isn't a JSON object, or one without a code field, also lands in
                    // the catch.
                    int code = JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt();
                    Log91.e("007 token check: " + (code == 200 ? "登录有效" : "登录失效"));
                } catch (Exception e) {
                    Log91.e("007 token check failed: " + e);
                }
            }
        }, 60000, 60000);
    }
}
