/*
 * Full-screen menu opened from the floating ball. onCreate inflates the tabbed layout by resource
 * name, sizes the content panel to a fraction of the screen width, and builds one WebView that
 * every tab reuses, starting on the account URL. FloatMenuClickListener switches tabs through
 * selectTab and setContent. FloatWebCallback toggles the loading overlay through showProgress and
 * hideProgress. FloatJsBridge lets the page store a new password or ask to log out. Tabs whose
 * UrlConfig URL is empty are hidden, and closing by back or by an overlay tap notifies
 * FloatWindowManager.onMenuClosed.
 */
package com.aldavio.sdk.gamesdk.module.floatwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.callback.GameCallbacks;
import com.aldavio.sdk.gamesdk.module.common.web.JsBridgeBase;
import com.aldavio.sdk.gamesdk.module.common.web.SimWebChromeClient;
import com.aldavio.sdk.gamesdk.module.common.web.SimWebViewClient;
import com.aldavio.sdk.gamesdk.module.common.web.WebCallback;
import com.aldavio.sdk.gamesdk.module.common.web.WebViewBase;
import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.http.api.HttpUtils;
import com.aldavio.sdk.http.api.UrlConfig;
import com.aldavio.sdk.msdk.model.data.RemoteDataLoader;
import com.aldavio.sdk.msdk.model.login.AccountInfo;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.module.views.ConfirmDialog;
import com.aldavio.sdk.msdk.utils.AccountStore;
import com.aldavio.sdk.msdk.utils.LayoutUtil;
import com.aldavio.sdk.msdk.utils.NetworkUtil;
import com.aldavio.sdk.msdk.utils.ToastUtils;
import com.aldavio.sdk.msdk.utils.ZipString;

import java.io.IOException;

/**
 * 悬浮球展开界面dialog
 */
public class FloatMenuDialog extends Dialog {
    /**
     * Must be an Activity: FloatJsBridge casts it and posts its UI work to it.
     */
    Context context;

    /**
     * Area around the panel; tapping it closes the menu through the shared tab listener.
     */
    RelativeLayout overlayLayout;

    /**
     * Package-visible so that FloatMenuClickListener can compare the clicked view against each tab
     * by identity.
     */
    LinearLayout accountTab;
    LinearLayout giftTab;
    LinearLayout serviceTab;
    LinearLayout moreTab;

    private RelativeLayout contentLayout;
    private FrameLayout contentContainer;

    private ImageView accountIcon;
    private TextView accountLabel;

    private ImageView giftIcon;
    private TextView giftLabel;

    private ImageView serviceIcon;
    private TextView serviceLabel;

    private ImageView moreIcon;
    private TextView moreLabel;

    /**
     * Loading overlay, shown on page start only after a tab click has set navigated.
     */
    private LinearLayout progressLayout;

    private SimWebChromeClient chromeClient = null;

    private SimWebViewClient webClient = null;

    /**
     * Single WebView shared by all tabs; each tab click loads a new URL into it.
     */
    WebViewBase webView;
    LinearLayout webContainer;
    /**
     * Stays false until the first tab click, so the initial account page loads without showing the
     * overlay.
     */
    boolean navigated = false;

    private HttpClient httpClient;
    /**
     * 浮点菜单对话框所在Activity的WindowManager。
     */
    private WindowManager windowManager;

    RemoteDataLoader dataLoader;


