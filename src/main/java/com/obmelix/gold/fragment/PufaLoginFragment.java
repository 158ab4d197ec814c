/*
 * Drives a trading login screen with two modes, chosen from a channel picker. In the first mode,
 * the user enters an ID number and a phone number and confirms an SMS code, then submits an
 * account-info request whose status code routes to a top-up screen, a signing screen or the main
 * screen. In the second mode, the same two fields hold a trading code and a password, which go to
 * LoginPresenter. channelIndex is shared state: onClick, refreshForChannel and initView branch on
 * it to relabel the fields. verifyCodeOk and verifiedPhone connect the asynchronous code check to
 * the later submit check.
 */
package com.obmelix.gold.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.obmelix.AppSession;
import com.dorvaro.JJCJApplication;
import com.obmelix.callback.TextBinder;
import com.obmelix.callback.ViewActions;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.OpenAccountActivity;
import com.obmelix.gold.contract.LoginPresenter;
import com.obmelix.gold.model.PufaAccountChannelModel;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.PufaChongZhiActivity;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;
import com.obmelix.gold.openaccount.activity.PufaGotoSignActivity;
import com.obmelix.gold.openaccount.adapter.TradeChannelAdapter;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.PickerHelper;
import com.obmelix.helper.VolleyHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.helper.SettingsStore;
import com.obmelix.helper.SmsHelper;
import com.obmelix.helper.ToastUtil;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseEvent;
import com.obmelix.model.BaseModel;
import com.obmelix.util.IdCardUtil;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;
import com.zenratra.library.widget.EditTextWithClearBtn;
import com.obmelix.view.EditTextLayout;
import com.obmelix.view.dialog.DialogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ResultCallback so that OpenAccountRequest can report the account-info response back
 * through onResult and onError.
 */
public class PufaLoginFragment extends BaseFragment implements ResultCallback {

    @Bind(R.id.trade_et_verify_code)
    EditText tradeEtVerifyCode;
    @Bind(R.id.trade_bt_verify_code)
    Button tradeBtVerifyCode;
    @Bind(R.id.tardeOpenAccount)
    TextView tardeOpenAccount;
    @Bind(R.id.et_trade_channel)
    EditText tradeEtChannel;
    @Bind(R.id.et_trade_login_idno)
    EditTextWithClearBtn openaccountEtGovid;
    @Bind(R.id.et_trade_login_mobile)
    EditTextWithClearBtn registerEtPhone;
    @Bind(R.id.verifyLayout)
    EditTextLayout verifyLayout;
    @Bind(R.id.tx_trade_second)
    TextView mSecondTextView;
    @Bind(R.id.tx_trade_first)
    TextView mFirstTextView;
    @Bind(R.id.tv_trade_login_invitecode)
    TextView mInviteCodeTx;
    @Bind(R.id.verifyTx)
    TextView verifyTx;

    /**
     * Used both as the log tag and as the request tag passed to VolleyHelper.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * These values are replaced with the typed inputs in submitOpenAccount before the request is
     * sent, and onResult passes them on to the next screen.
     */
    private String idNo = "110101199001010000";
    private String phone = "13800000000";
    /**
     * Set to true only by a successful code check; every edit of the code field resets it to
     * false.
     */
    private boolean verifyCodeOk = false;
    /**
     * Records the phone number the code was checked against, so that editing the phone afterwards
     * invalidates the check.
     */
    private String verifiedPhone = null;

    /**
     * The base channel list shown in the picker. Picker mode 0 is the first entry, mode 1 is the
     * fourth, and the other entries give mode -1.
     */
    private String[] bankNames = new String[]{"浦发银行", "平安银行", "宁波通商银行", "广西金融电子结算中心"};
    /**
     * Seconds left before the SMS button is re-enabled. It is only read and changed on the UI
     * thread, inside runOnUiThread.
     */
    private int countdown;
    /**
     * 0 is the SMS-verified account mode, 1 is the password login mode, and -1 is any other
     * channel; with -1 the login and invite-code taps do nothing.
     */
    private int channelIndex = 0;
    private TradeChannelAdapter channelAdapter;
    /**
     * A mutable copy of bankNames, so that loadChannels can drop the channels the server hides
     * without touching the base array.
     */
    private ArrayList<String> channelNames;
    private LoginPresenter presenter;

    public PufaLoginFragment() {
        // Created in the constructor and released in onDestroy through unregister.
        presenter = new LoginPresenter();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_trade_login_pufa;
    }

