/*
 * Defines the contract the game calls into: login, account switch, payment and exit, listeners for
 * account events, and role reporting through string maps. It also covers web and personal dialogs
 * and the forwarding of Activity lifecycle, new-intent, activity-result and permission-result
 * callbacks. Results come back through SIMResultListener: a Bundle on success, or a code and
 * message on failure.
 */
package com.aldavio.sdk.msdk.api;

import android.content.Context;
import android.content.Intent;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;

import java.util.HashMap;

public interface SIMGameSDKInterface {
    void login(Context context, SIMResultListener listener);
    void changeAccount(Context context, SIMResultListener listener);
    void pay(Context context, MPayInfo payInfo, SIMResultListener listener);
    void exit(Context context, SIMResultListener listener);
    void setSwitchAccountListener(SIMResultListener listener);
    void setBackToLoginListener(SIMResultListener listener);
    void enterGameInfo(HashMap<String, String> params);
    void createRoleInfo(HashMap<String, String> params);
    void upgradeRoleInfo(HashMap<String, String> params);
    void fixRoleNameInfo(HashMap<String, String> params);
    void showWebDialog(String url);
    void showPersonalDialog(Context context);
    void onStart();
    void onResume();
    void onRestart();
    void onPause();
    void onStop();
    void onDestroy();
    void onNewIntent(Intent intent);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void setContext(Context context);
}
