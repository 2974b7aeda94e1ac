/*
 * Base for the login screens. The constructor inflates a layout and makes this object the click
 * listener of each given id. onClick maps a clicked view's resource entry name to a presenter
 * step. The four link ids switch screens, the code button reads the phone and sends a code of
 * codeType, and every other id runs the subclass's submit. setPresenter must be called before any
 * click, because onClick uses the presenter.
 */
package com.aldavio.sdk.gamesdk.module.login.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aldavio.sdk.gamesdk.module.login.presenter.BasePresenter;
import com.aldavio.sdk.msdk.utils.LayoutUtil;
import com.aldavio.sdk.msdk.utils.ToastUtils;

/**
 * Shared by the login views: the layout, its fields, the links between screens and the code button.
 */
abstract class BaseView<P extends BasePresenter> implements View.OnClickListener {
    final Context context;
    final View view;
    P presenter;
    // The sim/code type of the code button.
    String codeType;

    BaseView(Context context, String layout, String... clickIds) {
        this.context = context;
        this.view = LayoutUtil.inflate(context, layout);
        for (String id : clickIds) {
            this.find(id).setOnClickListener(this);
        }
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public View getView() {
        return this.view;
    }

    final View find(String id) {
        return this.view.findViewById(LayoutUtil.getIdByName(id, "id", this.context));
    }

    /**
     * The fields' trimmed texts; null after toasting the hint of the first empty one.
     */
    final String[] read(String... ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            TextView field = (TextView) this.find(ids[i]);
            values[i] = field.getText().toString().trim();
            // Values are trimmed, so a field of only spaces counts as empty. Example: account "
            // bob " with an empty password toasts the password's hint and returns null.
            if (values[i].isEmpty()) {
                ToastUtils.showToast(this.context, field.getHint().toString());
                return null;
            }
        }
        return values;
    }

    @Override
    public void onClick(View v) {
        // getResourceEntryName gives the bare id name, such as "sim_ok"; any name not listed here,
        // "sim_ok" included, goes to submit.
        String id = this.context.getResources().getResourceEntryName(v.getId());
        if (id.equals("sim_to_login")) {
            this.presenter.toLogin();
        } else if (id.equals("sim_to_reg")) {
            this.presenter.toRegister();
        } else if (id.equals("sim_to_phone")) {
            this.presenter.toPhoneRegister();
        } else if (id.equals("sim_to_find")) {
            this.presenter.toFindPassword();
        } else if (id.equals("sim_get_code")) {
            String[] phone = this.read("sim_phone");
            if (phone != null) {
                this.presenter.sendCode(phone[0], this.codeType);
            }
        } else {
            this.submit();
        }
    }

    // The form's main button.
    abstract void submit();
}
