/*
 * Stores and reads SDK identity values (app key and id, channel id, MDID, device identifiers and
 * the cached login cdata) as strings through the static putStringData and getStringData inherited
 * from SharedPreferencesUtil, all under the store name simgame_prefs. Each value is a put/get pair
 * bound to one fixed key. Getters return an empty string for a missing key, except getCdata.
 */
package com.aldavio.sdk.msdk.model.init;

import android.content.Context;

import com.aldavio.sdk.msdk.utils.SharedPreferencesUtil;

/**
 * 一些SDK配置缓存数据
 */
public class SDKDataConfig extends SharedPreferencesUtil {
    //appkey
    public static void putAppKey(Context context, String strVal) {
        // LoginDataConfig uses the same simgame_prefs store, so keys here must stay distinct from
        // its keys; renaming a key makes earlier saved values unreadable through the new name.
        SDKDataConfig.putStringData("simgame_prefs", context, "appkey", strVal);
    }

    public static String getAppKey(Context context) {
        return SDKDataConfig.getStringData("simgame_prefs", context, "appkey", "");
    }

    //appid
    public static void putAppId(Context context, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", context, "appid", strVal);
    }

    public static String getAppID(Context context) {
        // getAppID reads the same appid key that putAppId writes.
        return SDKDataConfig.getStringData("simgame_prefs", context, "appid", "");
    }

    //channel ID
    public static void putCCHID(Context context, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", context, "cchid", strVal);
    }

    public static String getCCHID(Context context) {
        return SDKDataConfig.getStringData("simgame_prefs", context, "cchid", "");
    }

    //MDID
    public static void putMDID(Context context, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", context, "mdid", strVal);
    }

    public static String getMDID(Context context) {
        return SDKDataConfig.getStringData("simgame_prefs", context, "mdid", "");
    }

    //Device ID
    public static void putDeviceID(Context context, String strVal) {
        // The device ID uses the short key dev, kept separate from device_mac and device_imei.
        SDKDataConfig.putStringData("simgame_prefs", context, "dev", strVal);
    }

    public static String getDeviceID(Context context) {
        return SDKDataConfig.getStringData("simgame_prefs", context, "dev", "");
    }

    public static void putDeviceMac(Context context, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", context, "device_mac", strVal);
    }

    public static String getDeviceMac(Context context) {
        return SDKDataConfig.getStringData("simgame_prefs", context, "device_mac", "");
    }

    public static void putDeviceIMEI(Context context, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", context, "device_imei", strVal);
    }

    public static String getDeviceIMEI(Context context) {
        return SDKDataConfig.getStringData("simgame_prefs", context, "device_imei", "");
    }

    //缓存登录的cdata值
    public static void setCdata(Context context, String strVal) {
        SDKDataConfig.putStringData("simgame_prefs", context, "login_cdata", strVal);
    }

    public static String getCdata(Context context) {
        // Returns "0" rather than "" when no cdata has been cached, so callers cannot test for
        // emptiness to detect a missing value.
        return SDKDataConfig.getStringData("simgame_prefs", context, "login_cdata", "0");
    }
}
