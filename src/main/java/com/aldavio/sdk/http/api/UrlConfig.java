package com.aldavio.sdk.http.api;

/**
 * Server base url (assets settings) and the float menu's pages (SIM init answer).
 */
public class UrlConfig {
    public static String server = "", accountUrl = "", giftUrl = "", serviceUrl = "", moreGameUrl = "";
}
