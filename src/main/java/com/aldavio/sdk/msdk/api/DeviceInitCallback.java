/*
 * Handles the device activation answer. A 200 answer stores the data's device_id through
 * SDKDataConfig, any other code is ignored, and a transport failure is only logged.
 */
package com.aldavio.sdk.msdk.api;

import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.http.api.client.FTHttpClient;
import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.module.login.LoginResultHandler;
import com.aldavio.sdk.msdk.utils.LogUtil;

class DeviceInitCallback implements FTHttpClient.ResultCallback {
    final BaseFTGameApi api;

    DeviceInitCallback(BaseFTGameApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(HttpResponse r) {
        if (r.getCode() == 200) {
            SDKDataConfig.putDeviceID(api.context, LoginResultHandler.data(r).optString("device_id"));
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // Nothing is retried or reported to the game.
        LogUtil.w("设备激活失败: " + msg);
    }
}
