/*
 * Click handler for the exit image that only writes a warning log.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.view.View;

import com.aldavio.sdk.msdk.utils.LogUtil;

class ExitImageClickListener implements View.OnClickListener {

    ExitImageClickListener(ExitDialog dialog) {
    }

    @Override
    public void onClick(View v) {
        LogUtil.w("点击退出图片");
    }
}
