package com.example.game;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * What a player and the game's host do around the example game under Robolectric: starts the stand-in
 * server where the SDK's settings point, opens the game, answers the permission request, waits and taps.
 */
public final class Play {
    static final String SETTINGS = "stubs/standin/server.properties";
    public static StandInServer server;
    public static ActivityController<GameActivity> controller;

    // Classes whose singletons, listeners and window managers are made anew for each game start.
    private static final String[] STATE = {"com.valbetro.sdk.ChannelSDK", "com.aldavio.sdk.msdk.SIMGameSDK",
            "com.aldavio.sdk.msdk.api.BaseFTGameApi", "com.aldavio.sdk.msdk.api.Platform",
            "com.aldavio.sdk.http.api.client.FTHttpClient", "com.aldavio.sdk.gamesdk.core.GameSdkHelper",
            "com.aldavio.sdk.gamesdk.module.floatwindow.FloatBallBase",
            "com.aldavio.sdk.gamesdk.module.floatwindow.FloatWindowManager",
            "com.aldavio.sdk.gamesdk.module.login.AutoLoginDialog",
            "com.aldavio.sdk.gamesdk.module.login.LoginDialogManager",
            "com.aldavio.sdk.gamesdk.module.certification.CertificationManager",
            "com.aldavio.sdk.gamesdk.module.exit.ExitGameManager", "com.aldavio.sdk.gamesdk.callback.GameCallbacks",
            "com.galnolix.lib.channel.core.ChannelProxy", "com.galnolix.lib.channel.core.Platform",
            "com.galnolix.lib.channel.core.ChannelManager", "com.kyzh.sdk2.init.KyzhLib"};

    private Play() {
    }

    /** The game opened fresh against the stand-in server with the given settings (key, value, ...). */
    public static GameActivity open(String... settings) throws Exception {
        if (server == null) {
            Properties sdk = new Properties();
            sdk.load(new FileInputStream("src/main/assets/sim_config.properties"));
            int port = java.net.URI.create(sdk.getProperty("server")).getPort();
            server = StandInServer.start(port, SETTINGS);
        }
        try (Reader r = new InputStreamReader(new FileInputStream(SETTINGS), StandardCharsets.UTF_8)) {
            server.settings.load(r);
        }
        server.paid = false;
        for (int i = 0; i < settings.length; i += 2) {
            server.settings.setProperty(settings[i], settings[i + 1]);
        }
        for (String name : STATE) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isArray()
                        && !f.getType().isPrimitive() && f.getType() != String.class) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        controller = Robolectric.buildActivity(GameActivity.class);
        return controller.setup().get();
    }

    /** The player answers the SDK's permission request. */
    public static void answerPermissions(GameActivity game, boolean grant) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(game).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? 0 : -1);
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Runs the main looper (its clock moving on) until the condition holds; fails after 15 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    public static void waitForCallback(final GameActivity game, final String prefix) throws Exception {
        waitFor(prefix, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String line : game.received) {
                    if (line.startsWith(prefix)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** Lets the main looper run for the given simulated milliseconds. */
    public static void idle(long millis) throws InterruptedException {
        Thread.sleep(50);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view of the given id name in the latest showing dialog that holds one. */
    public static View view(String id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View v = d.findViewById(d.getContext().getResources().getIdentifier(id, "id", d.getContext().getPackageName()));
            if (v != null && d.isShowing()) {
                return v;
            }
        }
        return null;
    }

    public static void type(String id, String text) {
        ((TextView) view(id)).setText(text);
    }

    public static void tap(String id) {
        view(id).performClick();
    }

    /** Taps the game's button with the given text, at a player's pace (the SDK drops taps within 500 ms). */
    public static void press(GameActivity game, String text) throws InterruptedException {
        Thread.sleep(600);
        for (int i = 0; i < game.buttons.getChildCount(); i++) {
            TextView b = (TextView) game.buttons.getChildAt(i);
            if (text.contentEquals(b.getText())) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