    /**
     * 构造方法传递上下文对象。
     * @param context 悬浮球上下文对象
     */
    public FloatMenuDialog(Context context) {
        super(context);
        this.context = context;
        this.httpClient = new HttpClient(context);
    }
    /**
     * 当Dialog第一次显示的时候会经过初始化，整个生命周期只会调用一次。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while the menu is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getContext().setTheme(LayoutUtil.getIdByName("sim_Mdialog", "style", context));
        setContentView(LayoutUtil.getIdByName("sim_float_main_layout", "layout", context));

        contentLayout = (RelativeLayout) findViewById(LayoutUtil.getIdByName("sim_fw_ml_content_rl", "id", context));

        accountTab = (LinearLayout) findViewById(LayoutUtil.getIdByName("sim_float_account_bt", "id", context));
        giftTab = (LinearLayout) findViewById(LayoutUtil.getIdByName("sim_float_gift_bt", "id", context));
        serviceTab = (LinearLayout) findViewById(LayoutUtil.getIdByName("sim_float_service_bt", "id", context));
        moreTab = (LinearLayout) findViewById(LayoutUtil.getIdByName("sim_float_more_bt", "id", context));

        accountTab.setOnClickListener(tabClickListener);
        giftTab.setOnClickListener(tabClickListener);
        serviceTab.setOnClickListener(tabClickListener);
        moreTab.setOnClickListener(tabClickListener);

        accountIcon = (ImageView) findViewById(LayoutUtil.getIdByName("sim_float_account_img", "id", context));
        giftIcon = (ImageView) findViewById(LayoutUtil.getIdByName("sim_float_gift_img", "id", context));
        serviceIcon = (ImageView) findViewById(LayoutUtil.getIdByName("sim_float_service_img", "id", context));
        moreIcon = (ImageView) findViewById(LayoutUtil.getIdByName("sim_float_more_img", "id", context));

        accountLabel = (TextView) findViewById(LayoutUtil.getIdByName("sim_float_account_txt", "id", context));
        giftLabel = (TextView) findViewById(LayoutUtil.getIdByName("sim_float_gift_txt", "id", context));
        serviceLabel = (TextView) findViewById(LayoutUtil.getIdByName("sim_float_service_txt", "id", context));
        moreLabel = (TextView) findViewById(LayoutUtil.getIdByName("sim_float_more_txt", "id", context));

        progressLayout = (LinearLayout) findViewById(LayoutUtil.getIdByName("sim_float_main_progress", "id", context));

        // An alpha of 250 out of 255 leaves the panel and the overlay almost fully opaque.
        contentLayout.getBackground().setAlpha(250);
        progressLayout.getBackground().setAlpha(250);
        // A match-parent window lets overlayLayout cover the whole screen and catch taps outside
        // the panel.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        this.getWindow().setWindowAnimations(LayoutUtil.getIdByName("sim_main_menu_animstyle", "style", context));

        this.setCanceledOnTouchOutside(true);

        // 内容区宽度：横屏为屏幕宽度的70%，竖屏为42%
        int fullWidth = getWindowManager(context).getDefaultDisplay().getWidth();
        // 横屏
        if (NetworkUtil.isLandscape(context)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            // For example, a landscape screen 1920 pixels wide gives a 1344 pixel panel.
            lp.width = (int) (fullWidth * 0.7);
        } else {
            // 竖屏
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            // For example, a portrait screen 1080 pixels wide gives 1080 × 0.42 = 453.6, which the
            // int cast truncates to 453.
            lp.width = (int) (fullWidth * 0.42);
        }
        loadRemoteData();
        // This must be found before setContent is called, because setContent does nothing while
        // contentContainer is null.
        contentContainer = (FrameLayout) findViewById(LayoutUtil.getIdByName("fw_content", "id", context));

        overlayLayout = (RelativeLayout) findViewById(LayoutUtil.getIdByName("sim_fw_over_layout", "id", context));
        // The overlay shares the tab listener, which tells it apart from the tabs by identity.
        overlayLayout.setOnClickListener(tabClickListener);

        webContainer = new LinearLayout(context);
        webContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView = new WebViewBase(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        chromeClient = new SimWebChromeClient(context, webCallback);
        webClient = new SimWebViewClient(context, webCallback);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);
        // Exposes FloatJsBridge to page scripts as androidUtils; on API 17 and later, only its
        // @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(new FloatJsBridge(context), "androidUtils");
        String ua = webView.getSettings().getUserAgentString();
        // Every occurrence is replaced, so a user agent containing "Android 10" ends up with
        // "androidWebView 10".
        webView.getSettings().setUserAgentString(ua.replace("Android", "androidWebView"));
        webView.setDownloadListener(new FloatDownloadListener(this));
        try {
            // If buildUrl throws, the WebView stays empty, but the container is still shown.
            webView.loadUrl(HttpUtils.buildUrl(context, UrlConfig.accountUrl));
        } catch (IOException e) {
            e.printStackTrace();
        }
        webContainer.addView(webView);
        setContent(webContainer);

        // Highlights the account tab to match the page loaded above.
        selectTab(true, false, false, false);

        // The hiding runs after the initial load, so an empty accountUrl hides the tab but does
        // not stop the load above.
        if (UrlConfig.accountUrl.equals("")) {
            accountTab.setVisibility(View.GONE);
        }

        if (UrlConfig.giftUrl.equals("")) {
            giftTab.setVisibility(View.GONE);
        }

        if (UrlConfig.serviceUrl.equals("")) {
            serviceTab.setVisibility(View.GONE);
        }

        if (UrlConfig.moreGameUrl.equals("")) {
            moreTab.setVisibility(View.GONE);
        }

    }

    /**
     * 显示progressLayout布局对象
     */
    public void showProgress() {
        // Before any tab click, the overlay is also made clickable so that it consumes taps.
        progressLayout.setVisibility(View.VISIBLE);
        if (!navigated) {
            progressLayout.setClickable(true);
        }
    }

    /**
     * 隐藏progressLayout布局对象
     */
    public void hideProgress() {
        // Also clears clickable, undoing what showProgress may have set.
        progressLayout.setVisibility(View.GONE);
        progressLayout.setClickable(false);
    }

