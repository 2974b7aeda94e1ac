/*
 * Holds a shared loading message string.
 */
package com.aldavio.sdk.http.api;

public class ApiConstants {
    public static final String LOADING_MESSAGE = "加载中...";
}
