/*
 * Bridges the game's channel-neutral BaseSDK calls to the SIMGameSDK singleton, covering init,
 * login, account switch, exit, role reporting, payment and Activity lifecycle forwarding. SDKInit
 * has to run first: it starts the SIM SDK with the APP_KEY read from YyrhParam.cnf and registers
 * the switch-account and back-to-login listeners. Results go back to the game through
 * getSdkCallback() from the base class. The access_token field is shared state: login and account
 * switch set it, back-to-login clears it, and SDKPay copies it into each payment request.
 */
package com.valbetro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.aldavio.sdk.msdk.SIMGameSDK;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.yyrh.constant.RoleInfo;
import com.valbetro.base.BaseSDK;
import com.valbetro.base.ChannelSdkCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The private constructor means the only way to get the adapter is through getInstance, so every
 * caller shares one token and one set of listeners.
 */
public class ChannelSDK extends BaseSDK{
    /**
     * Holds the login_token from the latest login or account switch. It is null before any login
     * and "" after back-to-login.
     */
    private String access_token;
    private static ChannelSDK instance;

    private ChannelSDK() {

    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static ChannelSDK getInstance() {
        if (instance == null) {
            synchronized (ChannelSDK.class) {
                if (instance == null) {
                    instance = new ChannelSDK();
                }
            }
        }
        return instance;
    }

    @Override
    public void SDKInit(Activity activity, ChannelSdkCallback sdkCallback) {
        super.SDKInit(activity, sdkCallback);

        // The value under APP_KEY is handed to the SIM SDK as its app id, and the activity is used
        // to locate the config file.
        String param_app_id = RealAssertUtils.getParamCnfValuebyKey(activity, "YyrhParam.cnf", "APP_KEY");
        // The game is told about init either way: onInitCallback(true) on success, false with the
        // SIM message on failure.
        SIMGameSDK.getInstance().initSDK(activity, param_app_id,new SIMResultListener(){
            @Override
            public void onSuccess(Bundle data) {
                Log.i("SMSDK","init success");
                getSdkCallback().onInitCallback(true, "SDK init Success");
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Log.i("SMSDK","init fail");
                getSdkCallback().onInitCallback(false, msg);
            }
        });

        // An account switch produces the same JSON payload as SDKLogin, so the game handles it
        // like a fresh login. onFail does nothing here.
        SIMGameSDK.getInstance().setSwitchAccountListener(new SIMResultListener() {
            @Override
            public void onSuccess(Bundle data) {
                String appid = data.getString("appid");
                String cchid = data.getString("cchid");//渠道ID
                // Overwrites the token so later payments are made under the switched-to account.
                access_token = data.getString("login_token");
                //登录成功处理
                JSONObject params = new JSONObject();
                try {
                    params.put("appid", appid);
                    params.put("cchid", cchid);
                    params.put("access_token", access_token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The payload looks like {"appid":…,"cchid":…,"access_token":…}. A JSONException
                // is only logged, so the callback still fires with whatever keys were already
                // added.
                getSdkCallback().onLoginChannelCallback(params.toString());
            }
            @Override
            public void onFail(int errorCode, String msg) {
            }
        });

        // Returning to the login screen clears the stored token before telling the game it is
        // logged out.
        SIMGameSDK.getInstance().setBackToLoginListener(new SIMResultListener() {
            @Override
            public void onSuccess(Bundle data) {
                access_token = "";
                getSdkCallback().onLogOutCallback("SDK Logout");
            }
            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void SDKLogin(Activity activity, ChannelSdkCallback sdkCallback) {
        super.SDKLogin(activity, sdkCallback);

        // Success builds the same three-key JSON as the switch-account listener. onFail is empty,
        // so a failed login produces no callback to the game.
        SIMGameSDK.getInstance().login(activity, new SIMResultListener() {
            @Override
            public void onSuccess(Bundle data) {
                String appid = data.getString("appid");
                String cchid = data.getString("cchid");//渠道ID
                access_token = data.getString("login_token");
                //登录成功处理
                JSONObject params = new JSONObject();
                try {
                    params.put("appid", appid);
                    params.put("cchid", cchid);
                    params.put("access_token", access_token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getSdkCallback().onLoginChannelCallback(params.toString());
            }
            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void SDKLogout() {
        // Only the base behaviour runs here; the SIM SDK is not called.
        super.SDKLogout();
    }

    @Override
    public void SDKExit(Activity activity, ChannelSdkCallback sdkCallback) {
        // The game hears about exit only on success, through onExiGameCallback(true, …). The super
        // method is not called here.
        SIMGameSDK.getInstance().exit(activity, new SIMResultListener(){
            @Override
            public void onSuccess(Bundle data) { 
                getSdkCallback().onExiGameCallback(true, "SDK Exit");	
            }
            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void onGetChannelRealNameInfo(Activity activity) {
        super.onGetChannelRealNameInfo(activity);
    }

    @Override
    public void SDKGetOaid() {

        // Reads the device OAID through MsaDeviceIdsHandler using the base class's activity, then
        // passes the success flag and value straight to the game.
        new MsaDeviceIdsHandler().getOaid(getActivity(), new MsaDeviceIdsHandler.IMsaDeviceIdsCallback() {

            @Override
            public void onIdsRead(boolean onOaidCallback, String oaid) {

                getSdkCallback().onGetOaidCallback(onOaidCallback, oaid);
            }
        });
    }

    @Override
    public void SDKUploadInfo(final String type, Activity activity, RoleInfo roleInfo) {
        super.SDKUploadInfo(type, activity, roleInfo);

        // Maps RoleInfo onto the SIM field names. balance comes from getHasGold, extra is always
        // "", and timeLevelUp is always "-1".
        final HashMap<String, String> infos = new HashMap<String, String>();
        infos.put("roleId", roleInfo.getRoleId());
        infos.put("roleName", roleInfo.getRoleName());
        infos.put("roleLevel", roleInfo.getRoleLevel());
        infos.put("serverId", roleInfo.getServerId());
        infos.put("serverName", roleInfo.getServerName());
        infos.put("balance", roleInfo.getHasGold());
        infos.put("vip", roleInfo.getVipLevel());
        infos.put("partyName", roleInfo.getPartyName());
        infos.put("extra", "");
        infos.put("timeCreate", roleInfo.getRoleCreateTime());
        infos.put("timeLevelUp", "-1");

        // The SIM report call is made on the UI thread. type must be final because the anonymous
        // Runnable reads it. A type matching none of the three strings sends nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (type.equals("UPLOADTYPE_CREATEROLE")) {
                    SIMGameSDK.getInstance().createRoleInfo(infos);
                } else if (type.equals("UPLOADTYPE_ENTERGAME")) {
                    SIMGameSDK.getInstance().enterGameInfo(infos);
                } else if (type.equals("UPLOADTYPE_LEVELUP")) {
                    SIMGameSDK.getInstance().upgradeRoleInfo(infos);
                }
            }
        });
    }

    @Override
    public void SDKPay(Activity activity, HashMap<String, Object> hashMap, ChannelSdkCallback sdkCallback) {
        super.SDKPay(activity, hashMap, sdkCallback);
        
        // Each value is cast to String, so a non-String entry throws ClassCastException before
        // anything is sent.
        String role_id = (String) hashMap.get("role_id");
        String role_name = (String) hashMap.get("role_name");
        String role_level = (String) hashMap.get("role_level");
        String server_id = (String) hashMap.get("server_id");
        String server_name = (String) hashMap.get("server_name");
        String money = (String) hashMap.get("pay_money");
        String productName = (String) hashMap.get("product_name");

        // Integer.valueOf throws NumberFormatException if pay_money or count is null or not a
        // whole number.
        Integer servic_money = Integer.valueOf(money);
        Integer count = Integer.valueOf((String) hashMap.get("count"));
        String orderId = (String) hashMap.get("order_id");
        String productId = (String) hashMap.get("productId");
        String productDesc = (String) hashMap.get("order_desc");
        String extras = (String) hashMap.get("3rdext");

        // If 3rdext is not JSON or has no notifyUrl key, the exception is only logged and the
        // payment continues.
        try {
            //解析扩展信息中的notifyUrl字段
            JSONObject desJs = new JSONObject(extras);
            String notifyUrl = desJs.getString("notifyUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MPayInfo mPayInfo = new MPayInfo();
        // Integer division by 100: a pay_money of "650" gives 6 and "99" gives 0.
        mPayInfo.setDmoney(servic_money / 100);// 支付金额
        mPayInfo.setDoid(orderId);// 订单号
        mPayInfo.setDrid(role_id);// 游戏内角色ID
        mPayInfo.setDrname(role_name);// 游戏内角色名
        // role_level must parse as an int, or parseInt throws before the SIM pay call.
        mPayInfo.setDrlevel(Integer.parseInt(role_level));// 游戏内角色等级
        mPayInfo.setDsid(server_id);// 游戏内服务器ID
        mPayInfo.setDsname(server_name);// 游戏内服务器名

        mPayInfo.setProductName(productName);// 游戏商品名称
        mPayInfo.setRoleType("");// 角色类型
        mPayInfo.setRoleGender("");// 角色性别
        mPayInfo.setPartyId("");// 帮会ID
        mPayInfo.setPartyName("");// 帮会名
        mPayInfo.setPartyRank("");// 帮会等级
        mPayInfo.setProductNum(1);// 购买数量

        mPayInfo.setProductId(productId);// 商品ID 自定义
        mPayInfo.setProductDesc(productDesc);// 描述文字
        // The raw 3rdext string is passed through unchanged as the order's extension field.
        mPayInfo.setDext(extras);//cp订单上报字段
        // Uses the token from the last login or switch. It is null if SDKPay runs before any
        // login.
        mPayInfo.setAccess_token(access_token);//登录成功后返回的token

        // Both listener methods are empty, so the pay outcome is not reported through
        // getSdkCallback().
        SIMGameSDK.getInstance().pay(activity, mPayInfo, new SIMResultListener() {
            @Override
            public void onSuccess(Bundle data) {
            }
            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        // Each lifecycle hook runs the base behaviour first and then forwards the same event to
        // the SIM SDK.
        SIMGameSDK.getInstance().onStart();
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        SIMGameSDK.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        SIMGameSDK.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SIMGameSDK.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        SIMGameSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        SIMGameSDK.getInstance().onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // The SIM SDK takes only the codes and intent, so the activity argument is not forwarded.
        SIMGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        SIMGameSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SIMGameSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean judgeStrNull(String str) {
        // Returns true for null or "", but false for whitespace such as " ".
        return str == null || str.equals("");
    }
}
