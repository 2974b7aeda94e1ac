/*
 * Shared state and helpers for a draggable floating ball window. This covers layout params
 * anchored at the top left, the last position saved in the host Activity's private preferences,
 * the screen size, and the touch coordinates the drag logic fills in. mContext must be an
 * Activity, because initLayoutParams casts it. measureScreen must run before initLayoutParams for
 * the default y to be half the screen height; while screenHeight is still 0, that default is 0.
 * savePosition and isClickGesture read only the touch fields, so those fields must be updated
 * before either is called.
 */
package com.aldavio.sdk.gamesdk.module.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.aldavio.sdk.gamesdk.config.GameConfig;
import com.aldavio.sdk.msdk.utils.LayoutUtil;

import java.lang.reflect.Field;

/**
 * 悬浮球基类
 */
public class FloatBallBase {
    //上下文对像
    protected Context mContext;

    //创建浮动窗口设置布局参数的对象
    protected LayoutParams wmParams;

    //WindowManager （用来操作Window）
    protected static WindowManager mWindowManager;

    //小浮动窗口（ImageView）
    protected ImageView mFloatingBallView;

    //保存上次退出时悬浮球所在的位置
    protected SharedPreferences sharedPreferences;

    //屏幕宽高
    protected int screenHeight = 0;
    protected int screenWidth = 0;

    //状态栏高度
    protected int statusBarHeight;

    //记录屏幕中小浮动窗口的位置
    protected float xInScreen;
    /**
     * Raw screen coordinates of the latest touch point. savePosition subtracts xInView/yInView
     * from them to get the window origin.
     */
    protected float yInScreen;

    //记录按下后的位置
    protected float xDownInScreen;
    protected float yDownInScreen;

    //记录在小浮动窗口内的偏移位置
    protected float xInView;
    /**
     * Offset of the touch inside the ball. Subtracting it from the screen point gives the window's
     * top-left corner.
     */
    protected float yInView;

    /**
     * 初始化layoutParams 只执行一次
     */
    protected void initLayoutParams() {
        // The TYPE_TOAST given here is overwritten on the next line. The attached-dialog type
        // needs the Activity decor view's window token, which is null until that window is
        // attached.
        wmParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_TOAST,
                LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        wmParams.type = LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        wmParams.token = ((Activity) mContext).getWindow().getDecorView().getWindowToken();
        wmParams.gravity = Gravity.TOP | Gravity.LEFT; //左上角的坐标系

        //悬浮球 所在的位置
        //shared启动预选参数
        sharedPreferences = (((Activity) mContext).getPreferences(Context.MODE_PRIVATE));
        //第一个参数是取出来的值key，第二个参数时候如果这个值不存在，则默认值是多少
        float px = sharedPreferences.getFloat("x", 0.0f);
        // The default uses integer division, so a screenHeight of 1920 gives 960.
        float py = sharedPreferences.getFloat("y", screenHeight / 2);
        xInScreen = px;
        yInScreen = py;
        //在左上角（0,0） 作为窗口移动的坐标系的（x,y），这个值窗口移动时候实时获取，然后计算
        //然后赋值给窗口移动的坐标系
        wmParams.x = (int) px;
        wmParams.y = (int) py;
    }

    /**
     * Creates the ball view with a drawable looked up by name. The view is not added to any window
     * here.
     */
    protected void createFloatView() {
        mFloatingBallView = new ImageView(mContext);

        //根据配置中的开关选择悬浮球图标
        if ("1".equals(GameConfig.floatIconSwitch)) {
            mFloatingBallView.setImageResource(LayoutUtil.getIdByName("sim_float_button_icon", "drawable", mContext));
        } else {
            mFloatingBallView.setImageResource(LayoutUtil.getIdByName("sim_float_button_icon", "drawable", mContext));
        }
    }

    /**
     * Moves the window so that its corner is the touch point minus the in-view offset, then saves
     * the position. Only x is snapped. For example, with screenWidth 1080, xInScreen 800 and
     * xInView 40, the window x is 760 and 760 is stored. With xInScreen 300, the left half is
     * detected and 0 is stored.
     */
    protected void savePosition ( ) {
        if (mWindowManager != null && mFloatingBallView != null && wmParams != null) {
            wmParams.x = (int) (xInScreen - xInView);
            wmParams.y = (int) (yInScreen - yInView);
            mWindowManager.updateViewLayout(mFloatingBallView, wmParams);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            //判断球在哪一侧
            if (isOnRightHalf()) {
                //判断当前窗口坐标与屏幕中点位置
                editor.putFloat("x", wmParams.x);
            } else {
                editor.putFloat("x", 0.0f);
            }
            editor.putFloat("y", wmParams.y);
            // commit writes synchronously, so the calling thread waits until the preferences are
            // stored.
            editor.commit();
        }
    }

    /**
     * 判断悬浮球在哪一侧
     */
    protected boolean isOnRightHalf() {
        // Uses integer division of the width, so a point exactly at the middle counts as the left
        // half.
        return xInScreen > (screenWidth / 2);
    }

    /**
     * 测量屏幕
     */
    protected void measureScreen() {
        // These values follow the current orientation, so they must be measured again after a
        // rotation.
        this.screenWidth = getWindowManager(mContext).getDefaultDisplay().getWidth();
        this.screenHeight = getWindowManager(mContext).getDefaultDisplay().getHeight();
    }

    protected static WindowManager getWindowManager(Context act) {
        // 每次显示取当前Activity的WindowManager，不沿用已销毁的Activity
        mWindowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        return mWindowManager;
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    protected int getStatusBarHeight() {
        // The value is cached after the first successful lookup. A failed lookup leaves it at 0,
        // so the reflection is tried again on every call.
        if (statusBarHeight == 0) {
            try {
                // Reads the platform's internal status_bar_height dimen id by reflection, then
                // resolves it to pixels for this context.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = mContext.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * 用于区分小浮动窗口是点击还是移动 如果按下的位置和松开的位置X轴Y轴变化很小，则视为点击
     */
    protected boolean isClickGesture(View v) {
        // A gesture counts as a tap when both axes moved less than 12 pixels between the down
        // point and the latest point. For example, down at (100,200) and up at (108,195) is a tap,
        // while (100,200) to (115,200) is a drag.
        return Math.abs(Math.abs(xDownInScreen) - Math.abs(xInScreen)) < 12
                && Math.abs(Math.abs(yDownInScreen) - Math.abs(yInScreen)) < 12;
    }

}
