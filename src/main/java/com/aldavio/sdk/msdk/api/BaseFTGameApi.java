/*
 * Shared flow behind the game SDK. initSDK loads the init params and, when usesdk is 100 and
 * permissions are missing, requests them; otherwise it goes straight to handleInitFlow, which
 * loads the game config and starts InitManager with InitCallback. initPlatformSDK fills the static
 * sdkapi with a GameSDK, and runs device init, when cdata is "1"; otherwise it uses the subclass's
 * getPlatform. It then passes on any stored switch-account and back-to-login listeners. Public
 * calls and lifecycle hooks forward to sdkapi once it is set. login, changeAccount and pay post
 * their work to the main thread and are dropped when they come within 500 ms of the previous
 * guarded call.
 */
package com.aldavio.sdk.msdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.aldavio.sdk.track.AppLifecycleTracker;
import com.aldavio.sdk.track.EventManager;
import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.api.gamesdk.GameSDK;
import com.aldavio.sdk.msdk.model.SDKConstant;
import com.aldavio.sdk.msdk.model.init.InitParams;
import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.model.pay.MPayInfo;
import com.aldavio.sdk.msdk.module.easypermissions.PermissionsManager;
import com.aldavio.sdk.msdk.module.init.GetGameConfig;
import com.aldavio.sdk.msdk.module.init.InitManager;
import com.aldavio.sdk.msdk.module.views.SplashDialog;
import com.aldavio.sdk.msdk.utils.LogUtil;

import java.util.HashMap;

/**
 * 基本功能层，实现了基本流程和基本逻辑方便拓展SDK
 */

public abstract class BaseFTGameApi implements SIMGameSDKInterface {
    /**
     * The activity from initSDK or setContext, used for init, dialogs, device init and lifecycle
     * tracking.
     */
    public Context context;

    //初始化各个SDK需要的参数
    public static InitParams initParams;//渠道参数
    // 每个平台的对象
    public static SIMGameSDKInterface sdkapi;

    private String appkey;
    /**
     * The listener from initSDK, reused when login has to build the platform itself.
     */
    public SIMResultListener baseInitListener;
    /**
     * This listener and switchAccountListener are kept so initPlatformSDK can apply them to an
     * sdkapi created after they were set.
     */
    public SIMResultListener backToLoginListener;
    public SIMResultListener switchAccountListener;

    /**
     * Created in initSDK; it receives permission and activity results only when usesdk is 100.
     */
    private PermissionsManager permissionsManager;

    /**
     * Created by the first deviceInit call and reused after that.
     */
    private HttpClient httpManager;

    /**
     * Time of the last guarded call, updated on every check, including rejected ones.
     */
    private long clickTime;

    private GetGameConfig gameConfig = null;

    int devInitTime = 1;//设备初始化次数

    public void initSDK(final Context context, final String appKey, final SIMResultListener listener) {
        LogUtil.w("初始化接口");

        this.context = context;
        this.appkey = appKey;
        baseInitListener = listener;

        // The static params are passed in and replaced by the loaded result, so every instance
        // sees the same values.
        initParams = InitManager.getInstance().loadInitParams(context, initParams, appKey);

        //权限在初始化阶段进行检测
        permissionsManager = new PermissionsManager(this, (Activity) context);

        LogUtil.w("hasPermissions = " + permissionsManager.hasPermissions() + initParams.getUsesdk());
        // Requesting permissions skips handleInitFlow here; the flow does not go on from this
        // method.
        if (initParams.getUsesdk() == 100 && !permissionsManager.hasPermissions()) {
            permissionsManager.requestPermissions();
        } else {
            handleInitFlow();
        }

    }


    /**
     * 初始化流程
     */
    public void handleInitFlow(){
        // 获取渠道参数
        gameConfig = InitManager.getInstance().loadGameConfig(context, baseInitListener);
        // The config loaded above is kept for getGameConfig; InitCallback receives the init
        // outcome.
        InitManager.getInstance().init(context, appkey, new InitCallback(this));
    }

    //获取平台SDK
    public abstract SIMGameSDKInterface getPlatform(Context context, InitParams initParams, SIMResultListener callback);

