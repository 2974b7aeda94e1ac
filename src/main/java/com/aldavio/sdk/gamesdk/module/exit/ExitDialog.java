/*
 * Exit confirmation dialog whose layout, view ids and theme are all looked up by resource name
 * through LayoutUtil. onCreate reads the image URL and title from the static
 * ExitGameManager.exitInfo, so that field must be filled before show; ExitGameTask does this. The
 * exit image is loaded through ImageLoader with an ExitImageCallback. The image, the exit button
 * and the continue button get their own listener classes, which reach back into this dialog for
 * mListener and mContext.
 */
package com.aldavio.sdk.gamesdk.module.exit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.config.bean.ExitInfo;
import com.aldavio.sdk.msdk.utils.ImageLoader;
import com.aldavio.sdk.msdk.utils.LayoutUtil;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.app.AppUtils;

/**
 * 游戏退出对话框
 */
public class ExitDialog extends Dialog {
    /**
     * Preset drawable: when it is non-null it is shown and no image is loaded from imgUrl.
     */
    private Drawable exitResImg;
    private RelativeLayout layout;
    private ImageLoader imgLoader;
    Context mContext;
    ExitListener mListener;
    private String imgUrl;
    private ExitInfo exitBean;
    String title;


    public ExitDialog(Context context, ExitListener listener) {
        // Resolves the sim_MyDialogStyle theme by name. The delegated constructor already assigns
        // mContext and mListener.
        this(context, LayoutUtil.getIdByName("sim_MyDialogStyle", "style", context), listener);
        this.mContext = context;
        this.mListener = listener;

    }

    public ExitDialog(Context context, int theme, ExitListener listener) {
        super(context, theme);
        this.imgLoader = new ImageLoader(context);
        this.mContext = context;
        this.mListener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        View contentView = LayoutUtil.inflate(mContext, "sim_exit_dialog");

        ImageView exitResImg = (ImageView) contentView
                .findViewById(LayoutUtil.getIdByName("sim_img_exit_res", "id", mContext));

        TextView exitGameBtn = (TextView) contentView.findViewById(LayoutUtil.getIdByName("sim_btn_exit_game", "id",
                mContext));
        TextView enterBBSBtn = (TextView) contentView.findViewById(LayoutUtil.getIdByName("sim_btn_enter_bbs", "id",
                mContext));
        layout = (RelativeLayout) contentView.findViewById(LayoutUtil.getIdByName("sim_exit_bg", "id", mContext));

        AppUtils.setTextViewColor(mContext, enterBBSBtn);
        // An alpha of 150 out of 255 makes the background about 59% opaque.
        layout.getBackground().setAlpha(150);
        // The next line dereferences exitInfo, so it must be set before the dialog is created.
        exitBean = ExitGameManager.exitInfo;
        imgUrl = exitBean.getImageUrl();
        title = exitBean.getTitle();
        if (null == exitResImg) {
            LogUtil.e("exitResImg");
        }
        if (null != this.exitResImg) {
            exitResImg.setImageDrawable(this.exitResImg);
        } else {
            // When loadImage returns a bitmap, it is applied immediately. On a null return the
            // view keeps its layout image, and the loader also holds ExitImageCallback.
            Bitmap bmp = imgLoader.loadImage(imgUrl, exitResImg, new ExitImageCallback(this));
            if (bmp != null) {
                exitResImg.setImageBitmap(bmp);
            }
        }

        //玩家点击退出图片
        exitResImg.setOnClickListener(new ExitImageClickListener(this));

        //玩家点击退出游戏按钮
        exitGameBtn.setOnClickListener(new ExitConfirmClickListener(this));

        //继续游戏
        enterBBSBtn.setOnClickListener(new ContinueClickListener(this));
        // WRAP_CONTENT lets the dialog size follow the inflated layout instead of filling the
        // window.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);

    }


    /**
     * Single-method callback that ExitConfirmClickListener invokes once the player confirms.
     */
    public interface ExitListener {
        void onConfirm();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
