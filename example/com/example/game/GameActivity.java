/*
 * A minimal Android activity that drives the channel SDK the way a game would. It builds a
 * vertical column of buttons, each running one SDK call: login, role uploads, payment, OAID or
 * exit. It starts SDK initialisation at the end of onCreate and records every callback it receives
 * in the public received list and on standard output. Every lifecycle, activity-result, new-intent
 * and permission-result event is passed to the ChannelSDK singleton after the superclass handles
 * it. Play's helpers read received and buttons directly.
 */
package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.sdk.ChannelSDK;
import com.yyrh.constant.RoleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Example game: does the game's part of the chain and prints every callback it gets.
 */
public class GameActivity extends Activity implements ChannelSdkCallback {
    /**
     * Each callback appends one line that starts with the callback's method name; the test waiters
     * match on that prefix, so changing the print format breaks them.
     */
    public final List<String> received = new ArrayList<>();
    public LinearLayout buttons;
    /**
     * Current role level, starting at 1; only the level-up button raises it, and both upload and
     * pay report it as a string.
     */
    private int level = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before any addButton call, which adds into it; press finds buttons by their
        // text, so labels must stay distinct.
        buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        addButton("登录", new Runnable() { public void run() { ChannelSDK.getInstance().SDKLogin(GameActivity.this, GameActivity.this); } });
        addButton("创建角色", new Runnable() { public void run() { upload("UPLOADTYPE_CREATEROLE"); } });
        addButton("进入游戏", new Runnable() { public void run() { upload("UPLOADTYPE_ENTERGAME"); } });
        // The level rises before the upload, so the first level-up reports level "2".
        addButton("升级", new Runnable() { public void run() { level++; upload("UPLOADTYPE_LEVELUP"); } });
        addButton("支付", new Runnable() { public void run() { pay(); } });
        addButton("OAID", new Runnable() { public void run() { ChannelSDK.getInstance().SDKGetOaid(); } });
        addButton("退出", new Runnable() { public void run() { ChannelSDK.getInstance().SDKExit(GameActivity.this, GameActivity.this); } });
        setContentView(buttons);
        // Init runs after the content view is set, so the buttons are already on screen when SDK
        // dialogs or callbacks arrive.
        ChannelSDK.getInstance().SDKInit(this, this);
    }

    /**
     * Wraps an action in a click listener and appends the button, so the order of calls fixes the
     * on-screen order.
     */
    private void addButton(String text, final Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        buttons.addView(button);
    }

    /**
     * Sends a fixed role snapshot with the given upload type, where only the level changes between
     * calls; after one level-up the role level is "2".
     */
    private void upload(String type) {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("勇者");
        role.setRoleLevel(String.valueOf(level));
        role.setServerId("s1");
        role.setServerName("一区");
        role.setHasGold("100");
        role.setVipLevel("0");
        role.setPartyName("");
        role.setRoleCreateTime("1700000000");
        ChannelSDK.getInstance().SDKUploadInfo(type, this, role);
    }

    /**
     * Builds the order map that SDKPay takes, with every value a string; order_id is "cp" followed
     * by the current milliseconds, so repeated payments get distinct ids.
     */
    private void pay() {
        HashMap<String, Object> order = new HashMap<>();
        order.put("role_id", "r1");
        order.put("role_name", "勇者");
        order.put("role_level", String.valueOf(level));
        order.put("server_id", "s1");
        order.put("server_name", "一区");
        order.put("pay_money", "600");
        order.put("product_name", "60元宝");
        order.put("count", "1");
        order.put("order_id", "cp" + System.currentTimeMillis());
        order.put("productId", "gem60");
        order.put("order_desc", "60元宝");
        // The extra field is a JSON string holding an empty notifyUrl.
        order.put("3rdext", "{\"notifyUrl\":\"\"}");
        ChannelSDK.getInstance().SDKPay(this, order, this);
    }

    /**
     * Records first and prints second, so a waiter polling received sees the line no later than
     * the console does.
     */
    private void print(String line) {
        received.add(line);
        System.out.println("[game] " + line);
    }

    @Override
    public void onInitCallback(boolean success, String msg) {
        print("onInitCallback " + success + " " + msg);
    }

    @Override
    public void onLoginChannelCallback(String data) {
        print("onLoginChannelCallback " + data);
    }

    @Override
    public void onLogOutCallback(String msg) {
        print("onLogOutCallback " + msg);
    }

    @Override
    public void onExiGameCallback(boolean success, String msg) {
        print("onExiGameCallback " + success + " " + msg);
    }

    @Override
    public void onGetOaidCallback(boolean success, String oaid) {
        print("onGetOaidCallback " + success + " " + oaid);
    }

    @Override
    protected void onStart() { super.onStart(); ChannelSDK.getInstance().onStart(this); }

    @Override
    protected void onRestart() { super.onRestart(); ChannelSDK.getInstance().onRestart(this); }

    @Override
    protected void onResume() { super.onResume(); ChannelSDK.getInstance().onResume(this); }

    @Override
    protected void onPause() { super.onPause(); ChannelSDK.getInstance().onPause(this); }

    @Override
    protected void onStop() { super.onStop(); ChannelSDK.getInstance().onStop(this); }

    @Override
    protected void onDestroy() { super.onDestroy(); ChannelSDK.getInstance().onDestroy(this); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes and data reach the SDK unchanged after the superclass has seen them.
        ChannelSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelSDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to the SDK unchanged, which is how answerPermissions
        // reaches the SDK's permission handling.
        ChannelSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