    @Override
    protected void initView() {
        // Fields must be bound here before anything touches them, because initData and
        // refreshForChannel use them directly.
        ButterKnife.bind(this, this.getContentView());

        // Sets the starting input type for the default mode 0, where the second field is a phone
        // number. Letter spacing needs API 21, so older devices just keep the default spacing.
        if (channelIndex == 0) {
            this.registerEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSecondTextView.setLetterSpacing(0.4f);
                verifyTx.setLetterSpacing(0.4f);
            }
        } else if (channelIndex == 1) {
            this.registerEtPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSecondTextView.setLetterSpacing(0.05f);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is why the event handler checks registerEtPhone
        // for null before using it.
        ButterKnife.unbind(this);
        presenter.unregister();
    }

    private void clearInputs() {
        this.openaccountEtGovid.setText("");
        this.registerEtPhone.setText("");
        this.tradeEtVerifyCode.setText("");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Builds the picker list before loadChannels starts, so its success callback always has a
        // list to prune.
        channelNames = new ArrayList<>();
        for (int i = 0; i < bankNames.length; i++) {
            channelNames.add(bankNames[i]);
        }

        loadChannels();

        tradeEtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCodeOk = false;
                String verifyCode = tradeEtVerifyCode.getText().toString();
                if ((verifyCode != null) && (verifyCode.length() >= 4)) {
                    verifyPufaCode(verifyCode);
                }
            }
        });
    }

    private void verifyPufaCode(final String verifyCode) {
        // The phone is captured when the request is sent, so verifiedPhone records the number that
        // was actually checked, even if the field changes while the request is in flight.
        final String mobile = registerEtPhone.getText().toString().trim();
        String verifyCodeUrl = ApiUrls.getCheckSmsCodeUrl(mobile, verifyCode);
        VolleyHelper.getInstance().sendRequest(verifyCodeUrl, null, tag, new TextBinder() {
            @Override
            public void bind(Object data) {
                Logger.d(tag, "checkPufaVerifyCode=" + data);
                JSONObject json = (JSONObject) data;
                if (json != null) {
                    try {
                        String status = json.getString("data");
                        // A response counts only if the server says "ok" and the field still holds
                        // the code that was sent. A late answer for "1234" after the user has
                        // typed "12345" is therefore ignored.
                        if ("ok".equals(status) && tradeEtVerifyCode != null && verifyCode.equals(tradeEtVerifyCode.getText().toString())) {
                            verifyCodeOk = true;
                            verifiedPhone = mobile;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void bindText(int type, String errorString) {
                Logger.d(tag, "error message=" + errorString);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        // For the data event, the phone field is cleared (it may be unbound already, hence the
        // null check) and the trade activity is opened.
        if (event.getEvent() == BusEvents.EVENT_DATA) {
            if (this.registerEtPhone != null) {
                this.registerEtPhone.setText("");
            }
            GuangxiTradeActivity.start(getContext());
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // If the field is non-empty, checkPhone shows its own error toast when the format is
        // wrong, so nothing further is needed on that path.
        String mobile = this.registerEtPhone.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.showWrongToast(R.string.register_error_phone_empty);
        } else if (checkPhone(mobile)) {
            // Disabling the button before the request blocks repeat sends. The failure callback
            // re-enables it, and on success the countdown re-enables it.
            this.tradeBtVerifyCode.setEnabled(false);
            this.tradeBtVerifyCode.setText(R.string.register_text_wait);

            SmsHelper.sendSmsCode(mobile, new ViewActions() {
                @Override
                public void clear() {
                    ToastUtil.showDownToast(R.string.text_sms_send_success);
                    startCountdown();
                }

                @Override
                public void setText(int type, String text) {
                    tradeBtVerifyCode.setEnabled(true);
                    tradeBtVerifyCode.setText(R.string.register_text_verify_code);
                    Logger.d(tag, "Error message=" + text);
                    ToastUtil.showWrongToast(text);
                }
            });
        }
    }

    /**
     * 验证码倒计时刷新页面
     */
    private void startCountdown() {
        // If the fragment is no longer on screen, no timer is started.
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // With a period of 1000 ms and no delay, the first tick shows 60 and the tick about 59 s
        // later shows 1. The tick after that sees 0, restores the label, enables the button and
        // cancels the timer.
        countdown = 60;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so it stops once the fragment has no activity
                // and only changes views through runOnUiThread.
                if (getActivity() == null) {
                    timer.cancel();
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown <= 0) {
                            tradeBtVerifyCode.setText(getString(R.string.register_text_verify_code));
                            tradeBtVerifyCode.setEnabled(true);
                            timer.cancel();
                        } else {
                            String ago = String.format(getString(R.string.register_text_get_verify_code_again), countdown);
                            tradeBtVerifyCode.setText(ago);
                        }
                        countdown--;
                    }
                });
            }
        }, 0, 1000);

    }

    @Override
    public void onResult(Object result, String requestCode) {
        // The loading dialog is dismissed before the checks, so it also closes when the fragment
        // is gone or the result has an unexpected type.
        dismissLoading();
        if (!isDetached() && !isHidden() && getActivity() != null && !getActivity().isFinishing() && result != null && result instanceof PufaLoginModel) {
            PufaLoginModel resultModel = (PufaLoginModel) result;
            if (resultModel != null) {
                ((JJCJApplication) getActivity().getApplication()).setmInviteCode(resultModel.getInviteCode());//保存交易邀请码
                // Status "00" opens top-up and "01" opens signing, and both close this activity.
                // "02" opens the main screen on tab 5 with entrust tab 1 selected, but leaves this
                // activity open. Any other status does nothing beyond saving the invite code.
                if ("00".equals(resultModel.getStatus())) {
                    PufaChongZhiActivity.start(getContext(), idNo, phone);
                    clearInputs();
                    this.getActivity().finish();
                } else if ("01".equals(resultModel.getStatus())) {
                    PufaGotoSignActivity.start(getContext(), idNo, phone, resultModel.getInviteCode(), this.getString(R.string.pufatrade_goldsign_title));//签约
                    clearInputs();
                    this.getActivity().finish();
                } else if ("02".equals(resultModel.getStatus())) {
                    EntrustTabs.selectedTab = 1;
                    MainActivity.startWithLogin(getContext(), 5, resultModel);
                    clearInputs();
                }
            }
        }
    }

    /**
     * 失败
     */
    @Override
    public void onError(String msg, String requestCode) {
        dismissLoading();
        ToastUtil.showWrongToast(msg);
    }

    /**
     * 密码登录
     */
    private void loginWithPassword() {
        // In password mode the ID field holds the trading code and the phone field holds the
        // password, which is why the input type was switched to a hidden password.
        String id = this.openaccountEtGovid.getText().toString();
        String pwd = this.registerEtPhone.getText().toString();
        if (StringUtils.isEmpty(id) || id.equals("")) {
            ToastUtil.showWrongToast(getString(R.string.tip_input_trade_id));
        } else if (StringUtils.isEmpty(pwd) || pwd.equals("")) {
            ToastUtil.showWrongToast(getString(R.string.tip_input_trade_pwd));
        } else {
            presenter.login(getActivity(), id, pwd);
        }
    }

    /**
     * 提交信息
     */
    private void submitOpenAccount() {
        try {
            // Short-circuit order: only the first failing check shows its toast. In test mode the
            // SMS code check is skipped entirely.
            if (checkIdNo() && isPhoneValid() && (ApiUrls.testMode ? true : checkVerifyCodeOk())) {
                showLoading(getString(R.string.openaccount_loading_submit));

                OpenAccountRequest accountRequest = new OpenAccountRequest(this);
                // The request body is built empty, with every "%2F" in it turned back into "/".
                // The actual identity is sent in the URL query below.
                String json = OpenAccountJsonBuilder.buildEmptyJson().replaceAll("%2F", "/");

                // Uppercasing turns a trailing lowercase x in an ID number into X. These fields
                // are then reused by onResult for the next screen.
                idNo = this.openaccountEtGovid.getText().toString().trim().toUpperCase();
                phone = this.registerEtPhone.getText().toString().trim();
                String registerUrl = ApiUrls.accountInfoUrl + "idno=" + idNo + "&userid=" + phone;

                Logger.d(tag, "url=" + registerUrl);

                if ((json != null) && (json.length() > 0)) {
                    // The request code "10019" is passed back to onResult and onError by
                    // OpenAccountRequest.
                    accountRequest.postJson(registerUrl, json, PufaLoginModel.class, "10019");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证身份证
     */
    private boolean checkIdNo() {
        boolean result = false;
        // Each branch shows its own toast and leaves the result false, so callers only need the
        // returned boolean.
        if (com.zenratra.library.util.StringUtils.isEmpty((Object) this.openaccountEtGovid.getText().toString())) {
            ToastUtil.showWrongToast(R.string.openaccount_error_idno_empty);
        } else if (!IdCardUtil.isValidIdCard(this.openaccountEtGovid.getText().toString())) {
            ToastUtil.showWrongToast(R.string.register_error_idno_wrong);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 验证手机号
     */
    private boolean isPhoneValid() {
        String phone = this.registerEtPhone.getText().toString();
        return checkPhone(phone);
    }

    private boolean checkPhone(String phone) {
        boolean result = false;
        // Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. So
        // "13912345678" passes, while "16912345678" and the 10-digit "1391234567" fail.
        String check = "^[1](3|4|5|7|8)[0-9]{9}$";  // 验证手机号
        Pattern regex = Pattern.compile(check);
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showWrongToast(R.string.register_error_phone_empty);
        } else if (!regex.matcher(phone).find()) {
            ToastUtil.showWrongToast(R.string.register_error_phone_wrong);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 验证secode
     */
    private boolean checkVerifyCodeOk() {
        // Besides the flag, the current phone must equal the one the code was checked against. A
        // code confirmed for one number fails after the phone is changed to another.
        if (StringUtils.isEmpty(this.tradeEtVerifyCode.getText().toString())) {
            ToastUtil.showWrongToast(R.string.register_error_code_empty);
            return false;
        } else if (!verifyCodeOk || !this.registerEtPhone.getText().toString().trim().equals(verifiedPhone)) {
            ToastUtil.showWrongToast(R.string.register_error_code_wrong);
            return false;
        } else {
            return verifyCodeOk;
        }
    }

    private void openCustomerService() {
        JoinRoomHelper.getInstance().startLiveRoom(getContext(), RoomDataHelper.getInstance().get10000Room());
    }

    private void loadChannels() {
        RequestTask.get(ApiUrls.getTransactionListUrl()).model(PufaAccountChannelModel.class).call(new HttpCallBack() {
            @Override
            public void requestSuccess(String message, BaseModel data) {
                // The request is asynchronous, so the views and the list are left alone once the
                // fragment is no longer on screen.
                if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (data instanceof PufaAccountChannelModel) {
                    PufaAccountChannelModel result = (PufaAccountChannelModel) data;
                    List<PufaAccountChannelModel.Data> channelList = result.getData();
                    if (CollectionUtil.isNotEmpty(channelList)) {
                        for (int i = 0; i < channelList.size(); i++) {
                            PufaAccountChannelModel.Data item = channelList.get(i);
                            // Only items with is_show "0" remove their channel, each mapped to its
                            // display name. Unknown enname values, and items shown normally, leave
                            // the list unchanged.
                            if ("0".equals(item.getIs_show())) {
                                if ("NBCB".equals(item.getEnname())) {
                                    removeChannel(channelNames, "宁波通商银行");
                                } else if ("SPDB".equals(item.getEnname())) {
                                    removeChannel(channelNames, "浦发银行");
                                } else if ("PAB".equals(item.getEnname())) {
                                    removeChannel(channelNames, "平安银行");
                                } else if ("FESSC".equals(item.getEnname())) {
                                    removeChannel(channelNames, "广西金融电子结算中心");
                                }
                            }
                        }
                    }
                    // The list is pruned in place, so a bound adapter only needs a refresh; while
                    // no adapter is set, the picker reads channelNames directly on its next
                    // opening.
                    if (channelAdapter != null) {
                        channelAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void requestException(String exception, int code, BaseModel data) {

            }

            @Override
            public void requestError(String errMessage, int code) {

            }
        });
    }

    /**
     * Returns true after opening the trade activity when the session is logged in; otherwise it
     * returns false and does nothing.
     */
    public boolean openGuangxiTradeIfLoggedIn() {
        boolean result = false;
        if (!AppSession.getInstance().isTradeLoggedIn()) {
            result = false;
        } else {
            GuangxiTradeActivity.start(this.getActivity());
            result = true;
        }
        return result;
    }

    public void removeChannel(List<String> channelList, String channelValue) {
        String it = null;
        // Walks backwards and removes each entry equal to the value, so duplicates are all
        // dropped; a value that is not present leaves the list unchanged.
        for (int i = channelList.size() - 1; i >= 0; i--) {
            it = channelList.get(i);
            if (channelValue.equals(it)) {
                channelList.remove(it);
            }
        }
    }

    @OnClick({R.id.tv_trade_login_forget, R.id.btn_trade_login, R.id.et_trade_channel, R.id.trade_bt_verify_code, R.id.tv_trade_login_invitecode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_trade_login_forget://忘记密码
                OpenAccountActivity.start(getContext());
                break;
            case R.id.btn_trade_login://登录按钮
                // The login button submits the SMS-verified account request in mode 0 and does a
                // password login in mode 1. In mode -1 it does nothing.
                if (channelIndex == 0)
                    submitOpenAccount();
                else if (channelIndex == 1) {
                    loginWithPassword();
                }
                break;
            case R.id.et_trade_channel://银行渠道
                Logger.d(tag, "response trade channel .........");
                // The picker opens at the index of the current field text; when the field is empty
                // or holds a removed name, indexOf returns -1.
                PickerHelper.showOptionsPicker(getContext(), getString(R.string.trade_bottom_channel_title), channelNames, channelNames.indexOf(tradeEtChannel.getText().toString()), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        Logger.d(tag, "onOptionsSelect ........." + channelNames.get(options1));
                        // The mode goes by name (0 Pufa, 1 Guangxi, -1 the others), as the server may hide channels.
                        channelIndex = Arrays.asList(bankNames[0], bankNames[3]).indexOf(channelNames.get(options1));
                        tradeEtChannel.setText(channelNames.get(options1));
                        // The mode must be updated before refreshForChannel runs, because the
                        // refresh branches on it.
                        refreshForChannel();
                    }
                });
                break;
            case R.id.trade_bt_verify_code://验证码
                sendVerifyCode();
                break;
            case R.id.tv_trade_login_invitecode:
                // The invite-code link opens customer service in mode 0. In mode 1 it acts as
                // forgot-password and offers to copy a contact string to the clipboard.
                if (channelIndex == 0) {
                    openCustomerService();
                } else if (channelIndex == 1) {
                    new DialogManager(getActivity().getSupportFragmentManager()).
                            showConfirm(getString(R.string.forgot_password), getString(R.string.forgot_trade_psw_msg), R.string.forgot_trade_psw_negative,
                                    R.string.forgot_trade_psw_positive, null, new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs only when the positive button of the confirm
                                            // dialog is pressed; the toast confirms the copy.
                                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clipData = ClipData.newPlainText(null, getString(R.string.forgot_trade_psw_QQ));
                                            clipboard.setPrimaryClip(clipData);


                                            if (clipboard.hasPrimaryClip()) {
                                                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                                                CharSequence text = item.getText();
                                            }
                                            ToastUtil.showDownToast(getString(R.string.tip_copy_seec));
                                        }
                                    },
                                    0, getResources().getColor(R.color.text_f6a));
                }
                break;
            default:
                break;
        }
    }

    private void refreshForChannel() {
        // Both inputs are cleared on every channel change, including mode -1, so values typed for
        // one mode never carry over to another.
        openaccountEtGovid.setText("");
        registerEtPhone.setText("");
        if (channelIndex == 1) {
            // When a trading session already exists, the trade activity is opened at once, and the
            // fields below are still set up for when the user returns.
            this.openGuangxiTradeIfLoggedIn();

            // INVISIBLE rather than GONE, so the SMS row keeps its space and the layout does not
            // shift between modes.
            verifyLayout.setVisibility(View.INVISIBLE);
            registerEtPhone.setHint(R.string.guangxi_trade_password_hint);
            openaccountEtGovid.setHint(R.string.guangxi_trade_code_hint);

            // Prefills the trading code saved in SettingsStore, with an empty string as the
            // default.
            openaccountEtGovid.setText(SettingsStore.getInstance().getTradeLoginUsername(""));

            mFirstTextView.setText(R.string.guanxi_trade_code_title);
            mSecondTextView.setText("交易密码");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSecondTextView.setLetterSpacing(0.05f);
            }
            mInviteCodeTx.setText(R.string.trade_forget_password);
            registerEtPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (channelIndex == 0) {
            // Someone already logged in goes straight to the main screen on tab 5, and the
            // phone-mode labels are not restored.
            if (AppSession.loggedIn && AppSession.loginModel != null) {
                MainActivity.startWithLogin(getContext(), 5, AppSession.loginModel);
            } else {
                verifyLayout.setVisibility(View.VISIBLE);
                mFirstTextView.setText(R.string.setting_menu_bound_idno);
                mSecondTextView.setText("手机号");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mSecondTextView.setLetterSpacing(0.4f);
                }
                openaccountEtGovid.setHint(R.string.pufalogin_idno_tip);
                registerEtPhone.setHint(R.string.pufalogin_mobile_tip);
                registerEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                mInviteCodeTx.setText(R.string.pufalogin_trade_invitecode);
            }
        }
    }
}
