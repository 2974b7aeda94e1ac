/*
 * Robolectric tests of the SIM login dialogs, driven through their views: registration and login,
 * wrong passwords, the loading dialog after the activity is rebuilt, phone codes for binding,
 * find-password and phone registration, auto-login with its 3 s delay, back handling and empty
 * fields. Each test starts GameActivity with cdata 1 and the bindPhoneMode and autoLoginSwitch it
 * needs. Results come from g.received, toasts and server.codeFor, and d holds the dialog from the
 * latest login().
 */
package com.aldavio.sdk.gamesdk.module.login;

import static com.example.game.Play.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.widget.TextView;

import com.aldavio.sdk.msdk.SIMGameSDK;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.utils.LoadingDialog;
import com.aldavio.sdk.msdk.utils.ZipString;
import com.example.game.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    private GameActivity g;
    private Dialog d;
    /**
     * nanoTime yields a name no earlier run registered.
     */
    private final String name = "u" + System.nanoTime();

    private void start(String bind, String auto) throws Exception {
        g = open("cdata", "1", "bindPhoneMode", bind, "autoLoginSwitch", auto);
        answerPermissions(g, true);
        waitForCallback(g, "onInitCallback");
    }

    private void login() throws Exception {
        press(g, "登录");
        idle(100);
        d = dialog();
    }

    /**
     * Resolves the id by name against d at every call, so after login() replaces d it finds views
     * in the new dialog.
     */
    private TextView v(String id) {
        return d.findViewById(d.getContext().getResources().getIdentifier(id, "id", d.getContext().getPackageName()));
    }

    /**
     * Takes id/text pairs and then presses sim_ok; called with no arguments, it only presses
     * sim_ok.
     */
    private void fill(String... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            v(kv[i]).setText(kv[i + 1]);
        }
        v("sim_ok").performClick();
    }

    private long logins() {
        return g.received.stream().filter(s -> s.startsWith("onLoginChannelCallback")).count();
    }

    /**
     * Waits for the count to equal n exactly, so a count that overshoots n never satisfies it.
     */
    private void logins(long n) throws Exception {
        waitFor("logins " + n, () -> logins() == n);
    }

    private void toast(String t) throws Exception {
        waitFor(t, () -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String title() {
        return v("sim_login_title").getText().toString();
    }

    /**
     * Waits for a code for phone that differs from old, so a repeat request for the same phone
     * returns the new code; old is null for a first request.
     */
    private String code(String phone, String old) throws Exception {
        v("sim_phone").setText(phone);
        v("sim_get_code").performClick();
        waitFor("code", () -> server.codeFor(phone) != null && !server.codeFor(phone).equals(old));
        return server.codeFor(phone);
    }

    /**
     * With no saved account the first view is registration, so this leaves one login and a saved
     * account for the rest of the test.
     */
    private void register(String bind, String auto) throws Exception {
        start(bind, auto);
        login();
        fill("sim_account", name, "sim_password", "pw1");
        logins(1);
    }

    // No saved account: registration view first; registering logs the game in with appid, cchid, token.
    @Test
    public void accountRegistrationLogsIn() throws Exception {
        start("0", "1");
        login();
        assertEquals("账号注册", title());
        fill("sim_account", name, "sim_password", "pw1");
        logins(1);
        String line = g.received.get(g.received.size() - 1);
        // The callback line carries JSON after a text prefix, so parsing starts at the first {.
        JSONObject j = new JSONObject(line.substring(line.indexOf('{')));
        assertEquals("1001", j.getString("appid"));
        assertTrue(j.has("cchid"));
        assertFalse(j.getString("access_token").isEmpty());
        assertFalse(d.isShowing());
    }

    // A saved account opens the login view, filled in; a wrong password is toasted and reaches nothing.
    @Test
    public void loginViewAndWrongPassword() throws Exception {
        // autoLoginSwitch 0 makes the second login show the plain login view instead of the
        // auto-login dialog.
        register("0", "0");
        login();
        assertEquals("用户登陆", title());
        assertEquals(name, v("sim_account").getText().toString());
        fill("sim_password", "bad");
        toast("密码错误");
        assertTrue(d.isShowing());
        assertEquals(1, logins());
        fill("sim_password", "pw1");
        logins(2);
    }

    // The first screen finished, the next one logs in: the loading dialog is on the live screen.
    @Test
    public void loadingDialogOnTheLiveScreen() throws Exception {
        register("0", "0");
        // The first activity is finished and destroyed before a new one is built, so the loading
        // dialog must bind to the new activity.
        g.finish();
        controller.pause().stop().destroy();
        g = Robolectric.buildActivity(GameActivity.class).setup().get();
        answerPermissions(g, true);
        waitForCallback(g, "onInitCallback");
        login();
        fill("sim_password", "pw1");
        logins(1);
        // reduce keeps the last LoadingDialog shown, which belongs to this login.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof LoadingDialog)
                .reduce((a, b) -> b).get();
        assertSame(g, ((ContextWrapper) loading.getContext()).getBaseContext());
    }

    // Find password on a name with a bound phone leads back to that name; phone registration needs no bind view.
    @Test
    public void findPasswordAndPhoneRegistration() throws Exception {
        register("1", "0");
        // 139 followed by up to eight digits from nanoTime, so numbers differ between runs.
        String phone = "139" + (System.nanoTime() % 100000000);
        // bindPhoneMode 1 shows the bind view after registration; submitting the code closes it.
        fill("sim_code", code(phone, null));
        waitFor("bound", () -> !d.isShowing());
        login();
        v("sim_to_find").performClick();
        assertEquals("找回密码", title());
        // The earlier code is passed as old, so the wait is for the code sent for the reset.
        fill("sim_code", code(phone, server.codeFor(phone)), "sim_password", "new1");
        toast("密码已重置");
        assertEquals("用户登陆", title());
        assertEquals(name, v("sim_account").getText().toString());
        fill("sim_password", "pw1");
        // The old password pw1 now fails, which shows the reset applied to this account.
        toast("密码错误");
        assertEquals(1, logins());
        fill("sim_password", "new1");
        logins(2);
        login();
        v("sim_to_phone").performClick();
        fill("sim_code", code("137" + (System.nanoTime() % 100000000), null), "sim_password", "old1");
        logins(3);
        assertFalse(d.isShowing());
    }

    // Mode 1 asks an unbound account to bind and binding closes; mode 2 ignores back.
    @Test
    public void bindPhoneModes() throws Exception {
        register("1", "0");
        assertEquals("绑定手机", title());
        assertTrue(d.isShowing());
        fill("sim_code", code("138" + (System.nanoTime() % 100000000), null));
        waitFor("bound", () -> !d.isShowing());
        register("2", "0");
        assertEquals("绑定手机", title());
        d.onBackPressed();
        assertTrue(d.isShowing());
    }

    // A saved account logs in by itself after 3 s; change account opens the LoginDialog; refusal falls back.
    @Test
    public void autoLogin() throws Exception {
        register("0", "1");
        login();
        AutoLoginDialog a = (AutoLoginDialog) d;
        assertEquals(name, v("text_account").getText().toString());
        // 2500 ms is short of the 3 s delay, so there is no second login yet; the wait that
        // follows then sees it.
        idle(2500);
        assertEquals(1, logins());
        logins(2);
        login();
        a = (AutoLoginDialog) d;
        v("btn_changeAccount").performClick();
        assertTrue(a.loginDialog.isShowing());
        assertFalse(a.isShowing());
        // 4000 ms passes the 3 s mark without a new login, so changing account cancelled the
        // pending auto-login.
        idle(4000);
        assertEquals(2, logins());
        a.loginDialog.dismiss();
        // The saved password is replaced by ZipString.json2ZipString of "bad", so the next
        // auto-login falls back to the LoginDialog with no login callback.
        LoginDataConfig.setAccountPwd(g, ZipString.json2ZipString("bad"));
        login();
        LoginDialog m = ((AutoLoginDialog) d).loginDialog;
        waitFor("fallback", m::isShowing);
        assertEquals(2, logins());
    }

    // Back on the LoginDialog and on the AutoLoginDialog reports 205 and stops the auto-login.
    @Test
    public void backReports205() throws Exception {
        start("0", "1");
        List<String> got = new ArrayList<>();
        SIMResultListener l = new SIMResultListener() {
            public void onSuccess(Bundle b) {
                got.add("ok");
            }

            public void onFail(int c, String m) {
                got.add(c + m);
            }
        };
        // 600 ms before each SDK login keeps the calls outside the repeat guard.
        Thread.sleep(600);
        SIMGameSDK.getInstance().login(g, l);
        idle(100);
        d = dialog();
        // No account is saved yet, so this back lands on the LoginDialog; the listener records the
        // code 205 joined to its message.
        d.onBackPressed();
        assertEquals(List.of("205取消登陆"), got);
        assertFalse(d.isShowing());
        login();
        fill("sim_account", name, "sim_password", "pw1");
        logins(1);
        Thread.sleep(600);
        SIMGameSDK.getInstance().login(g, l);
        idle(100);
        // A saved account and autoLoginSwitch 1 now give the AutoLoginDialog; after back, 4000 ms
        // pass the 3 s delay while logins stay at 1.
        dialog().onBackPressed();
        idle(4000);
        assertEquals(List.of("205取消登陆", "205取消登陆"), got);
        assertEquals(1, logins());
    }

    // An empty field is named in a toast and nothing is sent.
    @Test
    public void emptyFieldSendsNothing() throws Exception {
        start("0", "1");
        login();
        fill();
        toast("请输入账号");
        fill("sim_account", name);
        toast("请输入密码");
        v("sim_to_phone").performClick();
        v("sim_get_code").performClick();
        toast("请输入手机号");
        idle(500);
        // (?s) lets . match line breaks, so a multi-line log that mentions sim/register or
        // sim/code still counts.
        assertTrue(ShadowLog.getLogsForTag("SIMSDK").stream().noneMatch(i -> i.msg.matches("(?s).*sim/(register|code).*")));
        assertTrue(d.isShowing());
    }
}
