package com.aldavio.sdk.gamesdk.config;

/**
 * Switches from the SIM server's init answer.
 */
public class SdkConfig {
    public static String hideLogo = "0", autoLoginSwitch = "1", bindPhoneMode = "0";
    public static boolean skipBindPhone = false;
}
