/*
 * Registers a new account in one of two modes: phone mode (nickname, phone number, SMS
 * verification code, password) or username mode (username and password). Clicks route through
 * onClick to sendVerifyCode, submitRegister or toggleRegisterMode, and isPhoneMode decides which
 * fields each validator and the submit step read. Validators show a toast on the first rule that
 * fails and return false. A code request that succeeds starts a 60-second countdown on a Timer
 * whose ticks run on the UI thread, and onDestroy cancels it. On successful registration the
 * account is logged in with the MD5 of the password, RESULT_OK is set and the screen closes.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvaro.LoginManager;
import com.obmelix.binder.TextBinder;
import com.obmelix.gold.R;
import com.obmelix.helper.AccountApi;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.ToastHelper;
import com.obmelix.util.Md5Utils;
import com.obmelix.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends ProgressActivity implements View.OnClickListener {
    /**
     * Starts true, matching the phone layout; only toggleRegisterMode flips it, and every
     * validator and submitRegister branch on it.
     */
    private boolean isPhoneMode = true;

    private View registerLayout;
    private EditText phoneEditText;
    private EditText usernameEditText;
    private EditText nicknameEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private Button registerButton;
    private TextView switchModeTextView;
    private View phoneRegisterLayout, usernameRegisterLayout;
    private Button verifyCodeButton;
    private EditText verifyCodeEditText;
    private CheckBox licenseCheckBox;
    private TextView licenseTextView;

    /**
     * Seconds left before the code button is re-enabled; read and decremented only inside the
     * countdown's UI-thread runnable.
     */
    private int countdownSeconds;
    /**
     * Kept so onDestroy can cancel a countdown that is still running when the screen goes away.
     */
    private Timer countdownTimer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        registerLayout = findViewById(R.id.register_ll_register);
        phoneRegisterLayout = findViewById(R.id.register_ll_phone_register);
        usernameRegisterLayout = findViewById(R.id.register_ll_username_register);
        switchModeTextView = (TextView) findViewById(R.id.register_tv_username_register);
        phoneEditText = (EditText) findViewById(R.id.register_et_phone);
        usernameEditText = (EditText) findViewById(R.id.register_et_username);
        nicknameEditText = (EditText) findViewById(R.id.register_et_nickname);
        passwordEditText = (EditText) findViewById(R.id.register_et_password);
        confirmPasswordEditText = (EditText) findViewById(R.id.register_et_password2);
        licenseCheckBox = (CheckBox) findViewById(R.id.register_cb_license);
        licenseTextView = (TextView) findViewById(R.id.register_tv_license);
        verifyCodeEditText = (EditText) findViewById(R.id.register_et_verify_code);
        verifyCodeButton = (Button) findViewById(R.id.register_bt_verify_code);
        registerButton = (Button) findViewById(R.id.register_bt_register);

        // Without LinkMovementMethod the URL spans appended below would be drawn but would not
        // respond to taps.
        licenseTextView.setMovementMethod(LinkMovementMethod.getInstance());
        String user_license = getString(R.string.register_user_license);
        String privacy_license = getString(R.string.register_privacy_license);

        SpannableString user_license_span = new SpannableString(user_license);
        // Each span covers its whole string, so the full label text is tappable and opens the
        // given address.
        user_license_span.setSpan(new NoUnderlineUrlSpan(ApiUrls.getPrivacyUrl()),
                0, user_license.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString privacy_license_span = new SpannableString(privacy_license);
        privacy_license_span.setSpan(new NoUnderlineUrlSpan(ApiUrls.getUserAgreementUrl()),
                0, privacy_license.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        licenseTextView.setText(getString(R.string.register_agree));
        licenseTextView.append(user_license_span);
        licenseTextView.append(getString(R.string.register_and));
        licenseTextView.append(privacy_license_span);
        licenseTextView.setLongClickable(false);

        // Agreement starts checked; submitRegister refuses to send if the user unchecks it.
        licenseCheckBox.setChecked(true);

        registerButton.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        switchModeTextView.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.mobile_register));
    }

    /**
     * A nickname is only required in phone mode; in username mode this check always passes.
     */
    private boolean isNicknameValid() {
        return !isPhoneMode || isNicknameNotEmpty(nicknameEditText.getText().toString());
    }

    /**
     * Checks the phone field in phone mode and the username field otherwise; the chosen helper
     * shows its own error toast.
     */
    private boolean isAccountValid() {
        return isPhoneMode ? isPhoneValid(phoneEditText.getText().toString())
                : isUsernameValid(usernameEditText.getText().toString());
    }

    /**
     * Reads the password from the field the current mode uses, then applies three rules in order:
     * not empty, no space, at least 6 characters. For example "abc 12345" fails on the space
     * before length is checked, and "abc12" fails on length.
     */
    private boolean isPasswordValid() {
        String password;

        if (isPhoneMode) {
            password = confirmPasswordEditText.getText().toString();
        } else {
            password = passwordEditText.getText().toString();
        }

        boolean valid = false;

        if ("".equals(password)) {
            ToastHelper.showWrongResource(R.string.register_error_password_empty);

        } else if (password.contains(" ")) {
            ToastHelper.showWrongResource(R.string.register_error_password_contain_space);

        } else if (password.length() < 6) {
            ToastHelper.showWrongResource(R.string.register_error_password_length_less);

        } else {
            valid = true;
        }

        return valid;
    }

    private boolean isVerifyCodeValid() {
        boolean valid;

        if (StringUtils.isEmpty(verifyCodeEditText.getText().toString())) {
            ToastHelper.showWrongResource(R.string.register_error_code_empty);
            valid = false;

        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Rules run in order and stop at the first failure: non-empty, at least 6 characters, not all
     * digits, first character a letter. For example "123456" is rejected as all digits, "1abcde"
     * passes that rule but fails the letter check, and "abc123" passes.
     */
    private boolean isUsernameValid(String username) {
        boolean valid = false;

        if (StringUtils.isEmpty(username)) {
            ToastHelper.showWrongResource(R.string.register_error_username_empty);

        } else if (username.length() < 6) {
            ToastHelper.showWrongResource(R.string.register_error_username_length_less);

        } else if (StringUtils.isNumeric(username)) {
            ToastHelper.showWrongResource(R.string.register_error_username_allnumber);

        } else {
            // With find() and the ^ anchor this only checks that the name begins with an ASCII
            // letter; later characters are not constrained here.
            String regEx1 = "^[a-zA-Z]+";
            Pattern pattern = Pattern.compile(regEx1);
            Matcher matcher = pattern.matcher(username);
            boolean isValid = matcher.find();
            if (!isValid) {
                ToastHelper.showWrongResource(R.string.register_error_username_wrong);

            } else {
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Only checks for emptiness; used for the nickname in phone mode.
     */
    private boolean isNicknameNotEmpty(String nickname) {
        boolean valid;

        if (StringUtils.isEmpty(nickname)) {
            ToastHelper.showWrongResource(R.string.register_error_username_empty);
            valid = false;

        } else {
            valid = true;
        }

        return valid;
    }

    private boolean isPhoneValid(String phone) {
        boolean valid = false;
        if (StringUtils.isEmpty(phone)) {
            ToastHelper.showWrongResource(R.string.register_error_phone_empty);

        } else {
            // Matches exactly 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits. For
            // example 13812345678 matches, while 12812345678 or a 10-digit number does not.
            String regEx1 = "^[1](3|4|5|7|8)[0-9]{9}$";
            Pattern pattern = Pattern.compile(regEx1);
            Matcher matcher = pattern.matcher(phone);
            boolean isValid = matcher.find();
            if (!isValid) {
                ToastHelper.showWrongResource(R.string.register_error_phone_wrong);

            } else {
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Validates the phone field before asking the server for an SMS code; nothing is sent on
     * invalid input.
     */
    private void sendVerifyCode() {
        String phone = phoneEditText.getText().toString();

        if (StringUtils.isEmpty(phone)) {
            ToastHelper.showWrongResource(R.string.register_error_phone_empty);

        } else if (isPhoneValid(phone)) {
            // The button is disabled before the request so repeated taps cannot ask for a second
            // code while one is pending. The failure callback re-enables it, and the countdown
            // does so on success.
            verifyCodeButton.setEnabled(false);
            verifyCodeButton.setText(R.string.register_text_wait);
            // reset is handled as the success path (sent toast, then countdown). setText is the
            // failure path, which restores the button and shows the server message.
            AccountApi.requestRegisterCode(phone, new TextBinder() {
                @Override
                public void reset() {
                    ToastHelper.showDownResource(R.string.text_sms_send_success);
                    startCountdown();
                }

                @Override
                public void setText(int code, String message) {
                    verifyCodeButton.setEnabled(true);
                    verifyCodeButton.setText(R.string.register_text_verify_code);
                    ToastHelper.showWrong(message);
                }
            });
        }

    }

    /**
     * Resets the counter to 60 and schedules a task with no delay and a 1000 ms period, so the
     * label updates at once and then every second. Each tick is posted to the UI thread because
     * the Timer runs its task on its own background thread, which must not touch views.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        final Timer timer = new Timer();
        countdownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: the first 60 ticks show 60, 59, ... 1. On the 61st tick, about 60
                        // seconds in, the counter is 0, so the button text and enabled state are
                        // restored and the captured timer stops itself.
                        if (countdownSeconds <= 0) {
                            verifyCodeButton.setText(getString(R.string.register_text_verify_code));
                            verifyCodeButton.setEnabled(true);
                            timer.cancel();

                        } else {
                            String text = String.format(
                                    getString(R.string.register_text_get_verify_code_again),
                                    countdownSeconds
                            );
                            verifyCodeButton.setText(text);
                        }

                        // Runs after both branches, so the counter ends at -1 once the timer is
                        // cancelled; the next startCountdown resets it.
                        countdownSeconds--;
                    }
                });
            }
        }, 0, 1000);
    }

    private void submitRegister() {
        // The validators run left to right and short-circuit, so only the first failing rule shows
        // a toast. Each one already shows its own message, which is why this branch is empty. The
        // code check is skipped in username mode.
        if (!isNicknameValid()
                || !isAccountValid()
                || !isPasswordValid()
                || (isPhoneMode && !isVerifyCodeValid())) {
        } else if (!licenseCheckBox.isChecked()) {
            ToastHelper.showWrongResource(R.string.register_error_license_disagree);

        } else {
            // In username mode nickname and code stay null and are passed to the server as null.
            String nickname = null, account = null, password = null, code = null;

            if (isPhoneMode) {
                nickname = nicknameEditText.getText().toString();
                account = phoneEditText.getText().toString();
                password = confirmPasswordEditText.getText().toString();
                code = verifyCodeEditText.getText().toString();
            } else {
                account = usernameEditText.getText().toString();
                password = passwordEditText.getText().toString();
            }

            showProgressDialog(getString(R.string.register_show_registering));

            // Final copies let the anonymous callback below capture the submitted credentials.
            final String savedAccount = account;
            final String savedPassword = password;

            // Both callbacks close the progress dialog first, so it never stays up after the
            // request ends; only reset logs in and finishes.
            AccountApi.register(nickname, account, password, code, new TextBinder() {
                @Override
                public void reset() {
                    closeProgressDialog();
                    saveAccountAndFinish(savedAccount, savedPassword);
                    ToastHelper.showDown(getString(R.string.register_text_success));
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
     * Logs in with the new account, passing the password through Md5Utils.md5 rather than as
     * typed, then returns RESULT_OK to the caller and closes.
     */
    private void saveAccountAndFinish(String account, String password) {
        LoginManager.getInstance().loginByUsername(account, Md5Utils.md5(password));
        setResult(RESULT_OK);
        this.finish();
    }

    /**
     * Swaps which input layout is visible and sets the switch label to name the mode the user can
     * go to next. The flag is flipped last, so the branches read the old mode.
     */
    private void toggleRegisterMode() {
        if (isPhoneMode) {
            switchModeTextView.setText(R.string.register_text_phone_register);
            phoneRegisterLayout.setVisibility(View.GONE);
            usernameRegisterLayout.setVisibility(View.VISIBLE);
            usernameEditText.requestFocus();

        } else {
            switchModeTextView.setText(R.string.register_text_username_register);
            phoneRegisterLayout.setVisibility(View.VISIBLE);
            usernameRegisterLayout.setVisibility(View.GONE);
        }

        isPhoneMode = !isPhoneMode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_bt_verify_code:
                sendVerifyCode();
                break;

            case R.id.register_bt_register:
                submitRegister();
                break;

            case R.id.register_tv_username_register:
                toggleRegisterMode();
                break;

            default:
                break;
        }
    }

    /**
     * Cancelling the Timer stops further ticks from posting UI updates to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Link span that keeps URLSpan click behavior but draws in the app's color without an
     * underline; as an inner class it can read the activity's resources.
     */
    private class NoUnderlineUrlSpan extends URLSpan {

        public NoUnderlineUrlSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Color and underline are set after super.updateDrawState so they override the default
            // link color and underline that the base call applies.
            ds.setColor(getResources().getColor(R.color.btn_room_more_normal));
            ds.setUnderlineText(false);
        }
    }
}
