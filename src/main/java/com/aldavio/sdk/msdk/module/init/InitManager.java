/*
 * Lazily created singleton that prepares start-up from two sources. loadInitParams reads
 * sim_config.properties from assets, builds InitParams, sets UrlConfig.server and stores the app
 * id, app key and channel in SDKDataConfig; loadGameConfig reads the same file again into a
 * GetGameConfig. init fetches the remote config and copies its fields into static settings in
 * GameConfig, SdkConfig, CertificationConfig and UrlConfig before reporting success. Until then,
 * code reading those statics sees whatever they held before.
 */
package com.aldavio.sdk.msdk.module.init;

import android.content.Context;
import android.os.Bundle;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.gamesdk.config.SdkConfig;
import com.aldavio.sdk.gamesdk.module.certification.CertificationConfig;
import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.http.api.UrlConfig;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.module.login.LoginResultHandler;
import com.aldavio.sdk.msdk.utils.LogUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class InitManager {
    private static InitManager instance;

    /**
     * Synchronized so that two threads making the first call at once cannot create two instances.
     */
    public static synchronized InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    private static Properties readConfig(Context context) throws IOException {
        Properties p = new Properties();
        // Throws IOException when the asset is absent; both callers catch it.
        InputStream in = context.getAssets().open("sim_config.properties");
        p.load(in);
        in.close();
        return p;
    }

    public InitParams loadInitParams(Context context, InitParams previous, String appKey) {
        // A non-null previous result is returned as is, which skips the file read and the
        // SDKDataConfig writes.
        if (previous != null) {
            return previous;
        }
        Properties p = new Properties();
        try {
            p = readConfig(context);
        } catch (IOException e) {
            // After a read failure the empty Properties are used, so InitParams gets no values and
            // the server property falls back to its default.
            LogUtil.e("sim_config: " + e);
        }
        InitParams params = InitParams.inflactBean(context, p);
        UrlConfig.server = p.getProperty("server", "");
        SDKDataConfig.putAppId(context, params.getAppid());
        SDKDataConfig.putAppKey(context, appKey);
        SDKDataConfig.putCCHID(context, params.getChannel());
        return params;
    }

    public GetGameConfig loadGameConfig(Context context, SIMResultListener listener) {
        try {
            return new GetGameConfig(readConfig(context));
        } catch (IOException e) {
            // Reports -1 and returns null, so callers must check the result before use.
            listener.onFail(-1, "渠道参数读取失败");
            return null;
        }
    }

    public void init(final Context context, String appKey, final SIMResultListener listener) {
        new HttpClient(context).getInitConfig(appKey, new FTHttpClient.ResultCallback() {
            @Override
            public void onSuccess(HttpResponse r) {
                if (r.getCode() != 200) {
                    listener.onFail(r.getCode(), r.getMsg());
                    return;
                }
                // A body that is not a JSON object parses to an empty object, so every optInt
                // below gives 0 and every optString gives empty text.
                JSONObject d = LoginResultHandler.data(r);
                SDKDataConfig.setCdata(context, d.optString("cdata"));
                GameConfig.certificationSwitch = d.optInt("certificationSwitch");
                GameConfig.certificationDelayMinutes = d.optInt("certificationDelayMinutes");
                GameConfig.exitImageUrl = d.optString("exitImageUrl");
                GameConfig.exitTitle = d.optString("exitTitle");
                GameConfig.floatIconSwitch = d.optString("floatIconSwitch");
                CertificationConfig.maxGameTime = d.optInt("maxGameTime");
                SdkConfig.hideLogo = d.optString("hideLogo");
                SdkConfig.autoLoginSwitch = d.optString("autoLoginSwitch");
                // Only the exact text "1" enables skipping; for example, "true" leaves it false.
                SdkConfig.skipBindPhone = "1".equals(d.optString("skipBindPhone"));
                SdkConfig.bindPhoneMode = d.optString("bindPhoneMode");
                UrlConfig.accountUrl = d.optString("accountUrl");
                UrlConfig.giftUrl = d.optString("giftUrl");
                UrlConfig.serviceUrl = d.optString("serviceUrl");
                UrlConfig.moreGameUrl = d.optString("moreGameUrl");
                // The Bundle is empty; success only means the statics above were updated.
                listener.onSuccess(new Bundle());
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }
}
