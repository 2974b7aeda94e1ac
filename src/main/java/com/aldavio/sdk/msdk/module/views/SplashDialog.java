/*
 * Full-screen splash that shows the app's label as large white centred text. It closes itself
 * after a set number of seconds and then calls SplashCallback, which SplashFinishCallback uses to
 * start platform SDK init.
 */
package com.aldavio.sdk.msdk.module.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

// 闪屏：显示应用名若干秒后关闭并回调
public class SplashDialog extends Dialog {
    private final int seconds;
    private SplashCallback callback;

    public SplashDialog(Context context, int seconds) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.seconds = seconds;
        TextView view = new TextView(context);
        view.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        view.setTextColor(Color.WHITE);
        view.setTextSize(28);
        view.setGravity(Gravity.CENTER);
        setContentView(view);
    }

    public void setCallback(SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        super.show();
        // The timer runs on the main looper, so dismiss and the callback run on the UI thread, and
        // setCallback must be called before the delay ends. The delay is seconds * 1000L, computed
        // in long; for example, 3 gives 3000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                callback.onFinish();
            }
        }, seconds * 1000L);
    }

    public interface SplashCallback {
        void onFinish();
    }
}
