/*
 * Runs the anti-addiction check through one lazily created instance. init stores the context and,
 * only when GameConfig.certificationSwitch is 1, starts a daemon Timer that fires a GameTimeTask
 * every 30 seconds once GameConfig.certificationDelayMinutes have passed. Each tick calls
 * requestCertification, which reuses one HttpClient built from mContext and hands it a
 * CertificationResponseHandler bound to this manager. That handler may call showDialog and
 * stopTimer, and both rely on mContext, which init sets before anything is scheduled.
 */
package com.aldavio.sdk.gamesdk.module.certification;

import android.content.Context;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.gamesdk.module.common.dialog.CertificationDialog;
import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.msdk.utils.LogUtil;

import java.util.Timer;

/**
 * 防沉迷管理<br>
 * Fangchenmi management
 */
public class CertificationManager {
    private static CertificationManager mInstance = null;

    private Timer mTimer;

    /**
     * Guards startTimer so that repeated init calls schedule only one task. stopTimer clears it so
     * that a later init can start again.
     */
    private boolean isStarted = false;

    Context mContext;

    private CertificationDialog mDialog;

    private HttpClient mHttpClient;

    /**
     * 已经经过的实际游戏时间<br>
     * Has been through the actual game time
     */
    int playedTime;

    private static CertificationManager getInstance() {
        synchronized (CertificationManager.class) {
            if (mInstance == null) {
                mInstance = new CertificationManager();
            }
        }
        return mInstance;
    }

    public static CertificationManager createInstance() {
        if (mInstance == null) {
            mInstance = getInstance();
        }
        return mInstance;
    }

    /**
     * @param context app的上下文<br>
     */
    public void init(Context context) {
        this.mContext = context;
        if (GameConfig.certificationSwitch == 1) {
            startTimer(context);
        }
    }

    /**
     * 开始计算游戏时间<br>
     */
    private void startTimer(Context context) {
        if (isStarted) {
            return;
        }
        isStarted = true;
        // The daemon flag keeps the timer thread from holding the process open, and tasks run on
        // that thread rather than the UI thread. The delay is in milliseconds in int arithmetic:
        // for example, 5 minutes gives 5 × 60 × 1000 = 300000.
        mTimer = new Timer(true);
        // 延迟配置的分钟数后开始执行
        // 防沉迷TimerTask执行间隔时间为30s
        mTimer.schedule(new GameTimeTask(this), GameConfig.certificationDelayMinutes * 60 * 1000, 30 * 1000);
    }

    public void stopTimer() {
        if (mTimer != null) {
            LogUtil.w("[Certification] " + "CertificationAction stopToCalculateGameTime");
            mTimer.
                    cancel();
            // A cancelled Timer cannot be scheduled again, so startTimer always builds a new one
            // once this flag is reset.
            isStarted = false;
        }
    }

    /**
     * Builds the dialog once and reuses it on later calls. Because it is not cancelable, the back
     * key cannot dismiss it.
     */
    final void showDialog(Context context) {
        if (mDialog == null) {
            mDialog = new CertificationDialog(context);
        }
        mDialog.setCancelable(false);
        mDialog.show();
        mDialog.initView();
        mDialog.initListener();

    }

    /**
     * The client is created on the first tick from mContext, so init must have supplied a context
     * before the timer fires.
     */
    final void requestCertification() {
        if (mHttpClient == null) {
            mHttpClient = new HttpClient(mContext);
        }
        mHttpClient.checkCertification(new CertificationResponseHandler(this));
    }
}
