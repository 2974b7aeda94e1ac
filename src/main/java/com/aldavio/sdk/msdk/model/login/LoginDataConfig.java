package com.aldavio.sdk.msdk.model.login;

import android.content.Context;

import com.aldavio.sdk.msdk.utils.SharedPreferencesUtil;

/**
 * 存储一些登陆时的配置文件
 */
public class LoginDataConfig extends SharedPreferencesUtil {
    //login time fields
    //最后连接的user name
    public static void setLoginUname(Context m, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", m, "login_username", strVal);
    }

    public static String getLoginUname(Context m) {
        return LoginDataConfig.getStringData("simgame_prefs", m, "login_username", "");
    }

    //最后连接的user id
    public static void setLoginUid(Context m, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", m, "login_userid", strVal);
    }

    public static String getLoginUid(Context m) {
        return LoginDataConfig.getStringData("simgame_prefs", m, "login_userid", "");
    }

    //最后连接的token值
    public static void setLoginToken(Context m, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", m, "login_token", strVal);
    }

    public static String getLoginToken(Context m) {
        return LoginDataConfig.getStringData("simgame_prefs", m, "login_token", "");
    }

    //最后连接的用户信息
    public static void setLoginUinfo(Context m, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", m, "login_uinfo", strVal);
    }

    public static String getLoginUinfo(Context m) {
        return LoginDataConfig.getStringData("simgame_prefs", m, "login_uinfo", "");
    }

    //最后登陆的user type
    public static void setLoginUtype(Context m, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", m, "login_utype", strVal);
    }

    public static String getLoginUtype(Context m) {
        return LoginDataConfig.getStringData("simgame_prefs", m, "login_utype", "");
    }

    //account fields
    //账号的user name
    public static void setAccountUname(Context m, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", m, "user_accountname", strVal);
    }

    public static String getAccountUname(Context m) {
        return LoginDataConfig.getStringData("simgame_prefs", m, "user_accountname", "");
    }

    //账号的passward
    public static void setAccountPwd(Context m, String strVal) {
        LoginDataConfig.putStringData("simgame_prefs", m, "user_accountpwd", strVal);
    }

    public static String getAccountPwd(Context m) {
        return LoginDataConfig.getStringData("simgame_prefs", m, "user_accountpwd", "");
    }

    //是否保存图片
    public static void setIsImgSave(Context m,Boolean str) {
        LoginDataConfig.putBooleanData("simgame_prefs", m, "save_img", str);
    }

    public static boolean getIsImgSave(Context m) {
        return LoginDataConfig.getBooleanData("simgame_prefs", m, "save_img", false);
    }
}
