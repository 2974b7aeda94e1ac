/*
 * Drives the SDK007Manager singleton on behalf of the Platform contract, translating init, login,
 * account switching, payment, exit and role reports into its calls and maps. Init registers a
 * logout handler that decides, from the logout result code and two flags (isSwitchAccount,
 * changeSmall), whether to report a logout, skip the next login, or log in again at once.
 * Successful logins go through loginToServer, which sends a uid/auth JSON string to Platform's
 * loginSuccessCallback. Role reports set isCreateRole, and before each payment a role is reported
 * from the pay info if none has been yet.
 */
package com.aldavio.sdk.msdk.api.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galnolix.lib.SDK007Manager;
import com.galnolix.lib.cp.LogoutResult;
import com.galnolix.lib.cp.UserResult;
import com.galnolix.lib.listener.OnExitListener;
import com.galnolix.lib.listener.OnInitListener;
import com.galnolix.lib.listener.OnLoginListener;
import com.galnolix.lib.listener.OnLogoutListener;
import com.galnolix.lib.listener.PayCallback;
import com.aldavio.sdk.msdk.api.Platform;
import com.aldavio.sdk.msdk.api.callback.MLoginListener;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.app.GameUtils;

import java.util.HashMap;

public class SDK007 extends Platform{

    private final static String TAG = "007";

    public SDK007(Context context, InitParams initParams, SIMResultListener initListener) {
        super(context, initParams, initListener);
    }


    @Override
    public void setContext(Context activity) {
    }

    @Override
    public void showPersonalDialog(Context context) {

    }

    @Override
    public void showWebDialog(String url) {
    }

    @Override
    protected void initPlatform() {
        LogUtil.w("007初始化 start:");
        // Casts context to Activity, so this Platform must be built with an Activity. The logout
        // handler is installed only inside the success callback, so a failed init leaves no
        // handler registered.
        SDK007Manager.getInstance().initSDK((Activity) context, new OnInitListener() {
            @Override
            public void onSuccess() {
                SDK007Manager.getInstance().setOnLogoutListener(new OnLogoutListener() {
                    @Override
                    public void onLogoutResult(LogoutResult logoutResult) {
                        // Code 1 ends any pending switch and reports the logout to the
                        // back-to-login listener, if one was set.
                        if (logoutResult.getCode() == 1) {
                            isSwitchAccount = false;
                            if (logoutListener != null) {
                                logoutListener.onSuccess(new Bundle());
                            }
                        } else if (logoutResult.getCode() == 2) {
                            // Code 2 also reports a logout, but first sets changeSmall so that the
                            // next loginPlatform call returns without opening the SDK login.
                            changeSmall = true;
                            isSwitchAccount = false;
                            if (logoutListener != null) {
                                logoutListener.onSuccess(new Bundle());
                            }
                        } else {
                            // During a changeAccount, a failed logout whose message equals this
                            // fixed text starts a fresh login at once. Its result then goes to the
                            // account-change listener that changeAccount stored in loginListener.
                            if (isSwitchAccount && "未登录".equals(logoutResult.getResultMsg())) {
                                isSwitchAccount = false;
                                SDK007Manager.getInstance().login(loginCallback);
                            } else {
                                if (logoutListener != null) {
                                    logoutListener.onFail(-1, logoutResult.getResultMsg());
                                }
                            }
                        }
                    }
                });
                // Success is reported only after the logout handler is in place.
                initListener.onSuccess(new Bundle());
            }

            @Override
            public void onFail(String error) {
                Log.d(TAG, "初始化失败:" + error);
                initListener.onFail(-1, error);
            }
        });
    }

    /**
     * Set by changeAccount and cleared by any logout result that takes the code 1, code 2 or
     * re-login path. It decides whether a failed logout turns into a new login.
     */
    private boolean isSwitchAccount = false;

    /**
     * Consumed once by loginPlatform, which clears it again.
     */
    private boolean changeSmall = false;

