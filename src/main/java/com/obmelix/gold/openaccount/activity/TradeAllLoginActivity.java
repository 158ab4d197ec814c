/*
 * Screen for trade login and account opening. The user enters an id number and a phone number,
 * then requests an SMS code, which starts a 60-second countdown on the button. Once the code field
 * holds four or more characters, each edit sends a server check, and verifyCodeOk and
 * verifiedPhone are set only when that check succeeds for the current code. The login button
 * validates the inputs, requires a verified code for the current phone, and posts an account
 * query. OpenAccountRequest then reports back through onResult or onError, and the returned status
 * decides which screen opens next.
 */
package com.obmelix.gold.openaccount.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvaro.JJCJApplication;
import com.obmelix.callback.TextBinder;
import com.obmelix.callback.ViewActions;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoadingBaseActivity;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.PufaChongZhiActivity;
import com.obmelix.gold.openaccount.PufaKuaiOpenActivity;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.VolleyHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.helper.SmsHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.IdCardUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;
import com.zenratra.library.widget.EditTextWithClearBtn;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 此类描述的是：开户、交易登录操作
 * =====================================
 */
public class TradeAllLoginActivity extends LoadingBaseActivity implements ResultCallback {

    /**
     * The same tag serves as the log tag and as the Volley request tag.
     */
    private final String tag = getClass().getSimpleName();

    @Bind(R.id.trade_et_verify_code)
    EditText tradeEtVerifyCode;
    @Bind(R.id.trade_bt_verify_code)
    Button tradeBtVerifyCode;
    @Bind(R.id.tardeOpenAccount)
    TextView tardeOpenAccount;
    @Bind(R.id.et_trade_login_idno)
    EditTextWithClearBtn openaccountEtGovid;
    @Bind(R.id.et_trade_login_mobile)
    EditTextWithClearBtn registerEtPhone;

