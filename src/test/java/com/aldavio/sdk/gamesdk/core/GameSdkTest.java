/*
 * Robolectric tests of the SIM route and its exit routing: the floating ball's lifecycle and drag
 * rules, the float menu's pages and JS bridge, downloads, the exit and certification dialogs, pay,
 * roles and account change. Each test opens GameActivity with config key/value pairs, and most log
 * in first with a new account. The ball is read from FloatWindowManager's private
 * mFloatingBallView, which the tests expect to be null while the ball is hidden.
 */
package com.aldavio.sdk.gamesdk.core;

import static android.view.MotionEvent.*;
import static com.example.game.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageView;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.gamesdk.module.certification.CertificationManager;
import com.aldavio.sdk.gamesdk.module.common.dialog.CertificationDialog;
import com.aldavio.sdk.gamesdk.module.exit.ExitDialog;
import com.aldavio.sdk.gamesdk.module.floatwindow.FloatMenuDialog;
import com.aldavio.sdk.gamesdk.module.floatwindow.FloatWindowManager;
import com.aldavio.sdk.gamesdk.module.login.LoginDialog;
import com.aldavio.sdk.http.api.UrlConfig;
import com.aldavio.sdk.msdk.SIMGameSDK;
import com.aldavio.sdk.msdk.api.BaseFTGameApi;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.utils.NetworkUtil;
import com.example.game.GameActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    GameActivity game;
    /**
     * Filled by listener() with "ok" per success and "fail <code>" per failure, so tests can wait
     * for exact entries such as "fail 402".
     */
    final List<String> got = new ArrayList<>();

    /**
     * Config pairs go to open; permissions are granted and the init callback awaited before a test
     * touches the SDK.
     */
    private void start(String... s) throws Exception {
        game = open(s);
        answerPermissions(game, true);
        waitForCallback(game, "onInitCallback");
    }

    private void login(String... s) throws Exception {
        // Prepends cdata 1 so every login() test runs on the SIM route; extra pairs such as
        // exitTitle 再见 follow it.
        start(Stream.concat(Stream.of("cdata", "1"), Stream.of(s)).toArray(String[]::new));
        press(game, "登录");
        idle(100);
        // nanoTime gives an account name no earlier run used.
        type("sim_account", "p" + System.nanoTime());
        type("sim_password", "secret1");
        tap("sim_ok");
        waitForCallback(game, "onLoginChannelCallback");
    }

    private static View ball() {
        return getField(FloatWindowManager.getInstance(), "mFloatingBallView");
    }

    /**
     * Sends a down at x0, one move to x and an up at x, all at height y; the tests expect the
     * ball's x to move by x - x0.
     */
    private static void drag(float x0, float x, float y) {
        ball().dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, x0, y, 0));
        ball().dispatchTouchEvent(obtain(0, 0, ACTION_MOVE, x, y, 0));
        ball().dispatchTouchEvent(obtain(0, 0, ACTION_UP, x, y, 0));
    }

    private static FloatMenuDialog menu() throws Exception {
        // Down and up at the same point, with no travel, act as a tap, which opens the menu
        // dialog.
        drag(5, 5, 50);
        idle(100);
        return (FloatMenuDialog) dialog();
    }

    private static String url(Dialog menu) {
        return shadowOf((WebView) getField(menu, "webView")).getLastLoadedUrl();
    }

    private SIMResultListener listener() {
        return new SIMResultListener() {
            public void onSuccess(Bundle b) { got.add("ok"); }
            public void onFail(int c, String m) { got.add("fail " + c); }
        };
    }

    // ball on resume / off on pause, dragged and kept, tap opens the menu's tabs, closing brings it back
    @Test
    public void floatBall() throws Exception {
        login();
        controller.pause();
        assertNull(ball());
        controller.resume();
        // The pointer travels 250 - 10 = 240, hence the expected x of 240; the pause and resume
        // after it check that the position survives.
        drag(10, 250, 200);
        assertEquals(240, ((LayoutParams) ball().getLayoutParams()).x);
        controller.pause().resume();
        assertEquals(240, ((LayoutParams) ball().getLayoutParams()).x);
        FloatMenuDialog menu = menu();
        // Opening the menu hides the ball; the account page loads first, then each tab button
        // loads its own sim/page path.
        assertNull(ball());
        assertTrue(url(menu).startsWith(UrlConfig.server + "sim/page/account?"));
        for (String t : new String[] {"gift", "service", "more", "account"}) {
            tap("sim_float_" + t + "_bt");
            assertTrue(url(menu).startsWith(UrlConfig.server + "sim/page/" + t + "?"));
        }
        tap("sim_fw_over_layout");
        assertFalse(menu.isShowing());
        assertNotNull(ball());
    }

    // the page's changePassword feeds the next auto-login; changeAccountBtn (on the page's thread) confirms, logs out
    @Test
    public void pageBridge() throws Exception {
        login();
        FloatMenuDialog menu = menu();
        // FloatJsBridge is an inner class, so it is built on the open menu with menu.new and its
        // methods are called directly, as the page would call them.
        FloatMenuDialog.FloatJsBridge js = menu.new FloatJsBridge(game);
        js.changePassword("secret2");
        // changeAccountBtn runs on its own thread and is joined; the idle that follows lets the
        // main looper show the confirm dialog.
        Thread page = new Thread(js::changeAccountBtn);
        page.start();
        page.join();
        idle(100);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForCallback(game, "onLogOutCallback");
        assertFalse(menu.isShowing());
        assertNull(ball());
        // Logs are cleared so the wait below sees only the new auto-login request, which must
        // carry secret2 rather than secret1.
        ShadowLog.clear();
        press(game, "登录");
        waitFor("auto-login", () -> ShadowLog.getLogsForTag("SIMSDK").stream()
                .anyMatch(l -> l.msg.contains("sim/login") && l.msg.contains("secret2")));
    }

    // a page's download is saved into the download folder
    @Test
    public void pageDownload() throws Exception {
        login();
        WebView web = getField(menu(), "webView");
        // The empty strings are the user agent and content disposition; 23 is the byte length of
        // the expected body, 22 characters plus a newline.
        shadowOf(web).getDownloadListener().onDownloadStart(UrlConfig.server + "sim/download/demo.txt", "", "",
                "text/plain", 23);
        File f = new File(NetworkUtil.getDownloadPath(game), "demo.txt");
        // The file appears later, so the test polls for a non-empty file before comparing its
        // text.
        waitFor("download", () -> f.length() > 0);
        assertEquals("stand-in download file\n", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
    }

    // exit dialog with configured image and title; 继续 closes it, 退出 tells the game
    @Test
    public void exitDialog() throws Exception {
        login("exitTitle", "再见");
        // usePlatformExit 0 routes 退出 to the SIM exit dialog, whose title is the exitTitle passed
        // to login.
        BaseFTGameApi.initParams.setUsePlatformExit(0);
        press(game, "退出");
        idle(100);
        Dialog d = dialog();
        assertEquals("再见", getField(d, "title"));
        // The exit image is set later, so the test waits for a drawable instead of checking at
        // once.
        waitFor("image", () -> ((ImageView) view("sim_img_exit_res")).getDrawable() != null);
        tap("sim_btn_enter_bbs");
        assertFalse(d.isShowing());
        press(game, "退出");
        idle(100);
        tap("sim_btn_exit_game");
        waitForCallback(game, "onExiGameCallback true SDK Exit");
    }

    // exit before init has loaded its params still shows the SIM exit dialog
    @Test
    public void exitBeforeInitParams() throws Exception {
        // Neither permissions nor init are waited for, and initParams is then cleared, so 退出 finds
        // no params at all.
        game = open();
        BaseFTGameApi.initParams = null;
        press(game, "退出");
        idle(100);
        assertTrue(dialog() instanceof ExitDialog);
    }

    // route 007: usePlatformExit 1 uses the 94wan exit, anything else the SIM exit dialog
    @Test
    public void exitDialogVersusPlatformExit() throws Exception {
        start("cdata", "0");
        press(game, "退出");
        idle(100);
        // With the start config the first 退出 shows the platform AlertDialog; it is dismissed
        // before the second press.
        assertTrue(dialog() instanceof AlertDialog);
        dialog().dismiss();
        BaseFTGameApi.initParams.setUsePlatformExit(2);
        press(game, "退出");
        idle(100);
        assertTrue(dialog() instanceof ExitDialog);
    }

    // enter_game false: the certification dialog shows and the timer stops
    @Test
    public void certificationStopsGame() throws Exception {
        // play_minutes 0 leads to enter_game false, so the dialog appears and
        // CertificationManager's private isStarted is false.
        login("certificationSwitch", "1", "play_minutes", "0");
        waitFor("cert dialog", () -> dialog() instanceof CertificationDialog && dialog().isShowing());
        assertFalse((Boolean) getField(CertificationManager.createInstance(), "isStarted"));
    }

    // enter_game true: no dialog, the timer keeps running
    @Test
    public void certificationAllowsPlay() throws Exception {
        // Reset to 0 first, so waiting for 1 proves that a new check ran in this test.
        GameConfig.certificationStatus = "0";
        login("certificationSwitch", "1", "play_minutes", "60");
        waitFor("check", () -> "1".equals(GameConfig.certificationStatus));
        idle(100);
        // Read before stopTimer, so the assertion sees the state the check left and not the state
        // after stopping.
        boolean running = getField(CertificationManager.createInstance(), "isStarted");
        CertificationManager.createInstance().stopTimer();
        assertTrue(running);
        assertFalse(dialog() instanceof CertificationDialog);
    }

    // roles reach the server; pay fails while unpaid, succeeds when the server pays
    @Test
    public void payAndRoles() throws Exception {
        login();
        press(game, "创建角色");
        // Role keys take the form server/role, here s1/r1 from the 创建角色 press.
        waitFor("role", () -> server.roles.containsKey("s1/r1"));
        MPayInfo p = new MPayInfo();
        p.setDmoney(6);
        p.setDoid("cp1");
        p.setDrid("r1");
        p.setDsid("s1");
        p.setProductId("gem60");
        p.setProductName("60元宝");
        // While server.paid is false this pay ends in 402; the 600 ms sleep before the second pay
        // exceeds the 500 ms repeat guard that Route007Test exercises.
        SIMGameSDK.getInstance().pay(game, p, listener());
        waitFor("fail", () -> got.contains("fail 402"));
        server.paid = true;
        Thread.sleep(600);
        SIMGameSDK.getInstance().pay(game, p, listener());
        waitFor("paid", () -> got.contains("ok"));
    }

    // changeAccount: login dialog without ball, ball back on cancel, new login reaches the switch callback
    @Test
    public void changeAccount() throws Exception {
        login();
        Thread.sleep(600);
        // Called 600 ms after login to pass the repeat guard; with a null listener, results are
        // checked through the ball, the dialog and game.received.
        SIMGameSDK.getInstance().changeAccount(game, null);
        idle(100);
        assertNull(ball());
        assertTrue(dialog() instanceof LoginDialog);
        dialog().onBackPressed();
        assertNotNull(ball());
        Thread.sleep(600);
        SIMGameSDK.getInstance().changeAccount(game, null);
        idle(100);
        // Only the password is typed because the account field is expected to hold the saved
        // account; the second onLoginChannelCallback is the switched login.
        type("sim_password", "secret1");
        tap("sim_ok");
        waitFor("switch", () -> game.received.stream().filter(l -> l.startsWith("onLoginChannelCallback")).count() == 2);
        assertNotNull(ball());
    }

    // a tab whose url is empty is hidden
    @Test
    public void emptyUrlHidesTab() throws Exception {
        login("accountUrl", "none");
        menu();
        assertEquals(View.GONE, view("sim_float_account_bt").getVisibility());
        assertEquals(View.VISIBLE, view("sim_float_gift_bt").getVisibility());
    }

    // a ball let go on the right half keeps its x, on the left half goes to the edge
    @Test
    public void ballSide() throws Exception {
        login();
        // The release points are taken from the real display width, so they land on the right and
        // left halves whatever that width is.
        int w = game.getWindowManager().getDefaultDisplay().getWidth();
        // The pointer travels w - 20 and is released on the right half, so the saved preference x
        // is w - 20; its -1 default would fail if nothing were saved.
        drag(0, w - 20, 100);
        assertEquals(w - 20, game.getPreferences(0).getFloat("x", -1), 0);
        // Released at 40, on the left half, so the ball goes to the edge and the saved x is 0.
        drag(w - 20, 40, 100);
        assertEquals(0, game.getPreferences(0).getFloat("x", -1), 0);
    }
}
