// Stand-in for the game framework's channel adapter base.
package com.valbetro.base;

import android.app.Activity;
import android.content.Intent;

import com.yyrh.constant.RoleInfo;

import java.util.HashMap;

public class BaseSDK {
    private Activity activity;
    private ChannelSdkCallback sdkCallback;

    private void keep(Activity activity, ChannelSdkCallback sdkCallback) {
        this.activity = activity;
        this.sdkCallback = sdkCallback;
    }

    public ChannelSdkCallback getSdkCallback() {
        return sdkCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public void SDKInit(Activity activity, ChannelSdkCallback sdkCallback) {
        keep(activity, sdkCallback);
    }

    public void SDKLogin(Activity activity, ChannelSdkCallback sdkCallback) {
        keep(activity, sdkCallback);
    }

    public void SDKPay(Activity activity, HashMap<String, Object> hashMap, ChannelSdkCallback sdkCallback) {
        keep(activity, sdkCallback);
    }

    public void SDKExit(Activity activity, ChannelSdkCallback sdkCallback) {
        keep(activity, sdkCallback);
    }

    public void SDKLogout() {
    }

    public void onGetChannelRealNameInfo(Activity activity) {
    }

    public void SDKGetOaid() {
    }

    public void SDKUploadInfo(String type, Activity activity, RoleInfo roleInfo) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
