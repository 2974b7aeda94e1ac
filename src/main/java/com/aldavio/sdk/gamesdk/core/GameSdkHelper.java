/*
 * A singleton, created on first use, that fronts the SDK's own screens. init stores the context
 * and reports success at once. login and changeAccount open dialogs through LoginDialogManager
 * and, on success, show the float ball before passing the result on. pay charges through
 * HttpClient, and exit hands off to ExitGameManager. changeAccount also notifies the shared
 * switch-account listener in GameCallbacks, which setSwitchAccountListener writes.
 */
package com.aldavio.sdk.gamesdk.core;

import android.content.Context;
import android.os.Bundle;

import com.aldavio.sdk.gamesdk.callback.GameCallbacks;
import com.aldavio.sdk.gamesdk.module.certification.CertificationManager;
import com.aldavio.sdk.gamesdk.module.exit.ExitGameManager;
import com.aldavio.sdk.gamesdk.module.floatwindow.FloatWindowManager;
import com.aldavio.sdk.gamesdk.module.login.LoginDialogManager;
import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;

/**
 * SIM自有界面的入口
 */
public class GameSdkHelper {
    private static GameSdkHelper instance;
    private Context mContext;

    /**
     * Created on the first call; Play sets the static instance back to null by reflection before
     * each game start.
     */
    public static GameSdkHelper getInstance() {
        if (instance == null) {
            instance = new GameSdkHelper();
        }
        return instance;
    }

    public void init(Context context, SIMResultListener listener) {
        this.mContext = context;
        // Success is reported synchronously with an empty bundle.
        listener.onSuccess(new Bundle());
    }

    public void login(final Context context, final SIMResultListener listener) {
        LoginDialogManager.getInstance().showLoginDialog(context, new SIMResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The ball is shown before the caller hears of success; show does nothing unless a
                // login token is stored.
                FloatWindowManager.getInstance().show(context);
                // 开始防沉迷检测
                CertificationManager.createInstance().init(context);
                // The caller hears of success only after the ball has been shown and the
                // certification check has started.
                listener.onSuccess(bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    public void changeAccount(final Context context, final SIMResultListener listener) {
        LoginDialogManager.getInstance().showLoginDialogWithCallback(context, new SIMResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                FloatWindowManager.getInstance().show(context);
                // The shared listener is told first; the caller's listener is skipped when it is
                // the same object, so one listener never gets the bundle twice.
                SIMResultListener l = GameCallbacks.switchAccountListener;
                if (l != null) {
                    l.onSuccess(bundle);
                }
                if (listener != null && listener != l) {
                    listener.onSuccess(bundle);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the caller's listener hears of failures; the shared listener does not.
                if (listener != null) {
                    listener.onFail(code, msg);
                }
            }
        });
    }

    public void pay(Context context, MPayInfo info, final SIMResultListener listener) {
        // Charges by the id from info.getMoid().
        new HttpClient(context).charge(info.getMoid(), new FTHttpClient.ResultCallback() {
            @Override
            public void onSuccess(HttpResponse response) {
                // Only a response code of 200 counts as paid; any other code goes to onFail with
                // the response's message.
                if (response.getCode() == 200) {
                    listener.onSuccess(new Bundle());
                } else {
                    listener.onFail(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    public void exit(Context context, SIMResultListener listener) {
        ExitGameManager.createInstance().exitGame(context, listener);
    }

    public void setSwitchAccountListener(SIMResultListener listener) {
        GameCallbacks.switchAccountListener = listener;
    }

    public void setBackToLoginListener(SIMResultListener listener) {
        // Stored statically in GameCallbacks, so it replaces any listener set earlier.
        GameCallbacks.backToGameLoginListener = listener;
    }

    // 悬浮球由GameSDK.onResume显示
    public void onResume(Context context) {
    }

    /**
     * Permission results are accepted and ignored here.
     */
    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
    }
}