    /**
     * Synchronized so concurrent calls cannot interleave; each call builds a new sdkapi in place
     * of any earlier one.
     */
    final synchronized void initPlatformSDK(SIMResultListener listener) {
        LogUtil.w("cdata = " + SDKDataConfig.getCdata(context));
        //GameSDK 服务端 或者壳子自己处理
        if ("1".equals(SDKDataConfig.getCdata(context))) {
            // GameSDK gets the caller's listener directly, while the platform branch wraps it in
            // PlatformInitCallback.
            sdkapi = new GameSDK(context, BaseFTGameApi.initParams, listener);
            /** 设备激活接口*/
            deviceInit();
        } else {
            sdkapi = getPlatform(context, BaseFTGameApi.initParams, new PlatformInitCallback(this, listener));
        }

        // These apply listeners that were set before sdkapi existed.
        if (switchAccountListener != null) {
            sdkapi.setSwitchAccountListener(switchAccountListener);
        }
        if (backToLoginListener != null) {
            sdkapi.setBackToLoginListener(backToLoginListener);
        }
    }

    @Override
    public void login(Context context, SIMResultListener listener) {
        LogUtil.w("登陆接口");
        if (sdkapi == null) {
            LogUtil.w("平台初始化未完成");
            // Builds the platform on demand with the initSDK listener, then carries on with the
            // login.
            initPlatformSDK(baseInitListener);
        }
        // The quick-click check comes after the lazy init, so even a rejected call may create
        // sdkapi.
        if (isQuickClick()) {
            return;
        }

        EventManager.getInstance().trackEvent(SDKConstant.EVENT_LOGIN_ENTER);

        runOnUIThread(new LoginTask(this, context, listener));
    }


    @Override
    public void changeAccount(Context context, SIMResultListener listener) {
        LogUtil.w("切换账号接口");

        if (isQuickClick()) {
            return;
        }

        EventManager.getInstance().trackEvent(SDKConstant.EVENT_LOGIN_ENTER);

        // Without a platform, the event is still tracked but nothing else happens.
        if (sdkapi != null) {
            runOnUIThread(new ChangeAccountTask(this, context, listener));
        }
    }

    @Override
    public void pay(Context context, MPayInfo payInfo, SIMResultListener listener) {
        LogUtil.w("支付接口");
        payInfo.showStringLog();

        if (isQuickClick()) {
            return;
        }

        EventManager.getInstance().trackEvent(SDKConstant.EVENT_PAY_ENTER);

        // The failure with code 205 is reported on the calling thread, not posted to the main
        // thread.
        if (sdkapi == null) {
            LogUtil.w("初始化未完成!");
            listener.onFail(205, "初始化未完成！");
        } else {
            runOnUIThread(new PayTask(this, context, payInfo, listener));
        }
    }

    @Override
    public void exit(final Context context, final SIMResultListener listener) {
        LogUtil.w("退出弹窗接口 ：" + (initParams == null ? null : initParams.getUsePlatformExit()));
        EventManager.getInstance().trackEvent(SDKConstant.EVENT_EXIT_ENTER);

        // The SDK's own exit dialog is used unless the platform is ready, params are loaded and
        // usePlatformExit is 1.
        if (sdkapi == null || initParams == null || initParams.getUsePlatformExit() != 1) {//自定义的界面
            showExitDialog(listener);
        } else {//平台自己的退出界面
            runOnUIThread(new ExitTask(this, context, listener));
        }
    }

    @Override
    public void setSwitchAccountListener(final SIMResultListener listener) {
        LogUtil.w("设置切换账号监听");

        // Stored even while sdkapi is null, so initPlatformSDK can hand it over later.
        switchAccountListener = listener;
        if (sdkapi != null) {
            sdkapi.setSwitchAccountListener(switchAccountListener);
        }
    }

    @Override
    public void setBackToLoginListener(final SIMResultListener listener) {
        LogUtil.w("设置返回游戏登陆界面监听");
        backToLoginListener = listener;
        if (sdkapi != null) {
            sdkapi.setBackToLoginListener(backToLoginListener);
        }
    }

    @Override
    public void enterGameInfo(HashMap<String, String> params) {
        LogUtil.w("进入游戏接口");
        // The event is tracked even when no platform exists yet.
        EventManager.getInstance().trackEvent(SDKConstant.EVENT_ENTER_GAME);
        if (sdkapi != null) {
            sdkapi.enterGameInfo(params);
        }
    }

    @Override
    public void createRoleInfo(HashMap<String, String> params) {
        LogUtil.w("创建角色接口");
        if (sdkapi != null) {
            sdkapi.createRoleInfo(params);
        }
    }

