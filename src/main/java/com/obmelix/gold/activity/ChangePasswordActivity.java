/*
 * Password-change form. A tap on the commit button runs submit, which checks the three fields and,
 * if they pass, asks AppSession to change the password while a progress dialog shows. The result
 * comes back later as an event-bus event on the main thread. That event closes the dialog and then
 * either finishes the activity after a success toast or shows the returned message.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obmelix.AppSession;
import com.obmelix.gold.R;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.ToastUtil;
import com.obmelix.model.BaseEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePasswordActivity extends LoadingBaseActivity implements View.OnClickListener {

    protected EditText oldPasswordInput;
    protected EditText newPasswordInput;
    protected EditText confirmPasswordInput;

    private Button commitButton;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        oldPasswordInput = (EditText) $(R.id.change_password_et_old_password);
        newPasswordInput = (EditText) $(R.id.change_password_et_new_password);
        confirmPasswordInput = (EditText) $(R.id.change_password_et_new_password2);
        commitButton = (Button) $(R.id.change_password_bt_commit);

        commitButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.change_password));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its toast and returns
     * false. For example, new "abc" with confirm "abd" reports a mismatch before any length check,
     * and "abc12" typed twice passes the match and space checks but fails the length check, since
     * 5 < 6. The old password is only checked for being empty.
     */
    protected boolean validateInputs(String oldPassword, String newPassword, String confirmPassword) {
        boolean result = false;
        if ("".equals(oldPassword)) {
            ToastUtil.showWrongToast(R.string.forgot_password_old_password_empty);
        } else if ("".equals(newPassword)) {
            ToastUtil.showWrongToast(R.string.forgot_password_password_empty);
        } else if ("".equals(confirmPassword)) {
            ToastUtil.showWrongToast(R.string.forgot_password_password2_empty);
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtil.showWrongToast(R.string.forgot_password_password_wrong);
        } else if (newPassword.contains(" ")) {
            ToastUtil.showWrongToast(R.string.register_error_password_contain_space);
        } else if (newPassword.length() < 6) {
            ToastUtil.showWrongToast(R.string.register_error_password_length_less);
        } else {
            result = true;
        }
        return result;
    }

    protected void submit() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();

        boolean success = validateInputs(oldPassword, newPassword, confirmPassword);

        if (success) {
            // The dialog stays open until onEventMainThread receives a network error or the
            // notice-flag event.
            showProgressDialog(getString(R.string.text_show_commit));
            // The result arrives later as EVENT_NOTICE_FLAG in onEventMainThread.
            AppSession.getInstance().changePassword(oldPassword, newPassword);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event.getEvent() == BusEvents.EVENT_NETWORK_ERROR) {
            ToastUtil.showWrongToast(R.string.error_network);
            closeProgressDialog();
        } else if (event.getEvent() == AppEvents.EVENT_NOTICE_FLAG) {
            closeProgressDialog();
            // true means success. On false, the string value carries the message to show.
            if (event.isBooleanValue()) {
                ToastUtil.showDownToast(R.string.change_password_success);
                finish();
            } else {
                ToastUtil.showWrongToast(event.getStringValue());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the commit button is registered with this listener, so the switch has a single
        // case.
        switch (v.getId()) {
            case R.id.change_password_bt_commit:
                submit();
                break;
        }
    }
}
