/*
 * Robolectric tests of the 007 route, opened with cdata 0: channel login checked by the 007
 * server, logout codes, account change, role reports, pay, the 500 ms repeat guard, a refused
 * token and exit. The channel library's actions are read back from log messages under the tag that
 * k filters, and the game's callbacks from g.received. Private fields are read by reflection.
 * start sets KyzhLib.setPayResult to false, so pays fail until a test sets it to true.
 */
package com.aldavio.sdk.msdk.api.gamesdk;

import static com.example.game.Play.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.os.Bundle;

import com.aldavio.sdk.msdk.SIMGameSDK;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.example.game.GameActivity;
import com.galnolix.lib.SDK007Manager;
import com.galnolix.lib.channel.core.ChannelManager;
import com.kyzh.sdk2.init.KyzhLib;
import com.valbetro.sdk.ChannelSDK;
import com.yyrh.constant.RoleInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Route007Test {
    private GameActivity g;
    private final List<String> res = new ArrayList<>();

    private void start(boolean login) throws Exception {
        g = open("cdata", "0");
        KyzhLib.setPayResult(false);
        answerPermissions(g, true);
        waitForCallback(g, "onInitCallback");
        if (login) {
            press(g, "登录");
            waitForCallback(g, "onLoginChannelCallback");
            // 600 ms puts the test's first SDK call outside the 500 ms guard that follows login.
            Thread.sleep(600);
        }
    }

    /**
     * Messages under that tag that start with p, in the order they were logged.
     */
    private static List<String> k(String p) {
        List<String> r = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("kyzh-standin")) {
            if (i.msg.startsWith(p)) {
                r.add(i.msg);
            }
        }
        return r;
    }

    private long n(String p) {
        return g.received.stream().filter(s -> s.startsWith(p)).count();
    }

    /**
     * getDeclaredField looks only at o's own class, so a field declared in a superclass throws
     * NoSuchFieldException.
     */
    private static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Records "t ok <login_token>" or "t fail <code>"; a success Bundle without login_token
     * records null.
     */
    private SIMResultListener l(String t) {
        return new SIMResultListener() {
            public void onSuccess(Bundle b) {
                res.add(t + " ok " + b.getString("login_token"));
            }

            public void onFail(int c, String m) {
                res.add(t + " fail " + c);
            }
        };
    }

    /**
     * Money 6 with role r9 on server s9 and names n and z, so these lines are told apart from the
     * s1/r1 role the buttons report.
     */
    private static MPayInfo info() {
        MPayInfo p = new MPayInfo();
        p.setDmoney(6);
        p.setDrid("r9");
        p.setDrname("n");
        p.setDsid("s9");
        p.setDsname("z");
        p.setProductId("g");
        p.setProductName("g");
        p.setDoid("cp");
        return p;
    }

    @Test // login: 007 login kept, SIM login with its uid, game gets appid/cchid/token, float view opens
    public void login() throws Exception {
        start(true);
        String uid = ChannelManager.userInfo.getUid();
        assertTrue(uid.startsWith("007"));
        assertEquals("007_" + uid, LoginDataConfig.getLoginUname(g));
        // 23 is the length of onLoginChannelCallback plus one space, so the rest of the line is
        // the JSON.
        JSONObject j = new JSONObject(g.received.get(g.received.size() - 1).substring(23));
        assertEquals("1001", j.get("appid"));
        assertEquals("94wan", j.get("cchid"));
        assertEquals(LoginDataConfig.getLoginToken(g), j.get("access_token"));
        assertEquals(1, k("openFloatingView").size());
    }

    @Test // channel sub-account change: game logged out, ChannelSDK token dropped
    public void subAccountChange() throws Exception {
        start(true);
        KyzhLib.fireChangeAmount();
        waitForCallback(g, "onLogOutCallback SDK Logout");
        // ChannelSDK's private access_token, read by reflection; an empty string means the token
        // was dropped.
        assertEquals("", get(ChannelSDK.getInstance(), "access_token"));
    }

    @Test // SDK007 logout codes: 1 and 2 log out, others not; 2 makes the next login skip the channel once
    public void logoutCodes() throws Exception {
        start(true);
        SDK007Manager m = SDK007Manager.getInstance();
        // -1 is ignored while 1 and 2 each give one logout callback, two in all.
        m.logoutResult(-1, "x");
        m.logoutResult(1, "x");
        m.logoutResult(2, "x");
        assertEquals(2, n("onLogOutCallback"));
        press(g, "登录");
        // After code 2 this press starts no channel login, so startLogin stays at 1; the login
        // result is then fed in by hand with the current 007 uid and auth.
        idle(2000);
        assertEquals(1, k("startLogin").size());
        Bundle b = new Bundle();
        b.putString("plugin_userId", ChannelManager.userInfo.getUid());
        b.putString("plugin_auth", ChannelManager.userInfo.getAuth());
        m.loginResult(1, "", b);
        waitFor("small", () -> n("onLoginChannelCallback") == 2);
        press(g, "登录");
        // The next press goes through the channel again, taking startLogin to 2.
        waitFor("login", () -> n("onLoginChannelCallback") == 3);
        assertEquals(2, k("startLogin").size());
    }

    @Test // changeAccount logs out; on 未登录 from the channel it relogs in for the change-account listener
    public void changeAccount() throws Exception {
        start(true);
        SIMGameSDK s = SIMGameSDK.getInstance();
        s.changeAccount(g, l("a"));
        waitForCallback(g, "onLogOutCallback SDK Logout");
        Thread.sleep(600);
        s.changeAccount(g, l("b"));
        // The first call logs out and listener a hears nothing; the second logs in again and only
        // b gets the result, carrying the saved token.
        waitFor("relogin", () -> !res.isEmpty());
        idle(1000);
        assertEquals(asList("b ok " + LoginDataConfig.getLoginToken(g)), res);
        assertEquals(2, k("startLogin").size());
    }

    @Test // role reports: role_action 1/2/3, KyzhLib.pushRoleInfo and SIM server get the role; unknown type ignored
    public void roles() throws Exception {
        start(true);
        SDK007Manager m = SDK007Manager.getInstance();
        String[] b = {"创建角色", "进入游戏", "升级"};
        for (int i = 0; i < 3; i++) {
            press(g, b[i]);
            // Each press sets role_action in SDK007Manager's private roleInfo to 1, 2 and 3 in
            // turn.
            assertEquals("" + (i + 1), ((Map<?, ?>) get(m, "roleInfo")).get("role_action"));
        }
        waitFor("push", () -> k("push").size() == 3);
        String r = "pushRoleInfo 勇者 r1 ";
        // The third push differs only in its level, 2 after 升级.
        assertEquals(asList(r + "1 0 s1 一区", r + "1 0 s1 一区", r + "2 0 s1 一区"), k("push"));
        waitFor("sim role", () -> server.roles.containsKey("s1/r1")
                && "2".equals(server.roles.get("s1/r1").get("roleLevel")));
        // The unknown type X with an empty RoleInfo still leaves the push count at 3 after 500 ms.
        ChannelSDK.getInstance().SDKUploadInfo("X", g, new RoleInfo());
        idle(500);
        assertEquals(3, k("push").size());
    }

    @Test // pay through ChannelSDK: SIM order id, server, price 6.0 (pay_money 600) and role at startPay
    public void pay() throws Exception {
        start(true);
        press(g, "支付");
        waitFor("startPay", () -> k("startPay").size() == 1);
        // The backreference \1 requires the last field to equal the SIM order id at the front;
        // money 6 appears as 6.0.
        assertTrue(k("startPay").get(0), k("startPay").get(0).matches("startPay (SIM\\d+) s1 6\\.0 r1 \\1"));
    }

    @Test // pay: role pushed first until one is reported, moid is the SIM order, listener gets fail/success
    public void payRules() throws Exception {
        start(true);
        SIMGameSDK s = SIMGameSDK.getInstance();
        MPayInfo p = info();
        s.pay(g, p, l("p"));
        waitFor("fail", () -> res.size() == 1);
        // No role has been reported yet, so the pay pushes its own role first; the order id is
        // written back to p as moid.
        assertEquals(asList("pushRoleInfo n r9 0 0 s9 z"), k("push"));
        assertTrue(p.getMoid().startsWith("SIM"));
        assertEquals(asList("startPay " + p.getMoid() + " s9 6.0 r9 " + p.getMoid()), k("startPay"));
        KyzhLib.setPayResult(true);
        Thread.sleep(600);
        s.pay(g, info(), l("q"));
        waitFor("ok", () -> res.size() == 2);
        // Still no role reported, so the second pay pushes again.
        assertEquals(2, k("push").size());
        // 进入游戏 reports a role, which is the third push; the pay after it adds none.
        press(g, "进入游戏");
        Thread.sleep(600);
        s.pay(g, info(), l("r"));
        waitFor("ok", () -> res.size() == 3);
        // The failed pay reports code 0; the successful pays carry no login_token, hence null.
        assertEquals(asList("p fail 0", "q ok null", "r ok null"), res);
        assertEquals(3, k("push").size());
    }

    @Test // one 500 ms guard for login, pay and changeAccount
    public void quickClick() throws Exception {
        start(false);
        ChannelSDK.getInstance().SDKLogin(g, g);
        ChannelSDK.getInstance().SDKLogin(g, g);
        waitForCallback(g, "onLoginChannelCallback");
        Thread.sleep(600);
        SIMGameSDK s = SIMGameSDK.getInstance();
        s.pay(g, info(), l("p"));
        // pay, changeAccount and pay land within 500 ms of each other, so only the first acts: no
        // logout and no second result.
        s.changeAccount(g, l("c"));
        s.pay(g, info(), l("q"));
        waitFor("pay", () -> !res.isEmpty());
        idle(2000);
        assertEquals(asList("p fail 0"), res);
        assertEquals(1, k("startLogin").size());
        assertEquals(0, n("onLogOutCallback"));
    }

    @Test // a token the 007 server refuses: no login callback, nothing kept, no float view
    public void refusedToken() throws Exception {
        start(false);
        // Changing channel_login_key makes the 007 server refuse the token.
        server.settings.setProperty("channel_login_key", "x");
        press(g, "登录");
        waitFor("toast", () -> "token无效".equals(ShadowToast.getTextOfLatestToast()));
        idle(2000);
        assertEquals(0, n("onLoginChannelCallback"));
        assertNull(ChannelManager.userInfo);
        assertEquals(0, k("openFloatingView").size());
    }

    @Test // exit with usePlatformExit 1: the channel's dialog, cancel closes it
    public void exit() throws Exception {
        start(false);
        press(g, "退出");
        idle(100);
        AlertDialog d = (AlertDialog) dialog();
        assertTrue(d.isShowing());
        // The negative button closes the dialog without any exit callback.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(d.isShowing());
        assertEquals(0, n("onExiGameCallback"));
    }
}
