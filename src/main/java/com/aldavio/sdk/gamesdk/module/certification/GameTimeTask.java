/*
 * Timer task that asks the server for a fresh certification verdict on each tick. At construction
 * it records the remaining time as CertificationConfig.maxGameTime minus the manager's playedTime.
 */
package com.aldavio.sdk.gamesdk.module.certification;

import java.util.TimerTask;

class GameTimeTask extends TimerTask {

    final CertificationManager mManager;

    private int remainingTime;

     GameTimeTask(CertificationManager manager) {
        super();
        mManager = manager;
        // 剩余游戏时长
        remainingTime = CertificationConfig.maxGameTime - manager.playedTime;
    }

    @Override
    public void run() {
        mManager.requestCertification();
    }
}