    /**
     * Shared by loginPlatform and the switch-account re-login, so both report through whichever
     * listener is currently stored in loginListener.
     */
    private OnLoginListener loginCallback = new OnLoginListener() {
        @Override
        public void onFinish(UserResult result) {
            LogUtil.e(result.toString());

            int code = result.getResultCode();
            // Only code 1 leads anywhere. Code -1 and every other code return without calling any
            // listener.
            if (code == -1) {
            } else if (code == 1) {
                //成功
                String uid = result.getUserId();
                String auth = result.getAuth();

                loginToServer(uid, auth);
            }

        }
    };

    public void loginToServer(final String uid, final String auth) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> map = new HashMap<>();
                map.put("uid", uid);
                map.put("auth", auth);
                String str = GameUtils.mapToJson(map);
                LogUtil.e("sim 007:" + str);
                // The uid/auth JSON goes to Platform's loginSuccessCallback together with the
                // stored loginListener. The MLoginListener passed here does nothing with the data
                // it receives.
                loginSuccessCallback(context, GameUtils.mapToJson(map), loginListener, new MLoginListener() {
                    @Override
                    public void data(String s, String data) {

                    }
                });

            }
        });
    }

    @Override
    protected void loginPlatform(SIMResultListener loginListener) {
        // Stored before the branch so that a later result, such as a re-login from the logout
        // handler, uses this listener.
        this.loginListener = loginListener;
        LogUtil.w("---------------->开始调用007SDK的登录");
        // After a code-2 logout, this call does not start an SDK login, and the flag is reset so
        // only this single call is skipped.
        if (changeSmall) {
            LogUtil.w("切换小号直接回调，无需再次拉起登录框");
            changeSmall = false;
        } else {
            SDK007Manager.getInstance().login(loginCallback);
        }
    }

    @Override
    public void changeAccount(Context context, SIMResultListener changeAccountListener) {
        super.changeAccount(context, changeAccountListener);
        // The new listener replaces loginListener and the flag is raised before logout is called.
        // The logout handler needs both in place to decide whether to log in again.
        this.loginListener = changeAccountListener;
        isSwitchAccount = true;
        Log.d("dev 007", "判断是否调用过注销");
        SDK007Manager.getInstance().logout();
    }

    @Override
    public void pay(Context context, MPayInfo mPayInfo, SIMResultListener payListener) {
        super.pay(context, mPayInfo, payListener);
    }

    @Override
    protected void payPlatform(Context context, MPayInfo mPayInfo, String orderId, SIMResultListener payListener) {
        // Reports a role from the pay info first, unless enterGameInfo, createRoleInfo or
        // upgradeRoleInfo already has.
        roleInfoFor91wan(mPayInfo);
        // payListener is reached through the class name, so it is a static member. The callbacks
        // below report to whichever listener was stored last.
        this.payListener = payListener;
        // The amount is scaled by 100 and rounded to whole cents. For example, 6.0 becomes 600.
        int money = Math.round(mPayInfo.getDmoney() * 100.0F);
        String productId;
        if (mPayInfo.getProductId() != null) {
            productId = mPayInfo.getProductId();
        } else {
            // If no product id is given, the float amount is used as text, for example 6.0f gives
            // "6.0".
            productId = mPayInfo.getDmoney() + "";
        }
        HashMap<String, String> payBean = new HashMap<>();
        payBean.put("cpOrderId", mPayInfo.getMoid());
        payBean.put("productId", productId);
        payBean.put("productName", mPayInfo.getProductName());
        payBean.put("money", money + "");
        SDK007Manager.getInstance().pay(payBean, new PayCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                SDK007.payListener.onSuccess(new Bundle());
            }

            @Override
            public void onFailure(int code, String msg) {
                SDK007.payListener.onFail(code, msg);
            }
        });
    }

    private SIMResultListener exitListener;

    @Override
    public void exit(Context context, SIMResultListener exitListener) {
        super.exit(context, exitListener);
        this.exitListener = exitListener;

        // Only success reaches the stored exit listener. The failure callback does nothing.
        SDK007Manager.getInstance().exit(new OnExitListener() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onSuccess() {
                SDK007.this.exitListener.onSuccess(new Bundle());
            }
        });
    }


    /**
     * Set through setBackToLoginListener and used only by the logout handler installed in
     * initPlatform. Until it is set, logout results reach no one because of the null checks there.
     */
    private SIMResultListener logoutListener;

    @Override
    public void setBackToLoginListener(SIMResultListener backToLoginListener) {
        super.setBackToLoginListener(backToLoginListener);
        this.logoutListener = backToLoginListener;
    }

    /**
     * Set by every role report from the game and read only by roleInfoFor91wan.
     */
    private boolean isCreateRole = false;

    @Override
    public void enterGameInfo(HashMap<String, String> roleInfo){
        super.enterGameInfo(roleInfo);
        HashMap<String, String> gameData = new HashMap<>();
        // Keys are renamed to the snake_case names the SDK map uses. A key missing from roleInfo
        // is stored as a null value.
        gameData.put("server_id", roleInfo.get("serverId"));
        gameData.put("server_name", roleInfo.get("serverName"));
        gameData.put("role_id", roleInfo.get("roleId"));
        gameData.put("role_name", roleInfo.get("roleName"));
        gameData.put("role_level", roleInfo.get("roleLevel"));
        gameData.put("extra", roleInfo.get("extra"));
        gameData.put("combat_number", "0");
        // enterGameInfo sends role_action "2", createRoleInfo sends "1" and upgradeRoleInfo sends
        // "3". The three methods differ in nothing else.
        gameData.put("role_action", "2");
        isCreateRole = true;
        SDK007Manager.getInstance().setRoleInfo(gameData);
    }

    @Override
    public void createRoleInfo(HashMap<String, String> roleInfo) {
        super.createRoleInfo(roleInfo);
        HashMap<String, String> gameData = new HashMap<>();
        gameData.put("server_id", roleInfo.get("serverId"));
        gameData.put("server_name", roleInfo.get("serverName"));
        gameData.put("role_id", roleInfo.get("roleId"));
        gameData.put("role_name", roleInfo.get("roleName"));
        gameData.put("role_level", roleInfo.get("roleLevel"));
        gameData.put("extra", roleInfo.get("extra"));
        gameData.put("combat_number", "0");
        gameData.put("role_action", "1");
        isCreateRole = true;
        SDK007Manager.getInstance().setRoleInfo(gameData);
    }

    @Override
    public void upgradeRoleInfo(HashMap<String, String> roleInfo) {
        super.upgradeRoleInfo(roleInfo);
        HashMap<String, String> gameData = new HashMap<>();
        gameData.put("server_id", roleInfo.get("serverId"));
        gameData.put("server_name", roleInfo.get("serverName"));
        gameData.put("role_id", roleInfo.get("roleId"));
        gameData.put("role_name", roleInfo.get("roleName"));
        gameData.put("role_level", roleInfo.get("roleLevel"));
        gameData.put("extra", roleInfo.get("extra"));
        gameData.put("combat_number", "0");
        gameData.put("role_action", "3");
        isCreateRole = true;
        SDK007Manager.getInstance().setRoleInfo(gameData);
    }

    //未上报过角色时，支付前补报角色信息
    public void roleInfoFor91wan(MPayInfo mPayInfo) {
        if (!isCreateRole) {
            String roleId = mPayInfo.getDrid();
            // Concatenating with "" turns a null name or level into the text "null".
            String roleName = "" + mPayInfo.getDrname();
            String roleLevel = "" + mPayInfo.getDrlevel();
            String serverId = mPayInfo.getDsid();
            String serverName = mPayInfo.getDsname();

            // The early return leaves isCreateRole false, so each later payment tries this report
            // again. A successful report here does not set the flag either, and no "extra" key is
            // sent.
            if (TextUtils.isEmpty(roleId)) {
                return;
            }

            HashMap<String, String> roleDatas = new HashMap<>();
            roleDatas.put("server_id", serverId);
            roleDatas.put("server_name", serverName);
            roleDatas.put("role_id", roleId);
            roleDatas.put("role_name", roleName);
            roleDatas.put("role_level", roleLevel);
            roleDatas.put("combat_number", "0");
            roleDatas.put("role_action", "2");
            SDK007Manager.getInstance().setRoleInfo(roleDatas);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.w("Platform--->onActivityResult");
        // Only SDK007Manager receives the result. The base Platform method is not called.
        SDK007Manager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SDK007Manager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
