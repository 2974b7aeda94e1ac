/*
 * Static holders for game settings sent by the server; the string fields default to "0" or empty
 * until set.
 */
package com.aldavio.sdk.gamesdk.config;

/**
 * 初始化时服务端下发的游戏配置
 */
public class GameConfig {
    public static int certificationSwitch, certificationDelayMinutes;
    public static String certificationStatus = "0", exitImageUrl = "", exitTitle = "", floatIconSwitch = "0";
    public static boolean exitDialogShowing;
}
