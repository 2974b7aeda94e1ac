/*
 * Singleton that fronts the channel SDK for the game. Each public call records its listener in a
 * field and hands the work to ChannelProxy. Because initSDK registers this object with
 * ChannelProxy, the channel's results arrive through the SDKInterface methods below and go to the
 * stored listeners. Each field keeps only the latest call's listener, so a newer login or pay
 * replaces the older target, and results reach listeners only after initSDK has run.
 */
package com.galnolix.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnolix.lib.channel.bean.CchOrder;
import com.galnolix.lib.channel.core.ChannelProxy;
import com.galnolix.lib.channel.net.ChannelHttpUtils;
import com.galnolix.lib.cp.LogoutResult;
import com.galnolix.lib.cp.UserResult;
import com.galnolix.lib.listener.OnExitListener;
import com.galnolix.lib.listener.OnInitListener;
import com.galnolix.lib.listener.OnLoginListener;
import com.galnolix.lib.listener.OnLogoutListener;
import com.galnolix.lib.listener.PayCallback;
import com.galnolix.plugin.bridge.SDKInterface;

import java.util.HashMap;

/**
 * The 007 library's entry: calls go to ChannelProxy, the channel's results come back through
 * SDKInterface and are handed to the listeners.
 */
public class SDK007Manager implements SDKInterface {
    private static final SDK007Manager instance = new SDK007Manager();
    private OnInitListener initListener;
    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private PayCallback payCallback;
    private HashMap<String, String> roleInfo;

    public static SDK007Manager getInstance() {
        return instance;
    }

    public void initSDK(Activity activity, OnInitListener listener) {
        // The listener is stored before ChannelProxy.init, so an initSuccess or initFail arriving
        // during that call finds it.
        this.initListener = listener;
        ChannelHttpUtils.init(activity);
        ChannelProxy.getInstance().init(activity, this);
    }

    public void setOnLogoutListener(OnLogoutListener listener) {
        this.logoutListener = listener;
    }

    public void login(OnLoginListener listener) {
        this.loginListener = listener;
        ChannelProxy.getInstance().login();
    }

    public void logout() {
        ChannelProxy.getInstance().logout();
    }

    public void pay(HashMap<String, String> payBean, PayCallback callback) {
        this.payCallback = callback;
        // Money and cpOrderId come from payBean, while server_id and role_id come from the map
        // last passed to setRoleInfo, so setRoleInfo must come before pay.
        ChannelProxy.getInstance().pay(new CchOrder(payBean.get("money"), payBean.get("cpOrderId"),
                roleInfo.get("server_id"), roleInfo.get("role_id")));
    }

    public void setRoleInfo(HashMap<String, String> roleInfo) {
        this.roleInfo = roleInfo;
        // The map is kept by reference, so changes the caller makes later show up in the next pay.
        ChannelProxy.getInstance().setRoleInfo(roleInfo);
    }

    // 渠道的退出框确认后直接结束进程，不回调 listener
    public void exit(OnExitListener listener) {
        ChannelProxy.getInstance().exit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ChannelProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ChannelProxy.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initSuccess() {
        initListener.onSuccess();
    }

    @Override
    public void initFail() {
        initListener.onFail("初始化失败");
    }

    @Override
    public void loginResult(int code, String msg, Bundle bundle) {
        // A null Bundle still reports the code, with a null user id and auth.
        loginListener.onFinish(bundle == null ? new UserResult(code, null, null)
                : new UserResult(code, bundle.getString("plugin_userId"), bundle.getString("plugin_auth")));
    }

    @Override
    public void logoutResult(int code, String msg) {
        logoutListener.onLogoutResult(new LogoutResult(code, msg));
    }

    @Override
    public void payResult(int code, String msg, Bundle bundle) {
        // Only code 1 counts as success, and its Bundle goes to onSuccess unchanged; every other
        // code goes to onFailure with its message.
        if (code == 1) {
            payCallback.onSuccess(bundle);
        } else {
            payCallback.onFailure(code, msg);
        }
    }
}
