/*
 * Connects the shared Platform contract to the GameSdkHelper singleton. Init, login, account
 * change, payment, exit and permission results are each handed to GameSdkHelper.getInstance()
 * along with a context and listener. For account change and the switch-account and back-to-login
 * listeners, the Platform base method runs first and the helper then gets the same listener, so
 * both hold it. Resume shows the floating window and pause hides it.
 */
package com.aldavio.sdk.msdk.api.gamesdk;

import android.content.Context;

import com.aldavio.sdk.gamesdk.core.GameSdkHelper;
import com.aldavio.sdk.gamesdk.module.floatwindow.FloatWindowManager;
import com.aldavio.sdk.msdk.api.Platform;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;

public class GameSDK extends Platform {

    public GameSDK(Context context, InitParams initParams, SIMResultListener initListener) {
        super(context, initParams, initListener);
    }

    @Override
    protected void initPlatform() {
        // Passes the context and init listener that the constructor gave to Platform, so the
        // helper reports init completion straight to the caller's listener.
        GameSdkHelper.getInstance().init(context, initListener);
    }

    @Override
    protected void loginPlatform(SIMResultListener loginListener) {
        GameSdkHelper.getInstance().login(context, loginListener);
    }

    @Override
    public void changeAccount(Context context, SIMResultListener changeAccountListener) {
        super.changeAccount(context, changeAccountListener);
        GameSdkHelper.getInstance().changeAccount(context, changeAccountListener);
    }

    @Override
    protected void payPlatform(Context context, MPayInfo mPayInfo, String extra, SIMResultListener payListener) {
        GameSdkHelper.getInstance().pay(context, mPayInfo, payListener);
    }

    @Override
    public void exit(Context context, SIMResultListener exitListener) {
        GameSdkHelper.getInstance().exit(context, exitListener);
    }

    @Override
    public void setSwitchAccountListener(SIMResultListener switchAccountListener) {
        super.setSwitchAccountListener(switchAccountListener);
        GameSdkHelper.getInstance().setSwitchAccountListener(switchAccountListener);
    }

    @Override
    public void setBackToLoginListener(SIMResultListener backToLoginListener) {
        super.setBackToLoginListener(backToLoginListener);
        GameSdkHelper.getInstance().setBackToLoginListener(backToLoginListener);
    }

    @Override
    public void showWebDialog(String url) {

    }

    @Override
    public void setContext(Context context) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is shown on every resume and hidden on every pause, so it is visible only
        // while the host is between those two calls. It is shown before the helper's own resume
        // handling runs.
        FloatWindowManager.getInstance().show(context);
        GameSdkHelper.getInstance().onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        FloatWindowManager.getInstance().hide();
    }

    @Override
    public void showPersonalDialog(Context context) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The stored context is used here rather than an argument, so the helper always receives
        // the context set at construction.
        GameSdkHelper.getInstance().onRequestPermissionsResult(context, requestCode, permissions, grantResults);
    }
}
