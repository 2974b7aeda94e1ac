package com.aldavio.sdk.gamesdk.module.exit;

import android.app.Activity;
import android.content.Context;

import com.aldavio.sdk.gamesdk.config.bean.ExitInfo;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.utils.LogUtil;

/**
 * 游戏退出管理<br>
 * Game exit management.
 */
public class ExitGameManager {
    private static ExitGameManager mInstance = null;
    public static ExitInfo exitInfo;

    /**
     * 获取游戏退出管理器实例<br>
     * Obtain an instance of a game exit manager.
     *
     * @return 游戏退出管理器实例
     */
    private static ExitGameManager getInstance() {
        synchronized (ExitGameManager.class) {
            if (mInstance == null) {
                mInstance = new ExitGameManager();
            }
        }
        return mInstance;
    }

    public static ExitGameManager createInstance() {
        if (mInstance == null) {
            mInstance = getInstance();
        }
        return mInstance;
    }

    /**
     * 退出游戏<br>
     * 首先显示退出游戏框<br>
     * Exit the game, first display the exit game box
     *
     * @param context  Android 上下文<br>
     * @param listener 退出结果回调<br>
     */

    public void exitGame(final Context context, final SIMResultListener listener) {
        if (context == null) {
            return;
        }
        LogUtil.w("S层开始退出游戏");
        ((Activity) context).runOnUiThread(new ExitGameTask(this, context, listener));
    }
}
