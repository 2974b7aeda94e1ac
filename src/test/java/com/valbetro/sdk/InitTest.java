/*
 * Robolectric tests that drive the SDK's init from a GameActivity: each test passes key/value
 * pairs such as cdata to open, answers the permission request, then waits for an entry in the
 * activity's received list or in got. They check which API class init leaves in
 * BaseFTGameApi.sdkapi, where server fields end up in static config, OAID delivery, foreground
 * time, permission requests, the splash dialog, parameter defaults and failing servers. Direct
 * initSDK calls report through the shared listener l.
 */
package com.valbetro.sdk;

import static android.Manifest.permission.*;
import static com.aldavio.sdk.msdk.model.init.SDKDataConfig.*;
import static com.example.game.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.gamesdk.config.SdkConfig;
import com.aldavio.sdk.http.api.UrlConfig;
import com.aldavio.sdk.msdk.SIMGameSDK;
import com.aldavio.sdk.msdk.api.BaseFTGameApi;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.api.gamesdk.GameSDK;
import com.aldavio.sdk.msdk.api.gamesdk.SDK007;
import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.module.views.SplashDialog;
import com.aldavio.sdk.track.AppLifecycleTracker;
import com.example.game.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    /**
     * Outcomes of l in arrival order, as "ok" or "fail <code>", so a test can wait for one entry
     * and then count them.
     */
    final List<String> got = new ArrayList<>();
    /**
     * Listener for initSDK calls a test makes itself; the game's own callbacks land in g.received
     * instead.
     */
    final SIMResultListener l = new SIMResultListener() {
        public void onSuccess(Bundle b) { got.add("ok"); }
        public void onFail(int c, String m) { got.add("fail " + c); }
    };

    /**
     * Returns only once init has succeeded and the device ID is set. The equality check also fails
     * if any other callback reached the game before the init one.
     */
    private GameActivity start(String... s) throws Exception {
        GameActivity g = open(s);
        answerPermissions(g, true);
        waitForCallback(g, "onInitCallback");
        assertEquals("[onInitCallback true SDK init Success]", g.received.toString());
        waitFor("device activation", () -> !getDeviceID(g).isEmpty());
        return g;
    }

    /**
     * Looks at every dialog shown so far in the test, so it stays true after the splash has
     * closed.
     */
    private static boolean splashShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SplashDialog);
    }

    @Test // route 007: server cdata 0 builds SDK007, game told of success
    public void initRoute007() throws Exception {
        start("cdata", "0");
        assertTrue(BaseFTGameApi.sdkapi instanceof SDK007);
    }

    @Test // route SIM: cdata 1 builds GameSDK; server config stored
    public void initRouteSim() throws Exception {
        start("cdata", "1", "bindPhoneMode", "2", "exitTitle", "bye", "giftUrl", "none");
        assertTrue(BaseFTGameApi.sdkapi instanceof GameSDK);
        assertEquals("2", SdkConfig.bindPhoneMode);
        assertEquals("bye", GameConfig.exitTitle);
        // A giftUrl of "none" is stored as an empty string, not as the literal text.
        assertEquals("", UrlConfig.giftUrl);
        assertTrue(UrlConfig.accountUrl.endsWith("/sim/page/account"));
    }

    @Test // OAID of the device service reaches the game
    public void oaid() throws Exception {
        GameActivity g = open();
        press(g, "OAID");
        waitForCallback(g, "onGetOaidCallback");
        // The id the OAID service kept in its prefs file is the one the game callback must carry.
        String id = g.getSharedPreferences("msa_standin", 0).getString("oaid", null);
        assertTrue(g.received.contains("onGetOaidCallback true " + id));
    }

    @Test // lifecycle forwarded: foreground (real) time counts only resume..pause
    public void lifecycle() throws Exception {
        open();
        AppLifecycleTracker t = AppLifecycleTracker.getInstance();
        // Pausing first freezes the counter, so a is a stable baseline.
        controller.pause();
        long a = t.getForegroundMillis();
        Thread.sleep(300);
        assertEquals(a, t.getForegroundMillis());
        controller.resume();
        Thread.sleep(300);
        controller.pause();
        // The check uses >= rather than equality because the sleep can overrun; 300 ms resumed
        // must add at least 300.
        assertTrue(t.getForegroundMillis() >= a + 300);
    }

    @Test // denied permissions still init; granted ones are not asked again
    public void permissions() throws Exception {
        GameActivity g = open("cdata", "1");
        PermissionsRequest r = shadowOf(g).getLastRequestedPermission();
        assertTrue(List.of(r.requestedPermissions).contains(READ_PHONE_STATE));
        answerPermissions(g, false);
        waitForCallback(g, "onInitCallback true");
        // Granting on the application makes the next init find the permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        SIMGameSDK.getInstance().initSDK(g, "sim-demo-key", l);
        waitFor("re-init", () -> got.contains("ok"));
        // The same request object as before means the re-init asked for nothing new.
        assertSame(r, shadowOf(g).getLastRequestedPermission());
    }

    @Test // splash only when isSplashShow is 1, and init completes after it
    public void splash() throws Exception {
        GameActivity g = open();
        // Set after open but before the permission answer, so this case passes only if the flag is
        // read after that answer.
        BaseFTGameApi.initParams.isSplashShow = 0;
        answerPermissions(g, true);
        waitForCallback(g, "onInitCallback true");
        assertFalse(splashShown());
        g = open();
        answerPermissions(g, true);
        waitFor("splash", InitTest::splashShown);
        Dialog s = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SplashDialog).findFirst().get();
        assertTrue(s.isShowing());
        // Even after this idle the game has heard nothing, so the init callback is held until the
        // splash ends; the next wait then finds both the callback and the closed dialog.
        idle(2500);
        assertTrue(g.received.isEmpty());
        waitForCallback(g, "onInitCallback true");
        assertFalse(s.isShowing());
    }

    @Test // the latest stored cdata picks the platform; only "1" gives GameSDK
    public void cdataChoice() throws Exception {
        start("cdata", "1");
        assertTrue(BaseFTGameApi.sdkapi instanceof GameSDK);
        // A second start in the same test stores cdata 2 over 1, and any value other than "1" must
        // give SDK007.
        GameActivity g = start("cdata", "2");
        assertEquals("2", getCdata(g));
        assertTrue(BaseFTGameApi.sdkapi instanceof SDK007);
    }

    @Test // params from sim_config and APP_KEY stored; defaults of a bare config
    public void initParams() throws Exception {
        GameActivity g = open();
        assertEquals("1001", BaseFTGameApi.initParams.appid);
        assertEquals("1001", getAppID(g));
        assertEquals("sim-demo-key", getAppKey(g));
        assertEquals("94wan", getCCHID(g));
        // An empty config yields the defaults below; a null config yields null rather than
        // defaults.
        InitParams p = InitParams.inflactBean(g, new Properties());
        assertEquals(100, p.usesdk);
        assertEquals(1, p.isSplashShow);
        assertEquals(1, p.usePlatformExit);
        assertEquals("", p.appid);
        assertNull(InitParams.inflactBean(g, null));
    }

    @Test // refused (403) or unreachable server: onFail, the game told of the failure
    public void failingServer() throws Exception {
        GameActivity g = open("appid", "other");
        answerPermissions(g, true);
        waitForCallback(g, "onInitCallback false");
        // Granted up front so the direct initSDK calls below need no permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        SIMGameSDK.getInstance().initSDK(g, "sim-demo-key", l);
        waitFor("403", () -> got.contains("fail 403"));
        // Port 1 on loopback normally has no listener, so the connection fails before any status
        // arrives.
        UrlConfig.server = "http://127.0.0.1:1/";
        SIMGameSDK.getInstance().initSDK(g, "sim-demo-key", l);
        // A network failure has no fixed code, so only the "fail" prefix is checked.
        waitFor("unreachable", () -> got.size() == 2);
        assertTrue(got.get(1).startsWith("fail"));
        // Only the init the game started reached the game; both direct calls reported to l alone.
        assertEquals(1, g.received.size());
    }
}
