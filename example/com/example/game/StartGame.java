package com.example.game;

import static com.example.game.Play.*;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the example game against the stand-in server, its buttons pressed in a player's order,
 * on route 007 (server cdata 0) and on route SIM (cdata 1). Run: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void route007() throws Exception {
        System.out.println("==== route 007 ====");
        GameActivity game = open("cdata", "0");
        answerPermissions(game, true);
        waitForCallback(game, "onInitCallback");
        press(game, "登录");
        waitForCallback(game, "onLoginChannelCallback");
        playRoleAndPay(game);
        press(game, "退出");
        idle(100);
        System.out.println("[player] 94wan exit dialog shown, pressing 取消");
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
    }

    @Test
    public void routeSim() throws Exception {
        System.out.println("==== route SIM ====");
        GameActivity game = open("cdata", "1");
        answerPermissions(game, true);
        waitForCallback(game, "onInitCallback");
        press(game, "登录");
        idle(100);
        String account = "player" + System.currentTimeMillis();
        System.out.println("[player] registers " + account + " in the login dialog");
        type("sim_account", account);
        type("sim_password", "secret1");
        tap("sim_ok");
        waitForCallback(game, "onLoginChannelCallback");
        playRoleAndPay(game);
        press(game, "退出");
        idle(100);
        System.out.println("[player] exit dialog shown, pressing 退出游戏");
        tap("sim_btn_exit_game");
        waitForCallback(game, "onExiGameCallback");
    }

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
