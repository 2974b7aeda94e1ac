package com.valbetro.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class RealAssertUtils {
    // a key of a properties-syntax file in assets; null when the file or key is missing
    public static String getParamCnfValuebyKey(Context context, String file, String key) {
        try (InputStream in = context.getAssets().open(file)) {
            Properties p = new Properties();
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return p.getProperty(key);
        } catch (IOException e) {
            return null;
        }
    }
}
