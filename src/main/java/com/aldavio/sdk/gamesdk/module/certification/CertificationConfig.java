/*
 * Holds one static value, maxGameTime, in minutes; it starts at 0.
 */
package com.aldavio.sdk.gamesdk.module.certification;

public class CertificationConfig {
    // 最长游戏时间（分钟）
    public static int maxGameTime;
}
