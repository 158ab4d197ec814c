/*
 * Runs a three-step password recovery screen: step one sends an SMS code to a phone number and
 * checks phone plus code with the server, step two submits a new password, and step three logs in
 * with it. Each server call goes through AccountApi with a TextBinder whose reset() is handled as
 * the success path and setText(code, message) as the failure path. The fields phone and
 * newPassword are filled only on those success paths, so the login step depends on the first two
 * steps having succeeded in order. A one-second Timer counts down before the code can be requested
 * again, and is cancelled when the screen is destroyed.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelix.binder.TextBinder;
import com.obmelix.gold.R;
import com.obmelix.helper.AccountApi;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.helper.ToastHelper;
import com.dorvaro.LoginManager;
import com.obmelix.util.Md5Utils;
import com.obmelix.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles clicks for all four buttons through one onClick, dispatching on the view id; the three
 * setup layouts are swapped by visibility rather than by separate screens.
 */
public class ForgotPasswordActivity extends ProgressActivity implements View.OnClickListener {

    private EditText phoneEt;
    private EditText passwordEt;
    private EditText passwordConfirmEt;
    private EditText codeEt;

    private Button nextButton;
    private Button commitButton;
    private Button loginButton;
    private Button verifyCodeButton;
    private TextView serviceTextView;

    private View setup1Layout;
    private View setup2Layout;
    private View setup3Layout;

