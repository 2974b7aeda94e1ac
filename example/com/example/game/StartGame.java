/*
 * Robolectric tests that play the example game end to end against the server opened by Play, once
 * for each route chosen by the cdata setting, "0" and "1". Each test starts through init, which
 * grants permissions, waits for the splash and waits for the init callback. It then presses game
 * buttons and taps SDK dialog views by their id names, waiting on the callback lines GameActivity
 * records. The SIM test also walks through registration, phone binding, account switching through
 * the float ball, password reset and auto-login, counting login and logout callbacks to know when
 * each step has finished.
 */
package com.example.game;

import static com.example.game.Play.*;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.module.floatwindow.FloatMenuDialog;
import com.aldavio.sdk.gamesdk.module.floatwindow.FloatWindowManager;
import com.aldavio.sdk.msdk.module.views.SplashDialog;
import com.kyzh.sdk2.init.KyzhLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: the example game against the stand-in server (settings: stubs/standin/server.properties), its
 * buttons pressed in a player's order, on route 007 (cdata 0) and on route SIM (cdata 1).
 * Run: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void route007() throws Exception {
        System.out.println("==== route 007 ====");
        GameActivity game = init("0");
        press(game, "登录");
        waitForCallback(game, "onLoginChannelCallback");
        playRoleAndPay(game);
        System.out.println("[player] switches to a sub-account on the 94wan screen");
        // Fires the amount-change event on KyzhLib directly; the test then expects a logout
        // callback.
        KyzhLib.fireChangeAmount();
        waitForCallback(game, "onLogOutCallback");
        press(game, "退出");
        idle(100);
        System.out.println("[player] 94wan exit dialog shown, pressing 取消");
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        // Prints every log line under that tag so the run shows what the library recorded.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("kyzh-standin")) {
            System.out.println("[94wan stand-in] " + item.msg);
        }
    }

    @Test
    public void routeSim() throws Exception {
        System.out.println("==== route SIM ====");
        // Route "1" with bindPhoneMode set to "1", so the bind view appears after login.
        GameActivity game = init("1", "bindPhoneMode", "1");
        press(game, "登录");
        idle(100);
        // A name built from the clock gives every run a new account to register.
        String account = "player" + System.currentTimeMillis();
        System.out.println("[player] login dialog shown, registers " + account);
        type("sim_account", account);
        type("sim_password", "secret1");
        tap("sim_ok");
        waitForCallback(game, "onLoginChannelCallback");
        // 139 followed by the clock modulo 10^8 with no zero padding; a clock of 1700012345678
        // gives 13912345678, while smaller remainders give shorter numbers.
        String phone = "139" + System.currentTimeMillis() % 100000000;
        System.out.println("[player] bind view shown, binds " + phone + " with the code the server printed");
        code(phone);
        tap("sim_ok");
        // The bind is finished once no showing dialog holds a sim_ok view.
        waitFor("the bind", () -> view("sim_ok") == null);
        // First logout; switchAccount waits until exactly one logout callback has arrived.
        switchAccount(game, 1);
        press(game, "登录");
        idle(100);
        System.out.println("[player] auto-login dialog shown, presses 切换账号, then 忘记密码 and resets to secret2");
        tap("btn_changeAccount");
        idle(100);
        // Opens the find-password view, which takes the same phone-code step as binding.
        tap("sim_to_find");
        code(phone);
        type("sim_password", "secret2");
        tap("sim_ok");
        idle(500);
        System.out.println("[player] " + ShadowToast.getTextOfLatestToast() + ", the login view shows "
                + ((TextView) view("sim_account")).getText() + ", tries the old password");
        type("sim_password", "secret1");
        tap("sim_ok");
        idle(500);
        System.out.println("[player] " + ShadowToast.getTextOfLatestToast() + ", tries secret2");
        type("sim_password", "secret2");
        tap("sim_ok");
        // The prefix "onLogin" matches login callbacks but not "onLogOutCallback", so this counts
        // logins only.
        waitFor("the second login", () -> count(game, "onLogin") == 2);
        switchAccount(game, 2);
        press(game, "登录");
        System.out.println("[player] auto-login dialog shown for " + account + ", waits 3 s");
        // There is no tap here; the third login comes from the auto-login dialog by itself, within
        // the 15 s limit of waitFor.
        waitFor("the third login", () -> count(game, "onLogin") == 3);
        playRoleAndPay(game);
        press(game, "退出");
        idle(100);
        System.out.println("[player] exit dialog shown, pressing 退出游戏");
        tap("sim_btn_exit_game");
        waitForCallback(game, "onExiGameCallback");
    }

    /**
     * Counts the recorded callback lines that start with the prefix.
     */
    private static long count(GameActivity game, String prefix) {
        return game.received.stream().filter(l -> l.startsWith(prefix)).count();
    }

    /** Types the phone, asks for a code and types the one the server printed. */
    private static void code(String phone) throws Exception {
        // Notes the previous code so the wait ends only when a new one is issued; on the first
        // request it is null, and equals(null) is false, so any code passes.
        String old = server.codeFor(phone);
        type("sim_phone", phone);
        tap("sim_get_code");
        waitFor("the code", () -> server.codeFor(phone) != null && !server.codeFor(phone).equals(old));
        type("sim_code", server.codeFor(phone));
    }

    /** The float ball, its menu and the page's 切换账号: the game is logged out. */
    private static void switchAccount(GameActivity game, int logouts) throws Exception {
        idle(100);
        // Reads the manager's private ball view by reflection; it is null if show returned early.
        View ball = ReflectionHelpers.getField(FloatWindowManager.getInstance(), "mFloatingBallView");
        System.out.println("[player] float ball shown: " + (ball != null) + ", taps it");
        // A down and an up at the same point and time, so the ACTION_UP branch sees no movement
        // and opens the menu when its click check passes.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 50, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 50, 0));
        idle(100);
        FloatMenuDialog menu = (FloatMenuDialog) dialog();
        System.out.println("[player] float menu shown: " + menu.isShowing() + ", presses the page's 切换账号");
        // Calls the bridge's change-account method directly instead of going through the page's
        // script.
        menu.new FloatJsBridge(game).changeAccountBtn();
        idle(100);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Passes once the total number of logouts reaches the expected count for this switch.
        waitFor("the logout", () -> count(game, "onLogOutCallback") == logouts);
    }

    private static GameActivity init(String cdata, String... settings) throws Exception {
        // Puts cdata first and the extra pairs after it; init("1", "bindPhoneMode", "1") gives
        // {cdata, 1, bindPhoneMode, 1}.
        String[] all = java.util.Arrays.copyOf(new String[] {"cdata", cdata}, 2 + settings.length);
        System.arraycopy(settings, 0, all, 2, settings.length);
        GameActivity game = open(all);
        System.out.println("[player] the SDK asks for permissions, granting them");
        answerPermissions(game, true);
        // The splash dialog must appear before the init callback is awaited.
        waitFor("the splash", () -> ShadowDialog.getLatestDialog() instanceof SplashDialog);
        System.out.println("[player] splash shown");
        waitForCallback(game, "onInitCallback");
        return game;
    }

    /**
     * Presses the role buttons in a player's order; the idle periods let the upload and payment
     * work on the looper finish before the next press.
     */
    private static void playRoleAndPay(GameActivity game) throws Exception {
        press(game, "创建角色");
        press(game, "进入游戏");
        press(game, "升级");
        idle(500);
        press(game, "支付");
        idle(1000);
        press(game, "OAID");
        waitForCallback(game, "onGetOaidCallback");
    }
}
