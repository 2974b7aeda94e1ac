package com.aldavio.sdk.gamesdk.module.certification;

import java.util.TimerTask;

class GameTimeTask extends TimerTask {

    final CertificationManager mManager;

    private int remainingTime;

     GameTimeTask(CertificationManager sdkListener) {
        super();
        mManager = sdkListener;
        // 剩余游戏时长
        remainingTime = CertificationConfig.maxGameTime - sdkListener.playedTime;
    }

    @Override
    public void run() {
        mManager.requestCertification();
    }
}
