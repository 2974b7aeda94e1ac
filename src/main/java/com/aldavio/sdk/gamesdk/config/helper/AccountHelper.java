/*
 * Reports whether a phone is bound by parsing the stored login user info as JSON.
 */
package com.aldavio.sdk.gamesdk.config.helper;

import android.content.Context;

import com.aldavio.sdk.msdk.model.login.LoginDataConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountHelper {
    // The stored login data has a phone.
    public static boolean isPhoneBound(Context context) {
        try {
            // A missing or empty phone gives false, and JSON that fails to parse is caught and
            // also gives false.
            return !new JSONObject(LoginDataConfig.getLoginUinfo(context)).optString("phone").isEmpty();
        } catch (JSONException e) {
            return false;
        }
    }
}
