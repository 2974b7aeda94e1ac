/*
 * getAccountList parses the stored array back into AccountInfo objects, and saveAccount rewrites
 * the whole array. The constructor keeps nothing, so every call reads preferences afresh.
 */
package com.aldavio.sdk.msdk.utils;

import android.content.Context;

import com.aldavio.sdk.msdk.model.login.AccountInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved accounts, newest first, as a JSON array in SharedPreferences.
 */
public class AccountStore {
    private static final String PREFS = "simgame_prefs";
    private static final String KEY = "account_list";

    public AccountStore(Context context) {
    }

    public List<AccountInfo> getAccountList(Context context) {
        List<AccountInfo> list = new ArrayList<>();
        try {
            // When nothing is stored, "[]" is read and the list is empty; a parse error is logged
            // and the entries read so far are returned.
            JSONArray arr = new JSONArray(SharedPreferencesUtil.getStringData(PREFS, context, KEY, "[]"));
            for (int i = 0; i < arr.length(); i++) {
                list.add(AccountInfo.fromJson(arr.getString(i)));
            }
        } catch (JSONException e) {
            LogUtil.e("account list: " + e);
        }
        return list;
    }

    // an entry with the same account name is replaced
    public void saveAccount(Context context, AccountInfo info) {
        // The new entry goes first, then the stored entries in order minus any with its name; for
        // example, saving B over [A, B, C] writes [B, A, C].
        StringBuilder sb = new StringBuilder("[").append(info.toJson());
        for (AccountInfo a : getAccountList(context)) {
            if (!info.getAccountName().equals(a.getAccountName())) {
                sb.append(',').append(a.toJson());
            }
        }
        SharedPreferencesUtil.putStringData(PREFS, context, KEY, sb.append(']').toString());
    }
}
