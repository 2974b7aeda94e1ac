/*
 * Hosts the manual account screens in one dialog: login, account registration, phone registration,
 * password recovery and phone binding. Screens and their presenters are built in onCreate, so none
 * exist until the first show(). Each presenter gets this dialog and one shared HttpClient.
 * Switching screens swaps the single child of the content frame and updates the title and close
 * button. Backing out reports code 205 to the listener unless phone binding has been shown.
 */
package com.aldavio.sdk.gamesdk.module.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldavio.sdk.track.EventManager;
import com.aldavio.sdk.gamesdk.config.SdkConfig;
import com.aldavio.sdk.gamesdk.module.login.presenter.AccountLoginPresenter;
import com.aldavio.sdk.gamesdk.module.login.presenter.BindPhonePresenter;
import com.aldavio.sdk.gamesdk.module.login.presenter.FindPasswordPresenter;
import com.aldavio.sdk.gamesdk.module.login.presenter.RegisterPresenter;
import com.aldavio.sdk.gamesdk.module.login.presenter.PhoneRegPresenter;
import com.aldavio.sdk.gamesdk.module.login.view.AccountLoginView;
import com.aldavio.sdk.gamesdk.module.login.view.AccountRegView;
import com.aldavio.sdk.gamesdk.module.login.view.BindPhoneView;
import com.aldavio.sdk.gamesdk.module.login.view.FindPasswordView;
import com.aldavio.sdk.gamesdk.module.login.view.PhoneRegView;
import com.aldavio.sdk.http.api.ApiConstants;
import com.aldavio.sdk.http.api.HttpClient;
import com.aldavio.sdk.msdk.api.callback.SIMResultListener;
import com.aldavio.sdk.msdk.model.SDKConstant;
import com.aldavio.sdk.msdk.model.login.AccountInfo;
import com.aldavio.sdk.msdk.model.login.LoginDataConfig;
import com.aldavio.sdk.msdk.module.views.ProgressView;
import com.aldavio.sdk.msdk.utils.AccountStore;
import com.aldavio.sdk.msdk.utils.LayoutUtil;
import com.aldavio.sdk.msdk.utils.LogUtil;

import java.util.List;

public class LoginDialog extends Dialog {
    private TextView versionText;
    private RelativeLayout backgroundLayout;
    ImageView closeButton;
    private FrameLayout contentLayout;
    private Context context;
    private SIMResultListener resultListener;
    private HttpClient httpClient;
    private AccountLoginView loginView;
    private AccountRegView accountRegView;
    private PhoneRegView phoneRegView;
    private FindPasswordView findPasswordView;
    private BindPhoneView bindPhoneView;
    private ProgressView progressView;
    private List<AccountInfo> accountList;
    /**
     * Set by showBindPhoneView; while true, back press dismisses without reporting a failure to
     * the listener.
     */
    private boolean bindingPhone = false;

    private ImageView logoImage;
    private TextView lineText;
    private TextView titleText;

    public LoginDialog(Context context, SIMResultListener resultListener) {
        super(context);
        this.context = context;
        this.resultListener = resultListener;
        this.httpClient = new HttpClient(context);
    }

