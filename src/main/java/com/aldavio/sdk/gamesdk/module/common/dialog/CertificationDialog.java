/*
 * Dialog that shows the certification layout. When its exit button is tapped, it dismisses itself
 * and finishes the activity it was built with.
 */
package com.aldavio.sdk.gamesdk.module.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.aldavio.sdk.msdk.utils.LayoutUtil;

/**
 * 防沉迷：游戏时间已用完
 */
public class CertificationDialog extends Dialog {
    private final Context mContext;
    private View exitBtn;

    public CertificationDialog(Context context) {
        super(context, LayoutUtil.getIdByName("sim_MyDialogStyle", "style", context));
        this.mContext = context;
    }

    /**
     * Must run before initListener, which uses the button found here.
     */
    public void initView() {
        setContentView(LayoutUtil.getIdByName("sim_certification_dialog", "layout", mContext));
        exitBtn = findViewById(LayoutUtil.getIdByName("sim_cert_exit_btn", "id", mContext));
    }

    public void initListener() {
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, or the cast after dismiss throws.
                dismiss();
                ((Activity) mContext).finish();
            }
        });
    }
}
