// Stand-in for the device's MSA identifier service: a stable id made once per device and kept.
package com.msa.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class IdentifierService {
    public interface Listener {
        void onResult(boolean success, String oaid);
    }

    public static void getOaid(Context context, final Listener listener) {
        SharedPreferences sp = context.getSharedPreferences("msa_standin", Context.MODE_PRIVATE);
        String id = sp.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("oaid", id).apply();
        }
        final String oaid = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(true, oaid);
            }
        });
    }
}