    @Override
    public void upgradeRoleInfo(HashMap<String, String> params) {
        LogUtil.w("角色升级接口");
        if (sdkapi != null) {
            sdkapi.upgradeRoleInfo(params);
        }
    }

    @Override
    public void fixRoleNameInfo(HashMap<String, String> params) {
        LogUtil.w("角色改名接口");
        if (sdkapi != null) {
            sdkapi.fixRoleNameInfo(params);
        }
    }

    @Override
    public void showWebDialog(String url) {
        LogUtil.w("打开WebView容器 -->" + url);
        if (sdkapi != null) {
            sdkapi.showWebDialog(url);
        }
    }

    @Override
    public void showPersonalDialog(Context context) {
        LogUtil.w("设置返回游戏登陆界面监听");
        if (sdkapi != null) {
            sdkapi.showPersonalDialog(context);
        }
    }

    @Override
    public void onStart() {
        if (sdkapi != null) {
            sdkapi.onStart();
        }
    }

    @Override
    public void onResume() {
        if (sdkapi != null) {
            sdkapi.onResume();
        }
        // The tracker gets resume and pause even when no platform exists.
        AppLifecycleTracker.getInstance().onResume(context);
    }

    @Override
    public void onRestart() {
        if (sdkapi != null) {
            sdkapi.onRestart();
        }
    }

    @Override
    public void onPause() {
        if (sdkapi != null) {
            sdkapi.onPause();
        }
        AppLifecycleTracker.getInstance().onPause(context);
    }

    @Override
    public void onStop() {
        if (sdkapi != null) {
            sdkapi.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (sdkapi != null) {
            sdkapi.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (sdkapi != null) {
            sdkapi.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sdkapi != null) {
            sdkapi.onActivityResult(requestCode, resultCode, data);
        }
        // Results go to the permissions manager only under the same usesdk value of 100 that
        // initSDK used to request them.
        if (permissionsManager != null && initParams != null && initParams.getUsesdk() == 100) {
            permissionsManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permissions manager sees the result before the platform does.
        if (permissionsManager != null && initParams != null) {
            if (initParams.getUsesdk() == 100) {
                permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        if (sdkapi != null) {
            sdkapi.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setContext(Context activity) {
        this.context = activity;
        if (sdkapi != null) {
            sdkapi.setContext(activity);
        }
    }

    /**
     * 获取渠道游戏参数
     */
    public GetGameConfig getGameConfig() {
        return gameConfig;
    }

    final void showSplash() {
        // The splash appears only when isSplashShow is 1; when it finishes, SplashFinishCallback
        // takes over, and otherwise the platform is set up at once.
        if (BaseFTGameApi.initParams != null && BaseFTGameApi.initParams.getIsSplashShow() == 1) {

            SplashDialog dialog = new SplashDialog(context, 3);
            dialog.setCallback(new SplashFinishCallback(this));

            // With cancel turned off, the back key cannot close the splash.
            dialog.setCancelable(false);

            dialog.show();
        } else {
            initPlatformSDK(baseInitListener);
        }

    }

    private void showExitDialog(final SIMResultListener listener) {
        // Posting to the main looper lets callers on any thread build the dialog safely on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ExitDialogTask(this, listener));
    }

    /**
     * clickTime starts at 0, so the first call passes. If the last call was at 1000 ms, a call at
     * 1400 is rejected and moves clickTime to 1400, so a call at 1800 is also rejected, while one
     * at 1901 passes.
     */
    private boolean isQuickClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - clickTime > 500) {
            clickTime = curClickTime;
            return false;
        }
        LogUtil.w("玩家快速点击了，或者CP调用接口太过频繁");
        clickTime = curClickTime;
        return true;
    }

    public void runOnUIThread(Runnable runnable) {
        // A new Handler is made for each post; every runnable runs on the main thread in the order
        // it was posted.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * 设备联网初始化接口
     */
    final void deviceInit() {
        if (httpManager == null) {
            httpManager = new HttpClient(context);
        }

        // Lifecycle tracking starts only when usesdk is 100, and it relies on initParams having
        // been loaded.
        if (BaseFTGameApi.initParams.getUsesdk() == 100) {
            AppLifecycleTracker.getInstance().init(context);
        }

        // DeviceInitCallback receives the outcome of the device activation request.
        httpManager.init(new DeviceInitCallback(this));
    }
}
