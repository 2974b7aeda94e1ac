// Stand-in for OkGo's request parameters.
package com.ft.sdk.http.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, String> {
}
