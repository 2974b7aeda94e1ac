// Stand-in for the 94wan channel SDK's sign-in and billing (no real channel; answers on the main looper).
package com.kyzh.sdk2.init;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class KyzhLib {
    static final String TAG = "kyzh-standin";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static String loginKey;
    private static String uid;
    private static int users;
    private static boolean payResult;
    private static LogoutListener changeListener;

    public static void init(Activity activity, final String appId, String loginKey, String s, boolean b1, boolean b2,
                            final InitListener listener) {
        Log.i(TAG, "init " + appId + " " + loginKey + " " + s + " " + b1 + " " + b2);
        KyzhLib.loginKey = loginKey;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(appId)) {
                    listener.success();
                } else {
                    listener.error();
                }
            }
        });
    }

    public static void setChangeAmountListener(LogoutListener listener) {
        changeListener = listener;
    }

    // 测试用: 切换小号
    public static void fireChangeAmount() {
        signIn();
        Log.i(TAG, "changeAmount " + uid);
        handler.post(new Runnable() {
            @Override
            public void run() {
                changeListener.success();
            }
        });
    }

    // 测试用: 支付结果
    public static void setPayResult(boolean paid) {
        payResult = paid;
    }

    public static void startLogin(final AccountListener listener) {
        final String token = signIn();
        Log.i(TAG, "startLogin " + uid);
        final String id = uid;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.success(token, id);
            }
        });
    }

    // token = uid + "." + hex(HmacSHA256(loginKey, uid))
    private static String signIn() {
        uid = "94wan_" + (++users);
        StringBuilder sb = new StringBuilder(uid).append('.');
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(loginKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            for (byte b : mac.doFinal(uid.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    public static void logOut(final LogoutListener listener) {
        Log.i(TAG, "logOut " + uid);
        final boolean ok = uid != null;
        uid = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.success();
                } else {
                    listener.error("未登录");
                }
            }
        });
    }

    public static void startPay(Activity activity, final String orderId, String serverId, String price, String roleId,
                                String extra, final PayListener listener) {
        Log.i(TAG, "startPay " + orderId + " " + serverId + " " + price + " " + roleId + " " + extra);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (payResult) {
                    listener.success(orderId);
                } else {
                    listener.error("未支付");
                }
            }
        });
    }

    public static void pushRoleInfo(String name, String id, String level, String combat, String serverId,
                                    String serverName, final GuestLoginListener listener) {
        Log.i(TAG, "pushRoleInfo " + name + " " + id + " " + level + " " + combat + " " + serverId + " " + serverName);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.success();
            }
        });
    }

    public static void openFloatingView(Activity activity) {
        Log.i(TAG, "openFloatingView");
    }

    public static void closeFloatingView(Activity activity) {
        Log.i(TAG, "closeFloatingView");
    }
}
