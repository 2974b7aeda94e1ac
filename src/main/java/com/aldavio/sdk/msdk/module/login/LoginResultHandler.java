/*
 * Turns a login response into stored session data and a result Bundle. data parses the body into a
 * JSONObject, and InitManager uses it too. handleLoginResult reads uid, token and username from
 * that object, saves them with the raw body through LoginDataConfig, optionally stores the
 * account, then calls onSuccess.
 */
package com.aldavio.sdk.msdk.module.login;

import android.content.Context;
import android.os.Bundle;

import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.model.login.AccountInfo;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.utils.AccountStore;
import com.aldavio.sdk.msdk.utils.ZipString;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultHandler {

    // 应答的 data 对象（getBody 总是 JSON 对象文本）
    public static JSONObject data(HttpResponse r) {
        try {
            return new JSONObject(r.getBody());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void handleLoginResult(Context context, HttpResponse response, AccountInfo saved,
                                         SIMResultListener listener) {
        JSONObject d = data(response);
        String token = d.optString("token");
        LoginDataConfig.setLoginUid(context, d.optString("uid"));
        LoginDataConfig.setLoginToken(context, token);
        LoginDataConfig.setLoginUname(context, d.optString("username"));
        LoginDataConfig.setLoginUinfo(context, response.getBody());
        // With no saved account, only the session fields are written. Otherwise the name and the
        // Base64-encoded password go to LoginDataConfig, and the account moves to the front of
        // AccountStore's list.
        if (saved != null) {
            LoginDataConfig.setAccountUname(context, saved.getAccountName());
            LoginDataConfig.setAccountPwd(context, ZipString.json2ZipString(saved.getPassword()));
            new AccountStore(context).saveAccount(context, saved);
        }
        Bundle b = new Bundle();
        b.putString("appid", SDKDataConfig.getAppID(context));
        b.putString("cchid", SDKDataConfig.getCCHID(context));
        b.putString("login_token", token);
        b.putString("uid", d.optString("uid"));
        b.putString("username", d.optString("username"));
        listener.onSuccess(b);
    }
}