    /**
     * countdownSeconds is read and decremented only inside the Runnable that the timer posts to
     * the UI thread.
     */
    private int countdownSeconds;
    /**
     * This holds the latest timer so that onDestroy can cancel it.
     */
    private Timer countdownTimer;
    /**
     * idNo and phone are overwritten in submitQuery with the trimmed, upper-cased inputs before
     * the request is posted. onResult passes these stored values on rather than rereading the
     * fields, which clearInputs empties.
     */
    private String idNo = "110101199001010000";
    private String phone = "13900000000";
    /**
     * verifyCodeOk and verifiedPhone are reset on every edit of the code field. They are set
     * together only when the server confirms the code that is still in the field.
     */
    private boolean verifyCodeOk = false;
    private String verifiedPhone;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_trade_login_pufa;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.pufalogin_title));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer task from posting button updates after the activity is
        // destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Emptying the code field fires its TextWatcher, so clearing the inputs also resets the
     * verification flags.
     */
    private void clearInputs() {
        openaccountEtGovid.setText("");
        registerEtPhone.setText("");
        tradeEtVerifyCode.setText("");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.pufalogin_title);

        // 当修改验证码的时候，自动完成验证码的匹配
        tradeEtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit first drops the earlier verification, so a changed code must be confirmed
            // again.
            @Override
            public void afterTextChanged(Editable s) {
                String verifyNo = tradeEtVerifyCode.getText().toString();
                verifyCodeOk = false;
                verifiedPhone = null;

                // Each keystroke from the fourth character on sends a check. For example, typing a
                // six-digit code sends checks at lengths 4, 5 and 6.
                if (verifyNo != null && verifyNo.length() >= 4) {
                    // 当输入至少4位验证码的时候，向服务器发送请求验证短信
                    verifyCode(verifyNo);
                }
            }
        });
    }

    /**
     * The phone is captured when the request is sent, so verifiedPhone records the number the
     * server checked and not a later edit.
     */
    private void verifyCode(final String regObj) {
        final String checkedPhone = registerEtPhone.getText().toString().trim();
        String url = ApiUrls.getCheckSmsCodeUrl(checkedPhone, regObj);
        VolleyHelper.getInstance().request(url, null, tag, new TextBinder() {
            @Override
            public void bind(Object obj) {
                Logger.d(tag, "checkPufaVerifyCode=" + obj);

                JSONObject json = (JSONObject) obj;
                if (json != null) {
                    try {
                        // Responses can arrive out of order. If a check for "1234" returns after
                        // the field has become "12345", regObj no longer matches the field and the
                        // result is ignored.
                        if ("ok".equals(json.getString("data"))
                                && regObj.equals(tradeEtVerifyCode.getText().toString())) {
                            verifyCodeOk = true;
                            verifiedPhone = checkedPhone;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed check is only logged, and the user can still edit the code to try again.
            @Override
            public void bindText(int code, String text) {
                Logger.d(tag, "error message=" + text);
            }
        });
    }


    /**
     * 检查id号码是否合法
     */
    private boolean checkIdNo() {
        // The do/while(false) lets each failed check show its toast and break out with ret still
        // false.
        boolean ret = false;

        do {
            // The empty check comes first so that an empty field gets its own message instead of
            // the format error.
            if (com.zenratra.library.util.StringUtils.isEmpty((Object) openaccountEtGovid.getText().toString())) {
                ToastUtil.showWrongToast(R.string.openaccount_error_idno_empty);
                break;
            }

            if (!IdCardUtil.isValidIdCard(openaccountEtGovid.getText().toString())) {
                ToastUtil.showWrongToast(R.string.register_error_idno_wrong);
                break;
            }

            // 正确的身份证号
            ret = true;
        } while (false);
        return ret;
    }

    private boolean checkPhoneInput() {
        boolean ret;
        // The raw text is checked without trimming, and the anchored pattern rejects leading or
        // trailing spaces.
        String phone = registerEtPhone.getText().toString();

        ret = checkPhoneFormat(phone);

        return ret;
    }

    private boolean checkPhoneFormat(String phone) {

        boolean ret = false;

        do {
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.showWrongToast(R.string.register_error_phone_empty);
                break;
            }

            // The pattern needs exactly 11 digits, starting with 1 and with 3, 4, 5, 7 or 8
            // second. For example, 13800000000 passes, 16800000000 fails on the second digit, and
            // a 10-digit number fails on length.
            Pattern p = Pattern.compile("^[1](3|4|5|7|8)[0-9]{9}$");
            Matcher m = p.matcher(phone);
            if (!m.find()) {
                ToastUtil.showWrongToast(R.string.register_error_phone_wrong);
                break;
            }

            ret = true;
        } while (false);
        return ret;
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        String phone = registerEtPhone.getText().toString();

        do {
            // checkPhoneFormat repeats this empty check. Because this branch breaks first, only
            // one toast appears.
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.showWrongToast(R.string.register_error_phone_empty);
                break;
            }

            if (!checkPhoneFormat(phone)) {
                break;
            }

            // The button is disabled before sending, so it cannot be pressed again while the
            // request is out. A failure re-enables it, and success leaves it disabled until the
            // countdown ends.
            tradeBtVerifyCode.setEnabled(false);
            tradeBtVerifyCode.setText(R.string.register_text_wait);
            SmsHelper.sendVerifyCode(phone, new ViewActions() {

                @Override
                public void setText(int code, String text) {
                    tradeBtVerifyCode.setEnabled(true);
                    tradeBtVerifyCode.setText(R.string.register_text_verify_code);
                    Logger.d(tag, "Error message=" + text);
                    ToastUtil.showWrongToast(text);
                }

                @Override
                public void clear() {
                    ToastUtil.showDownToast(R.string.text_sms_send_success);
                    // 发送验证码一分钟倒计时
                    startCountdown();
                }
            });
        } while (false);

    }

    /**
     * 开始短信验证码的倒计时
     */
    private void startCountdown() {
        // The timer fires at once and then every 1000 ms. The ticks at 0 to 59 seconds show 60
        // down to 1. At the 60-second tick the count is 0, so the label is restored, the button is
        // enabled and the timer is cancelled.
        countdownSeconds = 60;
        // 定时器
        final Timer timer = new Timer();
        // The field is set before scheduling, so onDestroy can cancel the timer even before its
        // first tick.
        countdownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 修改按钮上数字
                        if (countdownSeconds <= 0) {
                            tradeBtVerifyCode.setText(getString(R.string.register_text_verify_code));
                            tradeBtVerifyCode.setEnabled(true);
                            // The local timer is cancelled, so the field is not needed here.
                            timer.cancel();
                        } else {
                            String secondsNotice = String.format(
                                    getString(R.string.register_text_get_verify_code_again), countdownSeconds);
                            tradeBtVerifyCode.setText(secondsNotice);
                        }

                        // 秒数自动递减
                        countdownSeconds -= 1;
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * The progress dialog is closed for any result. Only a PufaLoginModel is handled, and its
     * invite code is saved on the application before the status check. "00" opens recharge, "01"
     * opens the signing screen and "02" logs into MainActivity, and each branch clears the inputs
     * and finishes. Any other status leaves the screen open with its inputs intact.
     */
    @Override
    public void onResult(Object data, String tag) {
        closeProgressDialog();

        if (data != null && data instanceof PufaLoginModel) {

            PufaLoginModel mCapitalSummaryModel = (PufaLoginModel) data;

            if (mCapitalSummaryModel != null) {
                ((JJCJApplication) getApplication()).setmInviteCode(mCapitalSummaryModel.getInviteCode());

                if ("00".equals(mCapitalSummaryModel.getStatus())) {
                    // 充值接口  直接充值
                    PufaChongZhiActivity.start(this, idNo, phone);

                    // 清除以前输入内容
                    clearInputs();

                    finish();

                } else if ("01".equals(mCapitalSummaryModel.getStatus())) {
                    // 去签署黄金申请书
                    PufaGotoSignActivity.start(this, idNo, phone, mCapitalSummaryModel.getInviteCode(),
                            getString(R.string.pufatrade_goldsign_title));

                    // 清除以前输入内容
                    clearInputs();

                    finish();

                } else if ("02".equals(mCapitalSummaryModel.getStatus())) {
                    // 黄金积金户存在   交易登陆
                    MainActivity.startWithLogin(this, 5, mCapitalSummaryModel);

                    // 清除以前输入内容
                    clearInputs();

                    finish();
                }
            }
        }
    }

    /**
     * Errors close the progress dialog and show the server message, and the inputs are kept so the
     * user can retry.
     */
    @Override
    public void onError(String message, String tag) {
        closeProgressDialog();
        ToastUtil.showWrongToast(message);
    }

    /**
     * 查询帐户信息
     */
    private void submitQuery() {
        // Because of &&, the phone is not checked when the id number fails, so only one toast
        // appears.
        try {
            if (checkIdNo() && checkPhoneInput()) {
                // Submission is refused unless the code was verified for the exact trimmed phone
                // now in the field. Changing the number after verification blocks it.
                if (!verifyCodeOk || verifiedPhone == null
                        || !verifiedPhone.equals(registerEtPhone.getText().toString().trim())) {
                    ToastUtil.showWrongToast("请输入正确的短信验证码");
                    return;
                }
                showProgressDialog(getString(R.string.openaccount_loading_submit));
                OpenAccountRequest request = new OpenAccountRequest(this);
                // Every "%2F" in the built body is turned back into "/".
                String json = OpenAccountJsonBuilder.buildEmptyJson().replaceAll("%2F", "/");
                // Upper-casing turns a lowercase x at the end of an id number into X.
                idNo = openaccountEtGovid.getText().toString().trim().toUpperCase();
                phone = registerEtPhone.getText().toString().trim();
                // The id number and phone go into the query string as the idno and userid
                // parameters.
                String url = ApiUrls.accountInfoUrl + "idno=" + idNo + "&userid=" + phone;
                Logger.d(tag, "url=" + url);
                if (json != null && json.length() > 0) {
                    // The model class is passed so that the response reaches onResult as a
                    // PufaLoginModel.
                    request.postJsonAutoTag(url, json, PufaLoginModel.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openInviteCode() {
        // The invite code link opens the live room that RoomDataHelper returns from get10000Room.
        JoinRoomHelper.getInstance().startLiveRoom(this, RoomDataHelper.getInstance().get10000Room());
    }

    @OnClick({
            R.id.tv_trade_login_forget,
            R.id.btn_trade_login,
            R.id.trade_bt_verify_code,
            R.id.tv_trade_login_invitecode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_trade_login_forget:
                // 去开户
                PufaKuaiOpenActivity.start(this);
                break;

            case R.id.btn_trade_login:
                submitQuery();
                break;

            // 获取短信验证码
            case R.id.trade_bt_verify_code:
                requestVerifyCode();
                break;

            case R.id.tv_trade_login_invitecode:
                openInviteCode();
                break;
        }
    }
}
