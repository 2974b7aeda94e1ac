/*
 * Shows a small, partly transparent banner with the saved account name and a change-account
 * button. After a three-second countdown run by AutoLoginTimer, it logs in with the stored
 * credentials. AutoLoginCallback receives the result and reuses the LoginDialog built here for
 * manual login or phone binding. Back press stops the countdown and reports code 205 with the
 * cancel message to the listener.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.utils.LayoutUtil;
import com.aldavio.sdk.msdk.utils.ZipString;
import com.aldavio.sdk.msdk.utils.app.AppUtils;
import com.aldavio.sdk.msdk.utils.NetworkUtil;

public class AutoLoginDialog extends Dialog {
    private TextView accountText;
    private LinearLayout autoLayout;
    private static WindowManager windowManager;
    Button changeAccountButton;
    /**
     * Built in the constructor but not shown; AutoLoginCallback shows it when auto-login fails or
     * phone binding is needed.
     */
    LoginDialog loginDialog;
    SIMResultListener resultListener;
    Context context;

    /**
     * The field initializer runs before the constructor body, so the timer already exists when
     * setupViews starts it. With 3000 ms total and 1000 ms ticks, onFinish fires after about three
     * seconds.
     */
    final CountDownTimer countDownTimer = new AutoLoginTimer(this, 3000L, 1000L);

    public AutoLoginDialog(Context context, SIMResultListener resultListener) {
        super(context);
        this.context = context;
        this.resultListener = resultListener;
        this.httpClient = new HttpClient(context);
        this.loginDialog = new LoginDialog(this.context, this.resultListener);
        this.setupViews();
    }

    private void setupViews() {
        // 代表要修改Style
        this.getContext().setTheme(LayoutUtil.getIdByName("sim_Mdialog", "style", this.context));
        this.setContentView(LayoutUtil.getIdByName("sim_auto_login_view", "layout", this.context));
        this.getWindow().setWindowAnimations(
                LayoutUtil.getIdByName("sim_sim_top_animstyle", "style", this.context));

        accountText = (TextView) findViewById(LayoutUtil.getIdByName("text_account", "id", context));
        changeAccountButton = (Button) findViewById(LayoutUtil.getIdByName("btn_changeAccount", "id", context));
        autoLayout = (LinearLayout) findViewById(LayoutUtil.getIdByName("sim_auto_layout", "id", context));

        // Alpha 150 of 255 leaves the banner background partly see-through.
        autoLayout.getBackground().setAlpha(150);

        AppUtils.setButtonColor(context, changeAccountButton);
        accountText.setText(LoginDataConfig.getAccountUname(this.context));

        countDownTimer.start();
        // Banner width is a share of the screen width: 85% in portrait (1080 px gives 918 px) and
        // 50% in landscape (1920 px gives 960 px).
        int screenWidth = AutoLoginDialog.getWindowManager(this.context).getDefaultDisplay().getWidth();
        if (NetworkUtil.isPortrait(this.context)) {
            autoLayout.getLayoutParams().width = (int) (screenWidth * 0.85);
        } else {
            autoLayout.getLayoutParams().width = (int) (screenWidth * 0.5);
        }

        changeAccountButton.setOnClickListener(new ChangeAccountClickListener(this));
    }

    /**
     * Called by AutoLoginTimer.onFinish. It rereads the stored account and password, with the
     * password passed through ZipString.zipString2Json. It sends them to HttpClient.login with
     * AutoLoginCallback as the result handler.
     */
    final void doAutoLogin() {
        String account = LoginDataConfig.getAccountUname(this.context);
        String pwd = ZipString.zipString2Json(LoginDataConfig.getAccountPwd(this.context));

        this.httpClient.login(
                account, pwd, new AutoLoginCallback(this), true);
    }

    public void onBackPressed() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        resultListener.onFail(205, "取消登陆");
        super.onBackPressed();
    }

    /**
     * Caches the first WindowManager in a static field; later calls return it whatever context
     * they pass.
     */
    protected static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    private HttpClient httpClient;
}
