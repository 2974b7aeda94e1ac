/*
 * Singleton that adds up foreground time: onResume records a start, onPause adds the elapsed span,
 * and getForegroundMillis also counts any running span.
 */
package com.aldavio.sdk.track;

import android.content.Context;

import com.aldavio.sdk.msdk.utils.LogUtil;

// 前台时长：累计 onResume 到 onPause 之间的时间
public class AppLifecycleTracker {
    private static final AppLifecycleTracker instance = new AppLifecycleTracker();
    private long total;
    private long resumedAt;

    public static AppLifecycleTracker getInstance() {
        return instance;
    }

    public void init(Context context) {
        LogUtil.w("前台时长统计: " + getForegroundMillis());
    }

    public void onResume(Context context) {
        // A resumedAt of 0 means not running, so a second onResume keeps the first start. For
        // example, a resume at 1000 and a pause at 4000 add 3000.
        if (resumedAt == 0) {
            resumedAt = System.currentTimeMillis();
        }
    }

    public void onPause(Context context) {
        if (resumedAt != 0) {
            total += System.currentTimeMillis() - resumedAt;
            resumedAt = 0;
        }
    }

    public long getForegroundMillis() {
        return total + (resumedAt == 0 ? 0 : System.currentTimeMillis() - resumedAt);
    }
}
