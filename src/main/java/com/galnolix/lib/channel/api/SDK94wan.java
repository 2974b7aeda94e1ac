/*
 * Adapts the KyzhLib channel SDK to the Platform contract, turning its callbacks into SDKInterface
 * results. Construction runs init, which reads the asset config and initializes KyzhLib. Login
 * gets a KyzhLib token and hands it to loginTo007 for the server exchange, after which the
 * floating view is shown. Public entry points post their work to the main looper. The
 * isSwitchAccount flag is shared by the account-change listener, logout and login, so the login()
 * call made right after an account change or logout returns without opening the login screen.
 */
package com.galnolix.lib.channel.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;
import com.galnolix.lib.channel.bean.CchOrder;
import com.galnolix.lib.channel.core.Platform;
import com.galnolix.lib.utils.GsonUtil;
import com.galnolix.lib.utils.Log91;
import com.galnolix.plugin.bridge.SDKInterface;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SDK94wan extends Platform {
    private static final String TAG = "007_94wan";
    /**
     * 切换小号标识
     * true：切换小号坯层返回数据后直接回调登录回调
     * false：不是切换小号的状态，退出时拉起登录框
     */
    private boolean isSwitchAccount = false;

    public SDK94wan(Context context, SDKInterface sdkInterface) {
        super(context, sdkInterface);
        Log.i(TAG, "init");
        // init runs inside the constructor, so creating this object starts SDK initialization at
        // once.
        init();
    }

    @Override
    public void init() {
        Log.e(TAG, "94wan-SDK初始化");
        try {
            // A missing or unreadable asset throws IOException, which the catch below turns into
            // initFail.
            InputStream  inputStream= mContext.getAssets().open("007_94wan_config.json");
            String jsonString =  convertStreamToString(inputStream);
            New94wan new94wan = GsonUtil.parseJsonToBean(jsonString, New94wan.class);
            Log.i(TAG, "mContext:" + mContext);
            // Registered before KyzhLib.init. On an account change it closes the floating view,
            // sets isSwitchAccount, reports logout with code 1, then calls login(), whose posted
            // runnable consumes the flag instead of opening a login screen.
            KyzhLib.setChangeAmountListener(new LogoutListener() {
                @Override
                public void success() {
                    KyzhLib.closeFloatingView((Activity) mContext);
                    isSwitchAccount = true;
                    sdkInterface.logoutResult(1, "注销成功");
                    login();
                }

                @Override
                public void error(String msg) {
                    sdkInterface.logoutResult(-1, msg);
                }
            });
            // APPID and Login_key come from the config bean; the remaining arguments are fixed
            // values.
            KyzhLib.init((Activity) mContext, new94wan.getAPPID(), new94wan.getLogin_key(), "", true,
                    true, new InitListener() {
                        @Override
                        public void success() {
                            Toast.makeText(mContext, "初始化成功", Toast.LENGTH_SHORT).show();
                            // initSuccess is reported one second after the toast rather than at
                            // once; the no-argument Handler is bound to the looper of the thread
                            // running this callback.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    sdkInterface.initSuccess();
                                }
                            }, 1000); //延迟时间  1000ms

                        }

                        @Override
                        public void error() {
                            sdkInterface.initFail();
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            sdkInterface.initFail();
        }
    }

    /**
     * Reads the stream in a single read into a buffer sized by available(), closes it and decodes
     * the bytes as UTF-8; on IOException it returns an empty string.
     */
    private String convertStreamToString(InputStream inputStream) {
        try {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Wraps the KyzhLib token as JSON under the key sessionid and sends it through loginTo007;
     * once the server login succeeds, the callback opens the KyzhLib floating view.
     */
    public void loginToServer(final String sessionid) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("sessionid", sessionid);
                loginTo007(mContext, GsonUtil.mapToJson(map), new SDK94wanCallBack() {
                    @Override
                    public void callback() {
                        KyzhLib.openFloatingView((Activity) mContext);
                    }
                });
            }
        });

    }

    @Override
    public void loginTo007(Context context, String channel_login_data, SDK94wanCallBack callback) {
        super.loginTo007(context, channel_login_data, callback);
    }

    @Override
    public void login() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "login");
                // The flag is set by the account-change listener or by a successful logout just
                // before they call login(); clearing it here means the next login() shows the
                // login screen again.
                if (isSwitchAccount) {
                    // 切换小号标识true直接接收登录回调坯层数据回调给上层
                    Log.w(TAG, "切换小号直接回调，无需再次拉起登录框");
                    isSwitchAccount = false;
                } else {
                    // On success only the token is forwarded and the uid is not used; an error
                    // goes straight to loginResult with code -1 and an empty Bundle.
                    KyzhLib.startLogin(new AccountListener() {
                        @Override
                        public void success(String token, String uid) {
                            loginToServer(token);
                        }

                        @Override
                        public void error(String msg) {
                            sdkInterface.loginResult(-1, msg, new Bundle());
                        }
                    });
                }
            }
        });
    }


    @Override
    public void logout() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "logout");
                // If an account change has already set the flag, logout only clears it and skips
                // the KyzhLib logout.
                if (isSwitchAccount) {
                    Log.w(TAG, "切换小号直接回调，无需退出");
                    isSwitchAccount = false;
                } else {
                    KyzhLib.logOut(new LogoutListener() {
                        @Override
                        public void success() {
                            // The flag must be set before login() is called: login posts its
                            // runnable, which later sees true, skips the login screen and clears
                            // the flag.
                            isSwitchAccount = true;
                            sdkInterface.logoutResult(1, "注销成功");
                            login();
                        }

                        @Override
                        public void error(String msg) {
                            sdkInterface.logoutResult(-1, msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void pay007(Context context, String channel_login_data) {
        super.pay007(context, channel_login_data);
    }

    @Override
    public void pay(final CchOrder cchOrder) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "pay");
                // The amount string is read as hundredths and divided by 100, e.g. "600" becomes
                // 6.0 and is passed as "6.0"; a non-numeric amount throws NumberFormatException
                // inside the posted runnable.
                float price = Float.parseFloat(cchOrder.getAmount()) / 100f;
                KyzhLib.startPay((Activity) mContext, cchOrder.getCp_order_sn(), cchOrder.getServer_id(), price + "", cchOrder.getRole_id(), cchOrder
                        .getCp_order_sn(), new PayListener() {
                    @Override
                    public void success(String s) {
                        // Success reports code 1 and failure reports 0, unlike the -1 used for
                        // login and logout failures.
                        sdkInterface.payResult(1, "支付成功", new Bundle());
                    }

                    @Override
                    public void error(String msg) {
                        sdkInterface.payResult(0, msg, new Bundle());
                    }
                });
            }
        });
    }

    @Override
    public void setRoleInfo(final Map<String, String> map) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "role");
                // A null or empty combat_number is sent as "0"; every other map value is passed as
                // it is, null included. The outcome is only logged.
                KyzhLib.pushRoleInfo(map.get("role_name"), map.get("role_id"), map.get("role_level"), map.get("combat_number") == null || map.get("combat_number").equals("") ? "0" : map.get("combat_number"), map.get("server_id"),
                        map.get("server_name"), new GuestLoginListener() {
                            @Override
                            public void success() {
                                Log91.e("上报成功");
                            }

                            @Override
                            public void error(String msg) {
                                Log91.e("上报失败");
                            }
                        });
            }
        });
    }

    @Override
    public void exit() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "exit");
                // Only the positive button exits: it finishes the activity, kills the process and
                // calls System.exit(0); the negative button just dismisses the dialog.
                new AlertDialog.Builder((Activity) mContext).setTitle("退出")
                        .setMessage("是否退出游戏?")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // 可退出游戏
                                        Log.d(TAG, "退出游戏");
                                        ((Activity) mContext).finish();
                                        android.os.Process
                                                .killProcess(android.os.Process
                                                        .myPid());
                                        System.exit(0);
                                    }
                                })
                        .setNegativeButton("取消",
                                null).show();
            }
        });
    }

    public void runOnUIThread(Runnable runnable) {
        // Posts to the main looper even when already on it, so the runnable always runs after the
        // caller returns.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
