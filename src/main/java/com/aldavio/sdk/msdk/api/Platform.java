/*
 * Base for a channel platform: a subclass supplies initPlatform, loginPlatform and payPlatform,
 * and this class adds the SIM server steps around them. Payment first creates an order on the SIM
 * server and only then calls payPlatform with the order id. Role events are reported under an
 * action name. After a channel login, loginSuccessCallback exchanges the channel's data for a SIM
 * login. The init, switch-account and back-to-login listeners are kept in fields; the remaining
 * methods are empty defaults.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;
import android.content.Intent;

import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.api.callback.MLoginListener;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.module.login.LoginResultHandler;
import com.aldavio.sdk.msdk.utils.LogUtil;

import java.util.HashMap;

public abstract class Platform implements SIMGameSDKInterface {
    protected Context context;
    protected InitParams initParams;
    protected SIMResultListener initListener;
    protected SIMResultListener loginListener;
    /**
     * Static, so one value is shared by every Platform instance.
     */
    protected static SIMResultListener payListener;
    protected SIMResultListener switchAccountListener;
    protected SIMResultListener backToLoginListener;

    public Platform(Context context, InitParams initParams, SIMResultListener initListener) {
        this.context = context;
        this.initParams = initParams;
        this.initListener = initListener;
        // initPlatform runs inside this constructor, before a subclass's field initializers and
        // constructor body. It therefore sees only the three fields set above.
        initPlatform();
    }

    protected abstract void initPlatform();

    protected abstract void loginPlatform(SIMResultListener listener);

    protected abstract void payPlatform(Context context, MPayInfo info, String orderId, SIMResultListener listener);

    @Override
    public void login(Context context, SIMResultListener listener) {
        // Only the listener is passed on; a subclass uses the context field set at construction.
        loginPlatform(listener);
    }

    // 先向SIM服务器下单，再调起平台支付
    @Override
    public void pay(final Context context, final MPayInfo info, final SIMResultListener listener) {
        // A new HttpClient is made for each order, and it reads the common fields afresh, so the
        // current token goes with the order.
        new HttpClient(context).createOrder(info, new FTHttpClient.ResultCallback() {
            @Override
            public void onSuccess(HttpResponse r) {
                if (r.getCode() == 200) {
                    // The order id is stored on info through setMoid and also passed directly, so
                    // payPlatform has it both ways.
                    String orderId = LoginResultHandler.data(r).optString("order_id");
                    info.setMoid(orderId);
                    payPlatform(context, info, orderId, listener);
                } else {
                    // A non-200 answer never reaches payPlatform. The listener gets the server's
                    // code and msg, just as it gets the code and message of a transport failure.
                    listener.onFail(r.getCode(), r.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    @Override
    public void setSwitchAccountListener(SIMResultListener listener) {
        this.switchAccountListener = listener;
    }

    @Override
    public void setBackToLoginListener(SIMResultListener listener) {
        this.backToLoginListener = listener;
    }

    @Override
    public void enterGameInfo(HashMap<String, String> params) {
        // Each role event maps to one action name (enter, create, upgrade or rename), sent along
        // with the game's params.
        reportRole("enter", params);
    }

    @Override
    public void createRoleInfo(HashMap<String, String> params) {
        reportRole("create", params);
    }

    @Override
    public void upgradeRoleInfo(HashMap<String, String> params) {
        reportRole("upgrade", params);
    }

    @Override
    public void fixRoleNameInfo(HashMap<String, String> params) {
        reportRole("rename", params);
    }

    private void reportRole(final String action, HashMap<String, String> params) {
        // Both outcomes are only logged, and the game hears nothing; for example, a 200 answer on
        // create logs "role create: 200".
        new HttpClient(context).reportRole(action, params, new FTHttpClient.ResultCallback() {
            @Override
            public void onSuccess(HttpResponse r) {
                LogUtil.w("role " + action + ": " + r.getCode());
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtil.w("role " + action + ": " + msg);
            }
        });
    }

    // 渠道登录成功后，用渠道数据登录SIM服务器
    public void loginSuccessCallback(final Context context, String channelData, final SIMResultListener listener,
                                     final MLoginListener mLoginListener) {
        new HttpClient(context).channelLogin(channelData, new FTHttpClient.ResultCallback() {
            @Override
            public void onSuccess(HttpResponse r) {
                if (r.getCode() == 200) {
                    // handleLoginResult gets null account info, since a channel login has no typed
                    // account. The body goes to mLoginListener after it, under "login".
                    LoginResultHandler.handleLoginResult(context, r, null, listener);
                    mLoginListener.data("login", r.getBody());
                } else {
                    listener.onFail(r.getCode(), r.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    /**
     * Empty defaults, so a subclass overrides only the hooks it needs.
     */
    public void changeAccount(Context context, SIMResultListener listener) {}
    public void exit(Context context, SIMResultListener listener) {}
    public void showWebDialog(String url) {}
    public void showPersonalDialog(Context context) {}
    public void onStart() {}
    public void onResume() {}
    public void onRestart() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    public void setContext(Context context) {}
}
