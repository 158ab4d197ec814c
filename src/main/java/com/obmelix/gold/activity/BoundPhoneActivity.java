/*
 * Binds a phone number to the logged-in account in two steps. The send-code button checks the
 * number, disables itself and asks the server for a code; on success a 60-second countdown runs on
 * the button, and on failure the button is re-enabled. The commit button checks the phone and
 * code, shows a progress dialog and submits both with the user id. On success the new number is
 * stored in LoginManager and the form is swapped for a success panel, whose button closes the
 * screen.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorvaro.LoginManager;
import com.obmelix.binder.TextBinder;
import com.obmelix.gold.R;
import com.obmelix.helper.AccountApi;
import com.obmelix.helper.ToastHelper;
import com.obmelix.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定手机界面
 */

public class BoundPhoneActivity extends ProgressActivity {
    protected EditText phoneEdit;
    protected EditText codeEdit;
    protected Button   commitButton;
    protected Button   sendCodeButton;
    protected View     boundLayout;
    protected View     successLayout;
    protected Button   successButton;
    /**
     * Seconds left before the code can be requested again; it is read and decremented only inside
     * the UI-thread runnable.
     */
    private   int      countdown;
    /**
     * Holds the most recently started countdown timer so that onDestroy can cancel it.
     */
    private   Timer    countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindListeners uses the button fields that initView sets, so it must run after initView.
        initView();
        bindListeners();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_bound_phone;
    }

    @Override
    protected void initView() {
        phoneEdit      = (EditText)findViewById(R.id.bound_phone_et_phone);
        codeEdit       = (EditText)findViewById(R.id.bound_phone_et_verify_code);
        sendCodeButton = (Button)  findViewById(R.id.bound_phone_bt_verify_code);
        commitButton   = (Button)  findViewById(R.id.bound_phone_bt_commit);
        boundLayout    = findViewById(R.id.bound_phone_ll_bound);
        successLayout  = findViewById(R.id.bound_phone_ll_success);
        successButton  = (Button)  findViewById(R.id.bound_phone_bt_success);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.bound_phone));
    }

    protected void bindListeners(){
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode(phoneEdit, sendCodeButton);
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommitClick();
            }
        });

        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The empty case is handled here, so isPhoneValid only reports format errors on this path. The
     * button is disabled before the request, so repeated taps send nothing more until a callback
     * or the countdown re-enables it.
     */
    protected void sendVerifyCode(EditText editText, final Button sendCodeButton){
        String phone = editText.getText().toString();
        if (StringUtils.isEmpty(phone)){
            ToastHelper.showWrongResource(R.string.register_error_phone_empty);
        }else if(!isPhoneValid(phone)){
            // isPhoneValid has already shown the wrong-format toast.
        }else{
            sendCodeButton.setText(R.string.register_text_wait);
            sendCodeButton.setEnabled(false);
            requestVerifyCode(phone, sendCodeButton);
        }
    }

    protected void requestVerifyCode(String phone, final Button sendCodeButton){
        AccountApi.requestBindPhoneCode(phone, verifyCodeCallback(sendCodeButton));
    }

    /**
     * reset is the success path, which starts the countdown. setText(code, message) is the failure
     * path, which restores the button label, re-enables the button and shows the server message.
     */
    protected TextBinder verifyCodeCallback(final Button sendCodeButton){
        return new TextBinder() {
            @Override
            public void reset() {
                ToastHelper.showDownResource(R.string.text_sms_send_success);
                startCountdown(sendCodeButton);
            }

            @Override
            public void setText(int code, String message) {
                sendCodeButton.setText(R.string.register_text_verify_code);
                sendCodeButton.setEnabled(true);
                ToastHelper.showWrong(message);
            }
        };
    }

    /**
     * The phone is captured here so that, on success, LoginManager gets the exact number that was
     * submitted.
     */
    protected TextBinder commitCallback(final String phone){
        return new TextBinder(){

            @Override
            public void reset() {
                LoginManager.getInstance().updatePhone(phone);
                closeProgressDialog();
                showBoundSuccess();
            }

            @Override
            public void setText(int code, String message) {
                closeProgressDialog();
                ToastHelper.showWrong(message);
            }
        };
    }

    /**
     * The first tick runs at once and shows 60, then one tick each second shows 59, 58 and so on.
     * On the tick where countdown is 0, the button is restored and the timer is cancelled. The
     * timer thread posts each tick to the UI thread because the button may only be changed there.
     */
    private void startCountdown(final Button sendCodeButton){
        countdown = 60;
        final Timer timer = new Timer();
        countdownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0){
                            sendCodeButton.setText(getString(R.string.register_text_verify_code));
                            sendCodeButton.setEnabled(true);
                            timer.cancel();
                        }else{
                            String codeOutput = String.format(getString(R.string.register_text_get_verify_code_again), countdown);
                            sendCodeButton.setText(codeOutput);
                        }
                        countdown--;
                    }
                });
            }
        }, 0/*延迟*/, 1000/*每次间隔时间*/);
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    protected boolean isPhoneValid(String phone){
        boolean      result;
        // Requires exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. For
        // example, "13812345678" passes and "12812345678" fails. The ^ and $ anchors make find()
        // match the whole string.
        Pattern      pattern = Pattern.compile("^[1](3|4|5|7|8)[0-9]{9}$");
        Matcher      matcher;

        if (StringUtils.isEmpty(phone)){
            ToastHelper.showWrongResource(R.string.register_error_phone_empty);
            result = false;
        }else{
            matcher =  pattern.matcher(phone);
            if (!matcher.find()){
                ToastHelper.showWrongResource(R.string.register_error_phone_wrong);
                result = false;
            }else{
                result = true;
            }
        }
        return result;
    }

    /**
     * Only checks that the code is not empty; the server checks whether it is correct.
     */
    protected boolean isCodeValid(String code){
        boolean result;

        if (StringUtils.isEmpty(code)){
            ToastHelper.showWrongResource(R.string.register_error_code_empty);
            result = false;
        }else{
            result = true;
        }

        return result;
    }

    /**
     * Checks run in this order: empty, contains a space, shorter than 6 characters. For example,
     * "ab c" is rejected for the space before its length is checked, so only one toast is shown.
     */
    protected boolean isPasswordValid(String password){
        boolean result;
        if ("".equals(password)){
            result = false;
            ToastHelper.showWrongResource(R.string.forgot_password_password_empty);
        }else if (password.contains(" ")){
            result = false;
            ToastHelper.showWrongResource(R.string.register_error_password_contain_space);
        }else if (password.length() < 6) {
            result = false;
            ToastHelper.showWrongResource(R.string.register_error_password_length_less);
        }else {
            result = true;
        }
        return result;
    }

    private void onCommitClick(){
        String phone = phoneEdit.getText().toString();
        String code  = codeEdit.getText().toString();
        if (isFormValid(phone, code)){
            showProgressDialog(getString(R.string.text_show_commit));
            bindPhone(phone, code);
        }
    }

    protected boolean isFormValid(String phone, String code){
        // The && short-circuits, so an invalid phone stops the code check and at most one error
        // toast appears.
        return isPhoneValid(phone) && isCodeValid(code);
    }

    protected void bindPhone(String phone, String code){
        AccountApi.bindPhone(LoginManager.getInstance().getUserId(), null, phone, code, commitCallback(phone));
    }

    private void showBoundSuccess(){
        // Swaps the form for the success panel on the same screen.
        boundLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

}