    /**
     * WebClient 操作类。
     */
    private WebCallback webCallback = new FloatWebCallback(this);

    /**
     * Field initializers run before the constructor body, so FloatMenuHandler receives this dialog
     * while context is still null.
     */
    Handler handler = new FloatMenuHandler(this);

    /**
     * 设置布局对象
     * @param content 展示的内容
     */
    public void setContent(View content) {
        // Replaces whatever is showing. Every caller passes the same webContainer, so this mostly
        // re-attaches it.
        if (contentContainer != null && context != null) {
            contentContainer.removeAllViews();
            contentContainer.addView(content);
        }
    }

    /**
     * Caches the first WindowManager; later calls ignore their context argument.
     */
    protected WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Bridge methods are called from the WebView's JavaScript thread, not the UI thread. The
     * constructor casts the context to Activity and passes webView, so it must be created after
     * webView is assigned, as onCreate does.
     */
    public class FloatJsBridge extends JsBridgeBase {

        public FloatJsBridge(Context context) {
            super((Activity) context, FloatMenuDialog.this.webView);
        }

        /**
         * Stores the new password in two places: compressed through ZipString in LoginDataConfig,
         * and inside a fresh AccountInfo carrying the current account and login names through
         * AccountStore.
         */
        @JavascriptInterface
        public void changePassword(String pwd) {
            Context context = FloatMenuDialog.this.context;
            if (context == null) {
                return;
            }
            AccountInfo info = new AccountInfo();
            info.setAccountName(LoginDataConfig.getAccountUname(context));
            info.setLoginName(LoginDataConfig.getLoginUname(context));
            info.setPassword(pwd);
            LoginDataConfig.setAccountPwd(context, ZipString.json2ZipString(pwd));
            AccountStore store = new AccountStore(context);
            store.saveAccount(context, info);

        }

        /**
         * 切换账户
         */

        @JavascriptInterface
        public void changeAccountBtn() {
            Context context = FloatMenuDialog.this.context;
            // Refuses with a toast when GameCallbacks.backToGameLoginListener is unset, so
            // LogoutConfirmListener is attached only when that listener exists.
            if (GameCallbacks.backToGameLoginListener == null) {
                ToastUtils.showToast(context, "请设置backToGameLoginListener监听");
                return;
            }
            if (context == null) {
                return;
            }
            // Captured because inside the anonymous Runnable, this would refer to the Runnable
            // rather than the bridge.
            final FloatJsBridge bridge = this;
            // 网页在JS线程调用，对话框在UI线程创建
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Resolves the dialog style by name against the host package.
                    int style = LayoutUtil.getIdByName("sim_Mdialog", "style", context.getPackageName(), context);
                    // Assigned to the dialog's confirmDialog field, replacing any earlier one.
                    confirmDialog = new ConfirmDialog(context, style, "是否注销当前账号");
                    confirmDialog.setConfirmText("确定");
                    confirmDialog.setCancelText("取消");
                    confirmDialog.setOnConfirmListener(new LogoutConfirmListener(bridge));
                    confirmDialog.show();
                }
            });
        }
    }
    // 提示切换账号
    ConfirmDialog confirmDialog;


    /**
     * Builds a new loader on each call; onCreate calls it once per dialog instance.
     */
    private void loadRemoteData() {
        dataLoader = new RemoteDataLoader();
        dataLoader.init(context);
        dataLoader.load(new FloatDataCallback(this));
    }

    /**
     * 返回键操作方法。
     */
    @Override
    public void onBackPressed() {
        // super cancels the dialog when it is cancelable, and FloatWindowManager is then told that
        // the menu has closed.
        super.onBackPressed();
        FloatWindowManager.getInstance().onMenuClosed(context);
    }

    /**
     * Sets the selected state on each tab's icon, label and container together, so the three views
     * of a tab always agree.
     */
    final void selectTab(boolean account, boolean gift, boolean service, boolean more) {
        // 我的账号
        accountIcon.setSelected(account);
        accountLabel.setSelected(account);
        accountTab.setSelected(account);

        // 有礼抽奖
        giftIcon.setSelected(gift);
        giftLabel.setSelected(gift);
        giftTab.setSelected(gift);

        // 我的客服
        serviceIcon.setSelected(service);
        serviceLabel.setSelected(service);
        serviceTab.setSelected(service);

        // 更多游戏
        moreIcon.setSelected(more);
        moreLabel.setSelected(more);
        moreTab.setSelected(more);
    }


    /**
     * Created during construction; onCreate attaches it to the tabs and the overlay.
     */
    View.OnClickListener tabClickListener = new FloatMenuClickListener(this);
}
