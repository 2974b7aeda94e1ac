/*
 * Handles the reply to the certification request. On HTTP 200 it sets
 * GameConfig.certificationStatus to "1" and parses the body as JSON. When enter_game is false, it
 * shows the blocking dialog and stops the game-time timer. onFail does nothing, so the timer
 * simply asks again on its next tick.
 */
package com.aldavio.sdk.gamesdk.module.certification;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.http.api.HttpResponse;
import com.aldavio.sdk.http.api.client.FTHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class CertificationResponseHandler implements FTHttpClient.ResultCallback {
    final CertificationManager mManager;

    CertificationResponseHandler(CertificationManager manager) {
        mManager = manager;
    }

    @Override
    public void onSuccess(HttpResponse response) {

        if (response.getCode() == 200) {
            JSONObject obj;
            try {
                // This is set before parsing, so it is recorded even when the body is not valid
                // JSON.
                GameConfig.certificationStatus = "1";
                obj = new JSONObject(response.getBody());
                // getBoolean throws JSONException when the key is missing or not a boolean. That
                // lands in the catch and leaves the timer running.
                boolean enterGame = obj.getBoolean("enter_game");
                if (!enterGame) {
                    //开始退出游戏提示
                    mManager.showDialog(mManager.mContext);
                    //停止计时器
                    mManager.stopTimer();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFail(int errorCode, String errorMessage) {

    }
}
