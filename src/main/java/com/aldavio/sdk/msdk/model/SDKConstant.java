/*
 * Event name constants for login, payment and exit entry, entering the game, and showing the
 * login, user-registration and phone-registration views.
 */
package com.aldavio.sdk.msdk.model;

public class SDKConstant {
    public static final String EVENT_LOGIN_ENTER = "login_enter";
    public static final String EVENT_PAY_ENTER = "pay_enter";
    public static final String EVENT_EXIT_ENTER = "exit_enter";
    public static final String EVENT_ENTER_GAME = "enter_game";
    public static final String EVENT_SHOW_LOGINVIEW = "show_loginview";
    public static final String EVENT_SHOW_USERREGVIEW = "show_userregview";
    public static final String EVENT_SHOW_PHONEREGVIEW = "show_phoneregview";
}
