/*
 * Two-step screen for changing the bound phone. Step one sends an SMS code to the account's
 * current phone and checks it. On success the verify section is hidden and the bind section is
 * shown, where the password, a new phone and that phone's code are submitted. Accounts with no
 * bound phone skip straight to the bind section. SmsHelper reports results through ViewActions
 * objects, which this class builds either by adapting inherited TextBinder callbacks or, for the
 * old-code check, with its own layout switch.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelix.AppSession;
import com.obmelix.binder.TextBinder;
import com.obmelix.callback.ViewActions;
import com.obmelix.gold.R;
import com.obmelix.helper.SmsHelper;
import com.obmelix.helper.ToastUtil;

public class ChangeBoundPhoneActivity extends BoundPhoneActivity {

    /**
     * Holds step one; it is hidden either when the old code is accepted or from the start when no
     * phone is bound.
     */
    private View verifyLayout;
    private TextView oldPhoneTips;
    private EditText newPhoneInput, newCodeInput, passwordInput;
    private Button nextButton, newCodeButton, commitButton;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangeBoundPhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_change_bound_phone;
    }

    @Override
    protected void initView() {
        // codeEdit, sendCodeButton, successLayout, successButton and boundLayout are
        // inherited fields, so this layout must supply them.
        oldPhoneTips = (TextView) findViewById(R.id.change_bound_phone_tv_old_phone_tips);
        passwordInput = (EditText) findViewById(R.id.change_bound_phone_et_password);
        codeEdit = (EditText) findViewById(R.id.change_bound_phone_et_verify_code);
        sendCodeButton = (Button) findViewById(R.id.change_bound_phone_bt_verify_code);
        nextButton = (Button) findViewById(R.id.change_bound_phone_bt_next);
        successLayout = findViewById(R.id.change_bound_phone_ll_success);
        successButton = (Button) findViewById(R.id.change_bound_phone_bt_success);

        newPhoneInput = (EditText) findViewById(R.id.change_bound_phone_et_new_phone);
        newCodeInput = (EditText) findViewById(R.id.change_bound_phone_et_new_verify_code);
        newCodeButton = (Button) findViewById(R.id.change_bound_phone_bt_new_verify_code);
        commitButton = (Button) findViewById(R.id.change_bound_phone_bt_new_commit);

        boundLayout = findViewById(R.id.change_bound_phone_ll_bound);
        verifyLayout = findViewById(R.id.change_bound_phone_ll_verify);

        // getString already puts the bound phone into the resource text; the outer String.format
        // gets no extra arguments.
        oldPhoneTips.setText(String.format(getString(R.string.bound_phone_verify_old_phone,
                AppSession.getInstance().getBoundPhone())));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With a bound phone nothing is toggled, so both sections keep the visibility the layout
        // gives them.
        if (AppSession.getInstance().hasBoundPhone()) {
            setTitle(getString(R.string.change_bound_phone));
        } else {
            boundLayout.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.GONE);
            setTitle(getString(R.string.bound_phone));
        }
    }

    @Override
    protected void bindListeners() {
        // The old-phone button takes no phone input: the code is requested for the account, not
        // for a typed number.
        sendCodeButton.setOnClickListener(created -> startCountdown(sendCodeButton));
        nextButton.setOnClickListener(created -> verifyOldCode());
        newCodeButton.setOnClickListener(created -> sendVerifyCode(newPhoneInput, newCodeButton));
        commitButton.setOnClickListener(created -> submitNewPhone());
        successButton.setOnClickListener(created -> finish());
    }

    /**
     * Sends a code to whatever phone number is given and reports through the same button-based
     * callback as the old-phone request.
     */
    @Override
    protected void requestVerifyCode(String phone, Button button) {
        SmsHelper.sendPhoneCode(phone, createCodeCallback(button));
    }

    /**
     * The button is put into its waiting state before the request starts, which blocks repeated
     * taps. Nothing in this method re-enables it; the result goes only to the callback passed to
     * SmsHelper.
     */
    private void startCountdown(Button button) {
        button.setText(R.string.register_text_wait);
        button.setEnabled(false);
        SmsHelper.sendBoundPhoneCode(AppSession.getInstance().getAccount(), createCodeCallback(button));
    }

    private void verifyOldCode() {
        String code = codeEdit.getText().toString();
        // A rejected code ends here with no request sent.
        if (!isCodeValid(code)) {
            return;
        }
        SmsHelper.verifyBoundPhoneCode(AppSession.getInstance().getAccount(), code, createVerifyCallback());
    }

    /**
     * SmsHelper reports through ViewActions; clear() is the success path, like reset() of the
     * inherited callbacks.
     */
    private ViewActions createCodeCallback(Button button) {
        return toViewActions(verifyCodeCallback(button));
    }

    /**
     * Wraps the inherited commitCallback for the new phone, so the bind result goes through the
     * same adapter as the code requests.
     */
    private ViewActions createBindCallback(String phone) {
        return toViewActions(commitCallback(phone));
    }

    /**
     * Plain adapter that forwards clear to reset and setText to setText. It is static, so it
     * refers only to the binder and not to the activity.
     */
    private static ViewActions toViewActions(final TextBinder binder) {
        return new ViewActions() {

            @Override
            public void clear() {
                binder.reset();
            }

            @Override
            public void setText(int type, String text) {
                binder.setText(type, text);
            }
        };
    }

    /**
     * Unlike the adapted callbacks, clear here means the old code was accepted and moves the
     * screen to the bind step. setText means it failed: only the text is shown as a toast and the
     * type is ignored.
     */
    private ViewActions createVerifyCallback() {
        return new ViewActions() {

            @Override
            public void clear() {
                boundLayout.setVisibility(View.VISIBLE);
                verifyLayout.setVisibility(View.GONE);
            }

            @Override
            public void setText(int type, String text) {
                ToastUtil.showWrongToast(text);
            }
        };
    }

    private void submitNewPhone() {
        String phone = newPhoneInput.getText().toString();
        String code = newCodeInput.getText().toString();
        String password = passwordInput.getText().toString();

        // && short-circuits, so the checks run password, then phone, then code, and only the first
        // one that fails is evaluated.
        boolean success = isPasswordValid(password)
                && isPhoneValid(phone)
                && isCodeValid(code);

        if (success) {
            // The progress dialog opens before the request; closing it is left to whatever handles
            // the result, since nothing here closes it.
            showProgressDialog(getString(R.string.text_show_commit));
            SmsHelper.changeBoundPhone(AppSession.getInstance().getAccount(), password, phone, code,
                    createBindCallback(phone));
        }
    }
}
