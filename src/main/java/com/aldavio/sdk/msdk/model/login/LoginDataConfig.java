/*
 * Persists the last login's user name, id, token, user info and user type, plus a saved account
 * name and password and an image-save flag. Each is stored under its own fixed key in the
 * simgame_prefs store through inherited SharedPreferencesUtil helpers. String getters return an
 * empty string and getIsImgSave returns false when nothing was stored. Every method is static and
 * stands alone, so no call order is needed, but the login values are written one key at a time,
 * not as a unit.
 */
package com.aldavio.sdk.msdk.model.login;

import android.content.Context;

import com.aldavio.sdk.msdk.utils.SharedPreferencesUtil;

/**
 * 存储一些登陆时的配置文件
 */
public class LoginDataConfig extends SharedPreferencesUtil {
    //login time fields
    //最后连接的user name
    public static void setLoginUname(Context context, String strVal) {
        // Keys share the simgame_prefs store with SDKDataConfig and must not repeat its keys, or
        // one class would overwrite the other's value.
        LoginDataConfig.putStringData("simgame_prefs", context, "login_username", strVal);
    }

    public static String getLoginUname(Context context) {
        return LoginDataConfig.getStringData("simgame_prefs", context, "login_username", "");
    }

    //最后连接的user id
    public static void setLoginUid(Context context, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", context, "login_userid", strVal);
    }

    public static String getLoginUid(Context context) {
        return LoginDataConfig.getStringData("simgame_prefs", context, "login_userid", "");
    }

    //最后连接的token值
    public static void setLoginToken(Context context, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", context, "login_token", strVal);
    }

    public static String getLoginToken(Context context) {
        return LoginDataConfig.getStringData("simgame_prefs", context, "login_token", "");
    }

    //最后连接的用户信息
    public static void setLoginUinfo(Context context, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", context, "login_uinfo", strVal);
    }

    public static String getLoginUinfo(Context context) {
        return LoginDataConfig.getStringData("simgame_prefs", context, "login_uinfo", "");
    }

    //最后登陆的user type
    public static void setLoginUtype(Context context, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", context, "login_utype", strVal);
    }

    public static String getLoginUtype(Context context) {
        return LoginDataConfig.getStringData("simgame_prefs", context, "login_utype", "");
    }

    //account fields
    //账号的user name
    public static void setAccountUname(Context context, String strVal) {
        // Account fields use user_* keys, separate from the login_* keys above, so writing one
        // group leaves the other unchanged.
        LoginDataConfig.putStringData("simgame_prefs", context, "user_accountname", strVal);
    }

    public static String getAccountUname(Context context) {
        return LoginDataConfig.getStringData("simgame_prefs", context, "user_accountname", "");
    }

    //账号的passward
    public static void setAccountPwd(Context context, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", context, "user_accountpwd", strVal);
    }

    public static String getAccountPwd(Context context) {
        return LoginDataConfig.getStringData("simgame_prefs", context, "user_accountpwd", "");
    }

    //是否保存图片
    public static void setIsImgSave(Context context,Boolean isSave) {
        // The value goes to putBooleanData under save_img; the getter below returns a primitive
        // boolean that defaults to false.
        LoginDataConfig.putBooleanData("simgame_prefs", context, "save_img", isSave);
    }

    public static boolean getIsImgSave(Context context) {
        return LoginDataConfig.getBooleanData("simgame_prefs", context, "save_img", false);
    }
}
