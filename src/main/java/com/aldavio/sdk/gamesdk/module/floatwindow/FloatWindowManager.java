/*
 * A singleton, created on first use, that owns the float ball window. show adds the ball only when
 * no ball is present, a context and a login token exist, and no menu is showing. A touch either
 * drags the ball or, on a click, removes the ball and opens a FloatMenuDialog. onMenuClosed calls
 * show again, so the ball returns after the menu closes. Screen size, layout params and the view
 * come from FloatBallBase.
 */
package com.aldavio.sdk.gamesdk.module.floatwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.aldavio.sdk.msdk.model.login.LoginDataConfig;

/**
 * 悬浮球管理：拖动移动，点击打开菜单
 */
public class FloatWindowManager extends FloatBallBase implements View.OnTouchListener {
    private static FloatWindowManager instance;

    // 打开的菜单，注销时关闭
    FloatMenuDialog menu;

    /**
     * Created on the first call; Play sets the static instance back to null by reflection before
     * each game start.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * 只在玩家已登录时显示
     */
    public void show(Context context) {
        // Each guard is a reason not to show: a ball is already added, no context, no login token,
        // or an open menu.
        if (mFloatingBallView != null || context == null || LoginDataConfig.getLoginToken(context).isEmpty()
                || (menu != null && menu.isShowing())) {
            return;
        }
        mContext = context;
        measureScreen();
        initLayoutParams();
        // 窗口还未附加时没有token
        if (wmParams.token == null) {
            // Returning here leaves mFloatingBallView null, so a later show call tries again.
            return;
        }
        createFloatView();
        mFloatingBallView.setOnTouchListener(this);
        mWindowManager.addView(mFloatingBallView, wmParams);
    }

    public void hide() {
        if (mFloatingBallView != null) {
            mWindowManager.removeView(mFloatingBallView);
            // Cleared so that show can add a new ball later.
            mFloatingBallView = null;
        }
    }

    public void showFloatView(Context context) {
        show(context);
    }

    public void hideFloatView() {
        hide();
    }

    public void onMenuClosed(Context context) {
        show(context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen positions, while getX and getY are positions inside the ball.
        xInScreen = event.getRawX();
        yInScreen = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = xInScreen;
                yDownInScreen = yInScreen;
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps the grabbed point under the finger; grabbed at (20,30) and dragged to raw
                // (500,800), the window moves to (480,770).
                wmParams.x = (int) (xInScreen - xInView);
                wmParams.y = (int) (yInScreen - yInView);
                mWindowManager.updateViewLayout(v, wmParams);
                break;
            case MotionEvent.ACTION_UP:
                // A click swaps the ball for the menu; a drag ends by saving the ball's position.
                if (isClickGesture(v)) {
                    hide();
                    menu = new FloatMenuDialog(mContext);
                    menu.show();
                } else {
                    savePosition();
                }
                break;
        }
        // Consumes every event so the ball receives the whole gesture.
        return true;
    }
}
