/*
 * Runs an account-opening form: it checks the typed name, ID number, bank card number, phone, the
 * openaccountEtQq number and the address, then posts them as JSON with extra query parameters and
 * opens the returned URL in a web page. On startup loadInviteCodes fetches invite codes, stores
 * each one against its gift number in SettingsStore, and hands them to a popup whose choice fills
 * inviteTvNumber. Tapping the bank row starts PufaSelectBankActivity for a result that sets
 * bankTvName and bankId, and a bank must be chosen before submitting gets past the ID check. The
 * submit path is onClick, trySubmit, submitAccount, then onResult or onError, which close the
 * progress dialog opened in trySubmit.
 */
package com.obmelix.gold.openaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.callback.TextBinder;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoadingBaseActivity;
import com.obmelix.gold.activity.OpenWebAccountActivity;
import com.obmelix.gold.activity.WebViewActivity;
import com.obmelix.gold.model.BankModel;
import com.obmelix.gold.model.PufaKuaiOpenAccountModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.VolleyHelper;
import com.obmelix.helper.SettingsStore;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.IdCardUtil;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;
import com.zenratra.library.widget.EditTextWithClearBtn;
import com.obmelix.view.popup.GiftNumberPopup;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PufaKuaiOpenActivity extends LoadingBaseActivity implements ResultCallback,
        GiftNumberPopup.OnNumberSelectedListener {

    /**
     * Request code for PufaSelectBankActivity; it is a compile-time constant, which lets
     * onActivityResult use it as a case label.
     */
    private final int bankRequestCode = 1;
    private final String logTag = getClass().getSimpleName();
    @Bind(R.id.openaccount_et_username)
    EditTextWithClearBtn openaccountEtUsername;
    @Bind(R.id.openaccount_et_govid)
    EditTextWithClearBtn openaccountEtGovid;
    @Bind(R.id.openaccount_et_bankno)
    EditTextWithClearBtn openaccountBankno;
    @Bind(R.id.openaccount_et_phonenumber)
    EditTextWithClearBtn registerEtPhone;
    @Bind(R.id.openaccount_et_qq)
    EditTextWithClearBtn openaccountEtQq;
    @Bind(R.id.openaccount_et_addr)
    EditTextWithClearBtn registerEtAddr;
    @Bind(R.id.gift_tv_number)
    TextView giftTvNumber;
    @Bind(R.id.invite_tv_number)
    TextView inviteTvNumber;
    @Bind(R.id.bank_tv_name)
    TextView bankTvName;
    private OpenAccountRequest openRequest;
    /**
     * Set only from a bank picked in PufaSelectBankActivity; trySubmit refuses to submit while it
     * is empty, and it goes into the JSON body together with the form fields.
     */
    private String bankId = "";
    /**
     * Built by the first showInviteCodes call and stays null until then, in which case
     * showInvitePopup does nothing.
     */
    private GiftNumberPopup invitePopup;

    public static void start(Context context) {
        Intent intent = new Intent(context, PufaKuaiOpenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pufa_openaccount;
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(R.string.openaccount_pufa_gold_title);

        // Fills the @Bind fields through the generated ViewBinder; they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The request is asynchronous, so the popup and the default text in inviteTvNumber only
        // appear once it answers or its parsing fails.
        loadInviteCodes();

        getTitleBar().setRightIcon(R.mipmap.open_guide);
        getTitleBar().setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(PufaKuaiOpenActivity.this, getString(R.string.openaccount_pufa_guide),
                        "http://m.99live.com/pfaccount/apppfguide.html");
            }
        });
    }

    private void submitAccount() {
        try {
            // The activity is passed as the ResultCallback, so the server's answer arrives in
            // onResult or onError.
            openRequest = new OpenAccountRequest(this);

            String phone = registerEtPhone.getText().toString().trim();
            // Trimmed and upper-cased here, and in that form the ID number is both sent and used
            // as the SettingsStore key below; validateGovId checked the raw text.
            String govId = openaccountEtGovid.getText().toString().trim().toUpperCase();
            String username = openaccountEtUsername.getText().toString().trim();
            String bankNo = openaccountBankno.getText().toString().trim();
            String postjson = OpenAccountJsonBuilder.buildBindAccountJson(phone, govId, username, bankNo,
                    bankId);
            // Turns every %2F in the built JSON back into a slash.
            postjson = postjson.replaceAll("%2F", "/");

            String inviteCode = inviteTvNumber.getText().toString();
            //保存邀请码
            SettingsStore.getInstance().saveString(govId, inviteCode);

            if (postjson != null && postjson.length() > 0) {

                // Parameters are appended with '&', so they follow whatever query
                // ApiUrls.accountOpenUrl already carries. The openaccountEtQq number and the
                // invite code go in as typed, while a non-empty address is URL-encoded as UTF-8,
                // so a space becomes '+'.
                StringBuilder urlSB = new StringBuilder(ApiUrls.accountOpenUrl);
                String qq = openaccountEtQq.getText().toString();
                urlSB.append("&qq=" + qq);
                urlSB.append("&inviteCode=" + inviteCode);

                String addr = registerEtAddr.getText().toString();
                if (com.zenratra.library.util.StringUtils.isNotEmpty(addr))
                    addr = URLEncoder.encode(addr, "utf-8");
                urlSB.append("&addr=" + addr);

                Logger.debug(logTag, "url=" + urlSB.toString());
                // the body carries id and bank card numbers, so only its size is logged
                Logger.debug(logTag, "postjson length=" + postjson.length());

                // The class given here matches the cast in onResult, which expects a
                // PufaKuaiOpenAccountModel.
                openRequest.postJsonAutoTag(urlSB.toString(), postjson, PufaKuaiOpenAccountModel.class);
            }
        } catch (Exception ex) {
            // Any exception, for example from URL encoding, is only printed; no request is sent
            // and no message is shown.
            ex.printStackTrace();
        }
    }

    private boolean validateUsername() {
        return validateUsername(openaccountEtUsername.getText().toString());
    }

    private boolean validateGovId() {
        // Empty text and a failed IdCardUtil check show different toasts; the text is checked
        // untrimmed.
        if (com.zenratra.library.util.StringUtils.isEmpty(openaccountEtGovid.getText().toString())) {
            ToastUtil.showToast(R.string.openaccount_error_idno_empty);
            return false;
        } else if (!IdCardUtil.isValid(openaccountEtGovid.getText().toString())) {
            ToastUtil.showToast(R.string.register_error_idno_wrong);
            return false;
        }

        return true;
    }

    private boolean validateUsername(String username) {
        if (StringUtils.isEmpty(username)) {
            ToastUtil.showToast(R.string.openaccount_error_username_empty);
            return false;
        } else {
            // A whole name of 1–20 Latin letters, or of 1–10 characters in the range
            // U+4E00–U+9FA5, passes.
            Pattern pattern = Pattern.compile("^([a-zA-Z]{1,20}|[\\u4e00-\\u9fa5]{1,10})$");
            Matcher mc = pattern.matcher(username);//条件匹配
            // find on a pattern anchored with ^ and $ needs the whole string to match. For
            // example, 'Zhang' or a three-character Han name passes, while 'Zhang San' fails on
            // the space.
            boolean b = mc.find();

            if (!b) {
                ToastUtil.showToast(R.string.openaccount_truename);
                return false;
            }
        }

        return true;
    }

    private boolean validatePhone() {
        return validatePhone(registerEtPhone.getText().toString());
    }

    private boolean validatePhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showToast(R.string.register_error_phone_empty);
            return false;
        } else {
            // Accepts exactly 11 digits that start with 1 and whose second digit is 3, 4, 5, 7 or
            // 8. For example, '13812345678' passes, while '12812345678' and '1381234567' fail.
            Pattern pattern = Pattern.compile("^[1](3|4|5|7|8)[0-9]{9}$");
            Matcher mc = pattern.matcher(phone);//条件匹配
            boolean b = mc.find();

            if (!b) {
                ToastUtil.showToast(R.string.register_error_phone_wrong);
                return false;
            }
        }

        return true;
    }

    /**
     * Treats the last character as a check digit and the rest as the number it protects; the card
     * number passes only when that character equals computeCheckDigit of the rest. The text is
     * read untrimmed, so surrounding spaces make computeCheckDigit return 'N' and the check fail.
     */
    public boolean validateBankNo() {
        String bankNo = openaccountBankno.getText().toString();
        if (com.zenratra.library.util.StringUtils.isEmpty(bankNo)) {
            ToastUtil.showToast(R.string.openaccount_error_bankno_empty);
        } else {
            // A one-character input leaves an empty code, for which computeCheckDigit returns 'N'
            // and the error toast shows.
            String code = bankNo.substring(0, bankNo.length() - 1);
            char computeCode = computeCheckDigit(code);
            if (computeCode == 'N') {
                ToastUtil.showToast(R.string.openaccount_error_bankno_error);
            } else if (bankNo.charAt(bankNo.length() - 1) == computeCode) {
                return true;
            } else {
                ToastUtil.showToast(R.string.openaccount_error_bankno_error);
            }
        }

        return false;
    }

    /**
     * Compute the check code for digit number
     *
     * @return 0-9 check code ,N when it is not number
     */
    public char computeCheckDigit(String code) {
        char cResult = 'N';
        // Null, blank or any non-digit character yields 'N', which validateBankNo treats as
        // invalid.
        if (code == null || code.trim().length() == 0 || !code.matches("\\d+")) {
            return cResult;
        }
        char[] chs = code.trim().toCharArray();
        int iNum = 0;
        int cnt = 0;

        // Luhn check digit: walking from the rightmost digit, every other digit starting with the
        // rightmost is doubled, and a two-digit product has its digits added (16 becomes 7). For
        // '7992739871' the sum is 67, so the check digit is 10 - 7 = 3.
        for (int i = chs.length - 1; i >= 0; i--) {
            // Subtracting 48, the code of '0', gives the digit's value; the regex above lets only
            // 0 to 9 reach this point.
            int singleNum = chs[i] - 48;

            if (cnt % 2 == 0) {
                int temNum = singleNum * 2;
                singleNum = temNum / 10 + temNum % 10;
            }
            iNum += singleNum;
            cnt++;
        }
        // A sum already divisible by 10 gives '0' (char 48) rather than the two-character 10.
        if (iNum % 10 == 0) {
            cResult = 48;
        } else {
            String strTem = String.valueOf(10 - (iNum % 10));
            cResult = strTem.charAt(0);
        }
        return cResult;
    }

    private boolean validateQq() {
        return validateQq(openaccountEtQq.getText().toString());
    }

    private boolean validateQq(String qqnum) {
        if (StringUtils.isEmpty(qqnum)) {
            ToastUtil.showToast(R.string.openaccount_qq_empty);
            return false;
        } else {
            // A non-zero first digit followed by 4 to 11 digits, so 5 to 12 digits in all. For
            // example, '12345' passes, while '01234' and '1234' fail.
            Pattern pattern = Pattern.compile("^[1-9][0-9]{4,11}$");
            Matcher mc = pattern.matcher(qqnum);//条件匹配
            boolean b = mc.find();

            if (!b) {
                ToastUtil.showToast(R.string.openaccount_qq_error);
                return false;
            }
        }

        return true;
    }

    public boolean validateAddress() {
        // Only emptiness is checked; any non-empty address passes.
        if (com.zenratra.library.util.StringUtils.isEmpty(registerEtAddr.getText().toString())) {
            ToastUtil.showToast(R.string.openaccount_error_address_empty);
            return false;
        }
        return true;
    }

    private void trySubmit() {
        try {
            // The checks short-circuit, so only the first failing one shows its toast; the bank
            // selection is checked between the ID number and the card number.
            if (validateUsername() && validateGovId()) {
                if (com.zenratra.library.util.StringUtils.isEmpty(bankId)) {
                    ToastUtil.showToast(R.string.openaccount_select_bank);
                    return;
                }

                if (validateBankNo() && validatePhone() && validateQq() && validateAddress()) {
                    // The dialog opened here is closed by onResult, onError or onDestroy.
                    showProgressDialog(getString(R.string.openaccount_loading_submit));
                    submitAccount();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.invite_ll_number, R.id.bank_ll_name, R.id.openaccount_bt_submit})
    public void onClick(View v) {
        // The generated ViewBinder's listeners call this method, which is how clicks on these
        // three views get here.
        switch (v.getId()) {
            case R.id.invite_ll_number:
                showInvitePopup(v);
                break;
            case R.id.bank_ll_name:
                Intent intent = new Intent();
                intent.setClass(this, PufaSelectBankActivity.class);
                startActivityForResult(intent, bankRequestCode);
                break;
            case R.id.openaccount_bt_submit:
                trySubmit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled return leaves the previous bank choice in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case bankRequestCode:
                    if (data == null)
                        return;

                    // Reads the 'bank' extra that PufaSelectBankActivity puts on its result.
                    BankModel obj = (BankModel) data.getSerializableExtra("bank");
                    if (obj != null) {
                        bankTvName.setText(obj.getBankname());
                        bankId = obj.getBankid();
                    }
                    break;
            }
        }
    }

    @Override
    public void onResult(Object model, String methodName) {
        // Closed first so the dialog goes away on every outcome below.
        closeProgressDialog();

        if (model == null) {
            ToastUtil.showToast(R.string.openaccount_error_tip);
        } else {
            final PufaKuaiOpenAccountModel result = (PufaKuaiOpenAccountModel) model;

            try {
                // A missing level anywhere in this chain throws, and the catch turns that into the
                // generic error toast.
                String url = result.getIASPDB().getPLAIN().getBODY().getUrl();
                // A non-empty URL opens the next step in a web page; otherwise the server's HEAD
                // return message is shown.
                if (url != null && url.length() > 0) {
                    OpenWebAccountActivity.start(this, "浦发快速开户", url);
                } else {
                    ToastUtil.showToast(result.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastUtil.showToast(R.string.openaccount_error_tip);
            }
        }
    }

    @Override
    public void onError(String message, String tag) {
        closeProgressDialog();
        // Shows the message passed in by the request layer unchanged.
        ToastUtil.showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closing the dialog here keeps it from outliving the activity if the activity is
        // destroyed while a request is running.
        closeProgressDialog();
    }

    /**
     * 获取邀请码
     */
    private void loadInviteCodes() {
        // Expects openCountInviteCode3 as groups split by ';', each written 'gift:code' or
        // 'gift:code1,code2'. For example, '100:A1,A2;200:B1' stores A1 and A2 against 100 and B1
        // against 200 in SettingsStore, and offers A1, A2 and B1 in the popup.
        String url = ApiUrls.getInviteCode3Url();
        VolleyHelper.getInstance().postJson(url, null, "request_invitecode", new TextBinder() {
            @Override
            public void bind(Object data) {
                // Null data only logs and shows no popup. A missing key, or a group without ':',
                // throws into the catch below, which falls back to bindText.
                JSONObject json = (JSONObject) data;
                try {
                    if (json != null) {
                        String inviteCodeGroup = json.getString("openCountInviteCode3");

                        if (!StringUtils.isEmpty(inviteCodeGroup)) {
                            String[] inviteCodes = inviteCodeGroup.split(";");
                            if (inviteCodes == null || inviteCodes.length == 0) return;

                            List<String> inviteStrings = new ArrayList<String>();
                            for (int i = 0; i < inviteCodes.length; i++) {
                                String[] oneNumberGroup = inviteCodes[i].split(":");
                                if (oneNumberGroup != null && oneNumberGroup.length > 0) {
                                    String giftNumber = oneNumberGroup[0];
                                    String codes = oneNumberGroup[1];

                                    //存储邀请码和对应的礼金数
                                    if (codes.indexOf(",") > 0) {
                                        String[] inviteGroups = codes.split(",");
                                        if (inviteGroups != null && inviteGroups.length > 0) {
                                            for (int j = 0; j < inviteGroups.length; j++) {
                                                SettingsStore.getInstance().saveString(inviteGroups[j], giftNumber);

                                                inviteStrings.add(inviteGroups[j]);
                                            }
                                        }
                                    } else {
                                        SettingsStore.getInstance().saveString(codes, giftNumber);
                                        inviteStrings.add(codes);
                                    }
                                }
                            }

                            showInviteCodes(PufaKuaiOpenActivity.this, inviteStrings);
                        }
                    } else {
                        Logger.debug(logTag, "request invite code error: data is null");
                    }
                } catch (Exception e) {
                    Logger.error(logTag, "request invite code error:" + e.toString());
                    // Sends parsing failures to the fixed list in bindText, so the popup can still
                    // be built.
                    bindText(-1, e.toString());
                }
            }

            @Override
            public void bindText(int code, String message) {
                // Offers six fixed values in place of server codes; none of them are stored in
                // SettingsStore.
                Logger.error(logTag, "request gift error: code=" + code + "message=" + message);

                List<String> giftNumberList = new ArrayList<String>();
                giftNumberList.add("100");
                giftNumberList.add("116");
                giftNumberList.add("118");
                giftNumberList.add("168");
                giftNumberList.add("188");
                giftNumberList.add("200");
                showInviteCodes(PufaKuaiOpenActivity.this, giftNumberList);
            }
        });
    }

    /**
     * 创建礼金popup
     */
    public void showInviteCodes(Activity activity, List<String> list) {
        // Only the first call builds the popup, so later calls keep the first list they were
        // given.
        if (invitePopup == null) {
            invitePopup = new GiftNumberPopup(activity, list);
            invitePopup.setOnNumberSelectedListener(this);
        }

        // Every call resets the shown value to 100, whatever the list holds.
        inviteTvNumber.setText("100");
    }

    /**
     * 显示礼金或者邀请码popup
     */
    private void showInvitePopup(View view) {
        if (invitePopup != null) {
            invitePopup.show(view);
        }
    }

    @Override
    public void onNumberSelected(int giftnumber) {
        // The chosen value replaces the text that submitAccount sends as inviteCode and saves
        // against the ID number.
        inviteTvNumber.setText(String.valueOf(giftnumber));
    }
}