    /**
     * All view lookups and presenter setup happen here rather than in the constructor, so callers
     * must show() the dialog before calling any show*View method.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    private void initViews() {

        // The theme is set before setContentView so the layout is inflated with it.
        getContext().setTheme(LayoutUtil.getIdByName("sim_common_Mdialog", "style", this.context));

        this.setContentView(LayoutUtil.getIdByName("sim_login_dialog", "layout", this.context));
        // Every screen is placed inside this frame by setContent.
        this.contentLayout = (FrameLayout)this.findViewById(LayoutUtil.getIdByName("content", "id", this.context));

        this.backgroundLayout = (RelativeLayout)this.findViewById(LayoutUtil.getIdByName("dialog_bg", "id", this.context));
        this.versionText = (TextView)this.findViewById(LayoutUtil.getIdByName("sdkVersion", "id", this.context));

        this.titleText = (TextView)this.findViewById(LayoutUtil.getIdByName("sim_login_title", "id", this.context));
        this.logoImage = (ImageView)this.findViewById(LayoutUtil.getIdByName("sim_login_home_logo", "id", this.context));
        this.closeButton = (ImageView)this.findViewById(LayoutUtil.getIdByName("sim_login_close", "id", this.context));
        this.lineText = (TextView)this.findViewById(LayoutUtil.getIdByName("sim_line", "id", this.context));

        this.closeButton.setVisibility(View.GONE);

        versionText.setText("v2.0.0");
        // Alpha 150 of 255 makes the dialog background partly see-through.
        this.backgroundLayout.getBackground().setAlpha(150);

        // A hideLogo value of "1" hides both the logo and the version label.
        if("1".equals(SdkConfig.hideLogo)){
            logoImage.setVisibility(View.GONE);
            versionText.setVisibility(View.GONE);
        }

        // One ProgressView is created and shared by the account and phone registration screens.
        if (this.progressView == null) {
            this.progressView = new ProgressView(this.context, false);
            this.progressView.setMessage(ApiConstants.LOADING_MESSAGE);
        }

        // One listener instance serves the close button and reacts only to that button.
        LoginDialogClickListener clickListener = new LoginDialogClickListener(this);
        this.closeButton.setOnClickListener(clickListener);

        this.initPresenters();
    }

    /**
     * Builds every screen with its presenter up front, then picks the first screen from the saved
     * accounts.
     */
    private void initPresenters() {
        this.loginView = new AccountLoginView(this.context);
        this.loginView.setPresenter(new AccountLoginPresenter(this.context, this, this.httpClient));

        this.accountRegView = new AccountRegView(this.context, this.progressView);
        this.accountRegView.setPresenter(new RegisterPresenter(this.context, this, this.httpClient));

        this.phoneRegView = new PhoneRegView(this.context, this.progressView);
        this.phoneRegView.setPresenter(new PhoneRegPresenter(this.context, this, this.httpClient));

        this.findPasswordView = new FindPasswordView(this.context);
        this.findPasswordView.setPresenter(new FindPasswordPresenter(this.context, this, this.httpClient));

        this.bindPhoneView = new BindPhoneView(this.context);
        this.bindPhoneView.setPresenter(new BindPhonePresenter(this.context, this, this.httpClient));

        String accountName = LoginDataConfig.getAccountUname(this.context);
        this.accountList = new AccountStore(this.context).getAccountList(this.context);


        // The registration screen opens only when there are no saved accounts and no stored
        // account name; a null list counts as empty. For example, an empty list with a stored name
        // still opens the login view.
        if (accountList != null) {
            LogUtil.w("L accountList != NULL");
            if (accountList.size() <= 0 && "".equals(accountName)) {
                this.showAccountRegView();
            } else {
                this.showLoginView();
            }
        } else {
            LogUtil.w("L accountList == NULL");
            if ("".equals(accountName)) {
                this.showAccountRegView();
            } else {
                this.showLoginView();
            }
        }
    }

    /**
     * Clearing the frame first keeps exactly one screen in it at a time.
     */
    public void setContent(View contentView) {
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(contentView);
    }

    /**
     * The login, account registration and phone registration screens hide the close button and
     * record a show event through EventManager. Password recovery and phone binding record none.
     */
    public void showLoginView() {
        this.setContent(this.loginView.getView());
        this.titleText.setText("用户登陆");
        this.closeButton.setVisibility(View.GONE);
        EventManager.getInstance().trackEvent(SDKConstant.EVENT_SHOW_LOGINVIEW);
    }

    public void showAccountRegView() {
        this.setContent(this.accountRegView.getView());
        this.titleText.setText("账号注册");
        this.closeButton.setVisibility(View.GONE);
        EventManager.getInstance().trackEvent(SDKConstant.EVENT_SHOW_USERREGVIEW);
    }

    public void showPhoneRegView() {
        this.setContent(this.phoneRegView.getView());
        this.titleText.setText("手机注册");
        this.closeButton.setVisibility(View.GONE);
        EventManager.getInstance().trackEvent(SDKConstant.EVENT_SHOW_PHONEREGVIEW);
    }

    /**
     * The only screen with a visible close button, which LoginDialogClickListener uses to return
     * to the login view.
     */
    public void showFindPasswordView() {
        this.setContent(this.findPasswordView.getView());
        this.titleText.setText("找回密码");
        this.closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the binding state so a later back press does not report a login cancellation.
     */
    public void showBindPhoneView() {
        this.setContent(this.bindPhoneView.getView());
        this.titleText.setText("绑定手机");
        this.closeButton.setVisibility(View.GONE);
        this.bindingPhone = true;
    }

    public SIMResultListener getResultListener() {
        return this.resultListener;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * super.onBackPressed dismisses the dialog when it is cancelable. The 205 report follows only
     * when phone binding was never shown on this dialog.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (!this.bindingPhone) {
            resultListener.onFail(205, "取消登陆");
            this.bindingPhone = false;
        }
    }

}
