/*
 * Base for channel platforms: subclasses implement init, login, logout, pay, setRoleInfo and exit,
 * and reuse loginTo007 for the server login that follows a channel SDK login. Results go back
 * through the SDKInterface given at construction. The activity lifecycle hooks are empty defaults
 * a subclass may override.
 */
package com.galnolix.lib.channel.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnolix.lib.channel.api.SDK94wanCallBack;
import com.galnolix.lib.channel.bean.CchOrder;
import com.galnolix.lib.channel.bean.ChannelLogin;
import com.galnolix.lib.channel.net.ChannelHttpUtils;
import com.galnolix.lib.channel.utils.TokenPresenter;
import com.galnolix.lib.net.JsonCallback;
import com.galnolix.lib.utils.ToastUtil;
import com.galnolix.plugin.bridge.SDKInterface;

import java.util.Map;

public abstract class Platform {

    /**
     * Static, so constructing any Platform replaces the context seen by every instance.
     */
    protected static Context mContext;
    public SDKInterface sdkInterface;

    public Platform(Context context, SDKInterface sdkInterface) {
        mContext = context;
        this.sdkInterface = sdkInterface;
    }

    public abstract void init();

    public abstract void login();

    public abstract void logout();

    public abstract void pay(CchOrder cchOrder);

    public abstract void setRoleInfo(Map<String, String> role);

    public abstract void exit();

    /**
     * Sends channel_login_data to the server; on success it stores the data and response in
     * ChannelManager, reports code 1 with plugin_userId, plugin_auth and plugin_loginUrl in a
     * Bundle, starts token polling, and only then runs callBack.
     */
    public void loginTo007(final Context context, String channel_login_data, SDK94wanCallBack callBack) {
        ChannelHttpUtils.channelLogin(channel_login_data, new JsonCallback<ChannelLogin>() {
            @Override
            public void onError(Exception e) {
                ToastUtil.makeText(context, e.getMessage());
                // Failure shows the exception message in a toast and reports -1 with a null
                // Bundle; callBack is not run.
                sdkInterface.loginResult(-1, "渠道登录失败", null);
            }

            @Override
            public void onResponse(ChannelLogin response) {
                // ChannelManager is filled before loginResult is called, so code reacting to the
                // result can already read the stored user info.
                ChannelManager.channel_login_data = channel_login_data;
                ChannelManager.userInfo = response;
                Bundle result = new Bundle();
                result.putString("plugin_userId", response.getUid());
                result.putString("plugin_auth", response.getAuth());
                result.putString("plugin_loginUrl", response.getLogin_url());
                sdkInterface.loginResult(1, "登录成功", result);
                TokenPresenter.getPresenter().startSDKPolling(); // 开启定时验证登录状态
                callBack.callback();
            }
        });
    }


    public void pay007(final Context context, String channel_login_data) {
        ChannelHttpUtils.channelLogin(channel_login_data, new JsonCallback<ChannelLogin>() {
            @Override
            public void onError(Exception e) {
                sdkInterface.loginResult(-1, "渠道登录失败", null);
            }

            @Override
            public void onResponse(ChannelLogin response) {

            }


        });
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {}

    public void onPause() {}

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
