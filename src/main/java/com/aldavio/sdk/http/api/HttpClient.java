/*
 * Builds each request to the SIM server. params starts from the app id, channel id, device id, uid
 * and token read from stored config, then adds the call's own pairs. post joins UrlConfig.server
 * with the path. Every call hands its callback straight to the FTHttpClient, so results come back
 * through FTHttpClient.ResultCallback. The common fields are read again on each call, so a token
 * changed by login or logout applies to the next request.
 */
package com.aldavio.sdk.http.api;

import android.content.Context;

import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The SIM server's calls over FTHttpClient; each sends the common fields too.
 */
public class HttpClient {
    private final Context context;
    private final FTHttpClient client;

    public HttpClient(Context context) {
        this.context = context;
        this.client = FTHttpClient.getInstance(context);
    }

    // common fields plus the given key, value pairs
    private Map<String, String> params(String... kv) {
        // A new map is built on each call, so callers may add to it, as reportRole does.
        Map<String, String> map = new HashMap<>();
        map.put("appid", SDKDataConfig.getAppID(context));
        map.put("cchid", SDKDataConfig.getCCHID(context));
        map.put("device_id", SDKDataConfig.getDeviceID(context));
        map.put("uid", LoginDataConfig.getLoginUid(context));
        map.put("token", LoginDataConfig.getLoginToken(context));
        // kv is read in pairs: params("account", "a", "password", "p") adds two entries. An odd
        // count throws ArrayIndexOutOfBoundsException, and a key equal to a common field replaces
        // it.
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private void post(String path, FTHttpClient.ResultCallback cb, String... kv) {
        // Paths are appended as they are, so server must end with "/": server "base/" and
        // "sim/init" give "base/sim/init".
        client.post(UrlConfig.server + path, params(kv), cb);
    }

    // 设备激活
    public void init(FTHttpClient.ResultCallback cb) {
        // No fields of its own; the request carries only the common ones, as do checkCertification
        // and floatData.
        post("sim/device/init", cb);
    }

    public void getInitConfig(String appKey, FTHttpClient.ResultCallback cb) {
        post("sim/init", cb, "appkey", appKey);
    }

    public void login(String account, String pwd, FTHttpClient.ResultCallback cb, boolean showLoading) {
        // Login is the only call sent with client.get and the only one passing showLoading.
        client.get(UrlConfig.server + "sim/login", params("account", account, "password", pwd), cb, showLoading);
    }

    public void register(String account, String pwd, FTHttpClient.ResultCallback cb) {
        post("sim/register", cb, "account", account, "password", pwd);
    }

    public void sendCode(String phone, String type, FTHttpClient.ResultCallback cb) {
        post("sim/code", cb, "phone", phone, "type", type);
    }

    public void phoneRegister(String phone, String code, String pwd, FTHttpClient.ResultCallback cb) {
        post("sim/phone/register", cb, "phone", phone, "code", code, "password", pwd);
    }

    public void resetPassword(String phone, String code, String pwd, FTHttpClient.ResultCallback cb) {
        post("sim/password/reset", cb, "phone", phone, "code", code, "password", pwd);
    }

    public void bindPhone(String phone, String code, FTHttpClient.ResultCallback cb) {
        post("sim/phone/bind", cb, "phone", phone, "code", code);
    }

    public void channelLogin(String data, FTHttpClient.ResultCallback cb) {
        post("sim/channel/login", cb, "data", data);
    }

    public void createOrder(MPayInfo info, FTHttpClient.ResultCallback cb) {
        // money is turned into text with String.valueOf; the other order fields go as MPayInfo
        // returns them.
        post("sim/order", cb, "money", String.valueOf(info.getDmoney()), "product_id", info.getProductId(),
                "product_name", info.getProductName(), "role_id", info.getDrid(), "server_id", info.getDsid(),
                "cp_order", info.getDoid());
    }

    public void charge(String orderId, FTHttpClient.ResultCallback cb) {
        post("sim/pay", cb, "order_id", orderId);
    }

    public void reportRole(String action, Map<String, String> role, FTHttpClient.ResultCallback cb) {
        // role is added after params, so its keys override action and any common field of the same
        // name.
        Map<String, String> map = params("action", action);
        map.putAll(role);
        client.post(UrlConfig.server + "sim/role", map, cb);
    }

    // 防沉迷检查
    public void checkCertification(FTHttpClient.ResultCallback cb) {
        post("sim/certification", cb);
    }

    public void floatData(FTHttpClient.ResultCallback cb) {
        post("sim/float", cb);
    }
}
