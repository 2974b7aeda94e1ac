package com.aldavio.sdk.msdk.model.init;

import android.content.Context;

import com.aldavio.sdk.msdk.utils.SharedPreferencesUtil;

/**
 * 一些SDK配置缓存数据
 */
public class SDKDataConfig extends SharedPreferencesUtil {
    //appkey
    public static void putAppKey(Context m, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", m, "appkey", strVal);
    }

    public static String getAppKey(Context m) {
        return SDKDataConfig.getStringData("simgame_prefs", m, "appkey", "");
    }

    //appid
    public static void putAppId(Context m, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", m, "appid", strVal);
    }

    public static String getAppID(Context m) {
        return SDKDataConfig.getStringData("simgame_prefs", m, "appid", "");
    }

    //channel ID
    public static void putCCHID(Context m, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", m, "cchid", strVal);
    }

    public static String getCCHID(Context m) {
        return SDKDataConfig.getStringData("simgame_prefs", m, "cchid", "");
    }

    //MDID
    public static void putMDID(Context m, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", m, "mdid", strVal);
    }

    public static String getMDID(Context m) {
        return SDKDataConfig.getStringData("simgame_prefs", m, "mdid", "");
    }

    //Device ID
    public static void putDeviceID(Context m, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", m, "dev", strVal);
    }

    public static String getDeviceID(Context m) {
        return SDKDataConfig.getStringData("simgame_prefs", m, "dev", "");
    }

    public static void putDeviceMac(Context m, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", m, "device_mac", strVal);
    }

    public static String getDeviceMac(Context m) {
        return SDKDataConfig.getStringData("simgame_prefs", m, "device_mac", "");
    }

    public static void putDeviceIMEI(Context m, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", m, "device_imei", strVal);
    }

    public static String getDeviceIMEI(Context m) {
        return SDKDataConfig.getStringData("simgame_prefs", m, "device_imei", "");
    }

    //缓存登录的cdata值
    public static void setCdata(Context m, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", m, "login_cdata", strVal);
    }

    public static String getCdata(Context m) {
        return SDKDataConfig.getStringData("simgame_prefs", m, "login_cdata", "0");
    }
}
