/*
 * Static listeners shared across the SDK; changeAccount in GameSdkHelper reads
 * switchAccountListener.
 */
package com.aldavio.sdk.gamesdk.callback;

import com.aldavio.sdk.msdk.api.callback.SIMResultListener;

/**
 * 游戏设置的回调
 */
public class GameCallbacks {
    public static SIMResultListener backToGameLoginListener, switchAccountListener;
}