    /**
     * Seconds left before the code button is re-enabled; written and read only inside
     * runOnUiThread callbacks.
     */
    private int countdownSeconds;
    /**
     * Kept so onDestroy can stop a countdown that is still running.
     */
    private Timer countdownTimer;
    /**
     * Phone number confirmed by the server in step one; used by both the reset and login calls.
     */
    private String phone;
    /**
     * Password accepted by the server in step two; hashed with MD5 for the login call.
     */
    private String newPassword;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initView() {
        setup1Layout = findViewById(R.id.forgot_password_ll_setup1);
        setup2Layout = findViewById(R.id.forgot_password_ll_setup2);
        setup3Layout = findViewById(R.id.forgot_password_ll_setup3);
        phoneEt = (EditText) findViewById(R.id.forgot_password_et_phone);
        codeEt = (EditText) findViewById(R.id.forgot_password_et_verify_code);
        passwordEt = (EditText) findViewById(R.id.forgot_password_et_password);
        passwordConfirmEt = (EditText) findViewById(R.id.forgot_password_et_password2);
        verifyCodeButton = (Button) findViewById(R.id.forgot_password_bt_verify_code);
        nextButton = (Button) findViewById(R.id.forgot_password_bt_next);
        commitButton = (Button) findViewById(R.id.forgot_password_bt_commit);
        loginButton = (Button) findViewById(R.id.forgot_password_bt_login);
        serviceTextView = (TextView) findViewById(R.id.forgot_password_tv_service);

        verifyCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        String serviceTipsText = this.getString(R.string.forgot_password_text_service_tips);
        String serviceText = this.getString(R.string.forgot_password_text_service);

        // The clickable span covers only the service text, appended after the plain tips text, so
        // only that trailing part reacts to taps.
        SpannableString s = new SpannableString(serviceText);
        s.setSpan(new ServiceTermsSpan(), 0, serviceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        serviceTextView.setText(serviceTipsText);
        serviceTextView.append(s);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        serviceTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.forgot_password));
    }

    /**
     * Checks run in order and only the first failure is shown, e.g. "abc12" typed twice passes the
     * empty, match and space checks and fails on length 5 < 6.
     */
    private boolean validatePassword() {
        boolean check = false;

        String password = passwordEt.getText().toString();
        String password2 = passwordConfirmEt.getText().toString();

        if ("".equals(password)) {
            ToastHelper.showWrongResource(R.string.forgot_password_password_empty);
        } else if ("".equals(password2)) {
            ToastHelper.showWrongResource(R.string.forgot_password_password2_empty);
        } else if (!password.equals(password2)) {
            ToastHelper.showWrongResource(R.string.forgot_password_password_wrong);
        } else if (password.contains(" ")) {
            ToastHelper.showWrongResource(R.string.register_error_password_contain_space);
        } else if (password.length() < 6) {
            ToastHelper.showWrongResource(R.string.register_error_password_length_less);
        } else {
            check = true;
        }

        return check;
    }

    private boolean validateCode() {
        String verifyCode = codeEt.getText().toString();
        boolean check = !StringUtils.isEmpty(verifyCode);
        if (!check) {
            ToastHelper.showWrongResource(R.string.register_error_code_empty);
        }
        return check;
    }

    /**
     * Accepts exactly eleven digits starting with 1 whose second digit is 3, 4, 5, 7 or 8; a
     * number whose second digit is 6, or one with ten digits, is rejected.
     */
    private boolean validatePhone() {
        boolean check = false;
        String phone = phoneEt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastHelper.showWrongResource(R.string.register_error_phone_empty);
        } else {
            Pattern regex = Pattern.compile("^[1](3|4|5|7|8)[0-9]{9}$");
            Matcher m = regex.matcher(phone);
            check = m.find();
            if (!check) {
                ToastHelper.showWrongResource(R.string.register_error_phone_wrong);
            }
        }

        return check;
    }

    /**
     * The button is disabled before the request so repeated taps cannot send several codes; it is
     * re-enabled on failure or when the countdown ends.
     */
    private void sendVerifyCode() {
        String phone = phoneEt.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastHelper.showWrongResource(R.string.register_error_phone_empty);
        } else if (!validatePhone()) {
            ToastHelper.showWrongResource(R.string.register_error_phone_wrong);
        } else {
            verifyCodeButton.setText(R.string.register_text_wait);
            verifyCodeButton.setEnabled(false);
            AccountApi.requestFindPasswordCode(phone, new TextBinder() {

                @Override
                public void reset() {
                    ToastHelper.showDownResource(R.string.text_sms_send_success);
                    // The countdown starts only after the server reports the SMS as sent, so a
                    // failed request leaves the button usable at once.
                    startCountdown();
                }

                @Override
                public void setText(int code, String message) {
                    verifyCodeButton.setText(R.string.register_text_verify_code);
                    verifyCodeButton.setEnabled(true);
                    ToastHelper.showWrong(message);
                }
            });
        }
    }

    /**
     * Fires at once and then every 1000 ms; ticks show 60 down to 1, and the tick that sees 0
     * restores the button and cancels this timer. Each new countdown replaces countdownTimer, so
     * onDestroy cancels only the latest one.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        final Timer timer = new Timer();
        countdownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so button updates and the counter change
                // are posted to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (countdownSeconds <= 0) {
                            verifyCodeButton.setText(getString(R.string.register_text_verify_code));
                            verifyCodeButton.setEnabled(true);
                            timer.cancel();
                        } else {
                            String text = String.format(getString(R.string.register_text_get_verify_code_again),
                                    countdownSeconds);
                            verifyCodeButton.setText(text);
                        }
                        countdownSeconds--;
                    }
                });
            }
        }, 0L, 1000L);
    }


    /**
     * Both checks must pass before the request; validateCode is not evaluated when the phone is
     * invalid.
     */
    private void verifyPhoneAndCode() {
        if (validatePhone() && validateCode()) {
            final String phoneText = phoneEt.getText().toString();
            String code = codeEt.getText().toString();
            showProgressDialog(getString(R.string.text_show_commit));
            AccountApi.forgotPasswordVerify(phoneText, code, new TextBinder() {
                @Override
                public void reset() {
                    // Stores the phone only after the server accepts it, so later steps use the
                    // verified number even if the field is edited.
                    phone = phoneText;
                    closeProgressDialog();
                    setup1Layout.setVisibility(View.GONE);
                    setup2Layout.setVisibility(View.VISIBLE);
                    passwordEt.requestFocus();
                }

                @Override
                public void setText(int code, String message) {
                    closeProgressDialog();
                    ToastHelper.showWrong(message);
                }
            });
        }
    }

    private void submitNewPassword() {
        if (validatePassword()){
            showProgressDialog(getString(R.string.text_show_commit));
            final String password = passwordEt.getText().toString();
            // Uses the phone saved in step one, not the current text field.
            AccountApi.resetPassword(phone, password, new TextBinder() {
                @Override
                public void reset() {
                    // Saved here so the login step sends the same password the server just
                    // accepted.
                    newPassword = password;
                    closeProgressDialog();
                    setup2Layout.setVisibility(View.GONE);
                    setup3Layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void setText(int code, String message) {
                    closeProgressDialog();
                    ToastHelper.showWrong(message);
                }
            });
        }
    }

    /**
     * Logs in with the verified phone and the MD5 of the new password, then returns RESULT_OK to
     * the caller.
     */
    private void resetPassword() {
        LoginManager.getInstance().loginByUsername(phone, Md5Utils.md5(newPassword));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_password_bt_verify_code:
                sendVerifyCode();
                break;
            case R.id.forgot_password_bt_next:
                verifyPhoneAndCode();
                break;
            case R.id.forgot_password_bt_commit:
                submitNewPassword();
                break;
            case R.id.forgot_password_bt_login:
                resetPassword();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent successfully.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the service text in the btn_room_more_normal color without underline; tapping it opens
     * a live room for the service team from RoomDataHelper.
     */
    private class ServiceTermsSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            JoinRoomHelper.getInstance().startLiveRoom(ForgotPasswordActivity.this, RoomDataHelper.getInstance().getServiceTeam());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.btn_room_more_normal));
            ds.setUnderlineText(false);
        }
    }
}
