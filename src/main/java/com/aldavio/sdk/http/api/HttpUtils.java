/*
 * Static helpers around requests. They parse the server's JSON answer into an HttpResponse, join
 * params into text, and add login query fields to a page url.
 */
package com.aldavio.sdk.http.api;

import android.content.Context;

import com.aldavio.sdk.msdk.model.init.SDKDataConfig;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils {
    // {"code","msg","data"}; unreadable text gives code -1
    public static HttpResponse parseResponse(String text) {
        try {
            JSONObject o = new JSONObject(text);
            JSONObject data = o.optJSONObject("data");
            // Example: {"code":200,"data":{"id":1}} gives 200, an empty msg and {"id":1}. A
            // missing code or non-JSON text throws into the catch; data that is absent or not an
            // object becomes "{}".
            return new HttpResponse(o.getInt("code"), o.optString("msg"), data == null ? "{}" : data.toString());
        } catch (Exception e) {
            return new HttpResponse(-1, "数据解析失败", "{}");
        }
    }

    // k=v&k=v, for the request log
    public static String formatParams(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            // The separator is left out only while the builder is empty, giving for example
            // a=1&b=2 in the map's iteration order.
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    // page url + appid, uid, token query; an empty url (page off) stays empty
    public static String buildUrl(Context context, String url) throws IOException {
        if (url.isEmpty()) {
            return url;
        }
        String[] kv = {"appid", SDKDataConfig.getAppID(context), "uid", LoginDataConfig.getLoginUid(context),
                "token", LoginDataConfig.getLoginToken(context)};
        StringBuilder sb = new StringBuilder(url);
        for (int i = 0; i < kv.length; i += 2) {
            // Only the first pair decides the separator: "?" unless the url already holds one, so
            // "page?x=1" becomes "page?x=1&appid=...". UTF-8 encoding can throw
            // UnsupportedEncodingException, which is why IOException is declared.
            sb.append(i > 0 ? "&" : url.contains("?") ? "&" : "?").append(kv[i]).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return sb.toString();
    }
}
