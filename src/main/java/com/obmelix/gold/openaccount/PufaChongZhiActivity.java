/*
 * Recharge screen: the user types an amount and an ID number, picks a recharge type in a bank
 * popup and submits, and the account balance is queried and shown. Each request goes through
 * OpenAccountRequest with a string tag. Every reply returns through onResult or onError, where the
 * tag selects how the response model is read. idNo is shared state: it comes from the launching
 * intent, is replaced by the typed ID on submit or signing, and is used by balance refresh and the
 * sign screen.
 */
package com.obmelix.gold.openaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratra.library.util.StringUtils;
import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoadingBaseActivity;
import com.obmelix.gold.activity.WebViewActivity;
import com.obmelix.gold.model.PufaChongzhiModel;
import com.obmelix.gold.model.PufaQueryBalanceModel;
import com.obmelix.gold.openaccount.activity.PufaGotoSignActivity;
import com.obmelix.gold.openaccount.errors.ErrorMessages;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.DateUtils;
import com.obmelix.util.IdCardUtil;
import com.obmelix.util.Logger;
import com.zenratra.library.widget.EditTextWithClearBtn;
import com.obmelix.view.popup.BankListPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 金账户充值界面
 */
public class PufaChongZhiActivity extends LoadingBaseActivity implements ResultCallback, BankListPopup.BankPickerListener {

    @Bind(R.id.recharge_toptip)
    TextView rechargeToptip;
    /**
     * Bound to the openaccount_et_username view. submit reads its text both as the amount to check
     * and, trimmed, as the opSeq sent in the recharge body.
     */
    @Bind(R.id.openaccount_et_username)
    EditTextWithClearBtn openaccountEtMoney;
    @Bind(R.id.openaccount_et_govid)
    EditTextWithClearBtn openaccountEtGovid;
    @Bind(R.id.openaccount_bt_submit)
    Button openaccountBtSubmit;
    /**
     * Uses the runtime class's simple name, so a subclass would log under its own name.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * idNo starts as the intent extra and is overwritten with the ID field text by submit and by
     * the sign button. Later balance refreshes therefore query the last ID that passed validation.
     */
    private String idNo, mobileNo;
    /**
     * Read once in initData from the application object and only passed on to
     * PufaGotoSignActivity.
     */
    private String inviteCode;

    /**
     * Filled by the balance query reply. checkBalanceLimit reads it back as a number before
     * signing is allowed.
     */
    @Bind(R.id.openaccount_et_balance)
    EditTextWithClearBtn balanceEditText;

    @Bind(R.id.tv_recharge_intro)
    TextView rechargeIntroTextView;
    @Bind(R.id.layout_recharge_type)
    LinearLayout rechargeLayout;

    @Bind(R.id.bank_tv_name)
    TextView bankTvName;
    /**
     * Created lazily in showBankList and reused afterwards.
     */
    private BankListPopup bankPopup;

    @Bind(R.id.tv_recharge_tip)
    TextView rechargeTipTextView;


    /**
     * Minimum balance, compared with >=, that the sign button requires; it matches the 35 shown in
     * the top tip text.
     */
    private double feeLimit = 35;

    /**
     * Attached to the title bar's refresh icon in initView.
     */
    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshBalance();
        }
    };

    /**
     * Writes the two extras under the same keys that initData reads back, so launching through
     * this method sets both values initData expects.
     */
    public static void start(Context activity, String loginId, String mobileNo) {
        Intent intent = new Intent(activity, PufaChongZhiActivity.class);
        intent.putExtra("", loginId);
        intent.putExtra("mobileno", mobileNo);
        activity.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pufa_recharge;
    }

    /**
     * ButterKnife.bind has to run first, because showBankList and the two setText calls below use
     * bound fields, which are null until then.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        getTitleBar().setTitle(R.string.openaccount_pufa_gold_title);
        getTitleBar().setFirstRightIcon(R.drawable.pufa_refresh);
        getTitleBar().setFirstRightIconOnClickListener(refreshListener);

        showBankList(this);

        // Html.fromHtml turns the font tag into colored text inside the TextView.
        rechargeToptip.setText(Html.fromHtml("开通黄金账户需要<font color=#ffbd5b>35元</font>开户费"));

        rechargeTipTextView.setText(Html.fromHtml("*到账：具体充值/提现各行到账时间参考以下说明"));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only a non-empty ID triggers the first balance query. Unlike refreshBalance, no progress
        // dialog is shown here, though onResult still calls closeProgressDialog.
        idNo = getIntent().getStringExtra("");
        mobileNo = getIntent().getStringExtra("mobileno");

        inviteCode = ((JJCJApplication) getApplication()).getmInviteCode();
        Logger.d(logTag, idNo + "  mobileNo=" + mobileNo + " mInviteCode=" + inviteCode);
        if (StringUtils.isNotEmpty(idNo)) queryBalance(idNo);
    }

    /**
     * 刷新余额
     */
    public void refreshBalance() {
        // With no ID yet, a toast replaces the query. Otherwise the dialog shown here is closed by
        // onResult or onError when the tagged reply arrives.
        if (StringUtils.isNotEmpty(idNo)) {
            showProgressDialog(getString(R.string.pufatrade_exchange_refresh));
            queryBalance(idNo);
        } else ToastUtil.showWrongToast(R.string.openaccount_error_idno_empty);
    }

    /**
     * 查询账户余额
     */
    private void queryBalance(String idNo) {
        // Empty IDs are ignored silently. The reply is tagged "10000", which onResult reads as a
        // balance model and copies into balanceEditText.
        if (!StringUtils.isEmpty(idNo)) {
            OpenAccountRequest openAccountRequest = new OpenAccountRequest(this);
            String postString = OpenAccountJsonBuilder.buildEmptyJson().replaceAll("", "/");
            String url = ApiUrls.balanceQueryUrl + idNo;
            Logger.d(logTag, "url=" + url);
            Logger.d(logTag, "json=" + postString);
            if (postString != null && postString.length() > 0) {
                openAccountRequest.postJson(url, postString, PufaQueryBalanceModel.class, "10000");
            }
        }
    }

    /**
     * Tagged "10010" and sent with ctype=1 in addition to channel=2. For this tag, onResult counts
     * a body status of "01" as success.
     */
    private void submitRecharge(String opSeq, String datetime, String idNo) {
        OpenAccountRequest openAccountRequest = new OpenAccountRequest(this);
        String postString = OpenAccountJsonBuilder.buildChargeJson(opSeq, datetime).replaceAll("", "/");
        String url = ApiUrls.rechargeUrl + idNo + "&channel=2" + "&ctype=1";
        if (postString != null && postString.length() > 0) {
            openAccountRequest.postJson(url, postString, PufaChongzhiModel.class, "10010");
        }
    }

    /**
     * Tagged "10001". For this reply, onResult treats a body status of "AAAAAAA" or an empty
     * status as success.
     */
    private void submitNormalRecharge(String opSeq, String datetime, String idNo) {
        OpenAccountRequest openAccountRequest = new OpenAccountRequest(this);
        String postString = OpenAccountJsonBuilder.buildChargeWithFlagJson(opSeq, datetime, "").replaceAll("", "/");
        String url = ApiUrls.rechargeUrl + idNo + "&channel=2";
        if (postString != null && postString.length() > 0) {
            openAccountRequest.postJson(url, postString, PufaChongzhiModel.class, "10001");
        }
    }

    /**
     * Checks emptiness first, then the format through IdCardUtil. It shows one toast for the first
     * failure and returns false; true means both checks passed.
     */
    private boolean checkIdNo() {
        boolean result = false;
        if (StringUtils.isEmpty(openaccountEtGovid.getText().toString().toUpperCase())) {
            ToastUtil.showWrongToast(R.string.openaccount_error_idno_empty);
        } else if (!IdCardUtil.isValidIdCard(openaccountEtGovid.getText().toString())) {
            ToastUtil.showWrongToast(R.string.register_error_idno_wrong);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * matches() must consume the whole string, so text that fits the pattern only in part is
     * rejected. checkBalanceLimit also relies on this before parsing.
     */
    public static boolean isValidAmount(String amount) {
        String param = "";
        return Pattern.compile(param).matcher(amount).matches();
    }

    /**
     * The empty-amount toast comes first, then checkIdNo, and isValidAmount runs only if the ID
     * passes because of &&. The progress dialog is shown only after all checks pass, just before a
     * request is sent.
     */
    private void submit() {

        String amount = openaccountEtMoney.getText().toString();
        if (StringUtils.isEmpty(amount)) {
            ToastUtil.showWrongToast(R.string.openaccount_pufa_money_empty);
        }  else if (checkIdNo() && isValidAmount(amount)) {
            TimeZone tz = TimeZone.getTimeZone("GMT+8");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(tz);
            String format = "";
            String datetime = DateUtils.formatDate(calendar.getTime(), format);
            String opSeq = openaccountEtMoney.getText().toString().trim();
            // Stored in the field so the sign screen and later refreshes use the ID that was just
            // validated.
            idNo = openaccountEtGovid.getText().toString();

            showProgressDialog(getString(R.string.openaccount_loading_submit));

            // The text of bankTvName, set by showBankList or onBankSelected, decides which
            // recharge request is sent.
            if ("".equals(bankTvName.getText().toString())) {
                submitNormalRecharge(opSeq, datetime, idNo);
            } else if ("".equals(bankTvName.getText().toString())) {
                submitRecharge(opSeq, datetime, idNo);
            }
        }
    }

    @Override
    public void onResult(Object result, String tag) {
        try {
            // Closed before anything else, so a dialog from refresh or submit does not outlive the
            // reply even when reading the body below throws.
            closeProgressDialog();
            if (result != null) {
                // A head return code of "AAAAAAA" means the body status is inspected next. Any
                // other head code shows the head's return message as an error toast.
                if ("10001".equals(tag)) {
                    String statusCode;
                    PufaChongzhiModel bean = (PufaChongzhiModel) result;
                    statusCode = bean.getIASPDB().getPLAIN().getHEAD().getReturnCode();
                    if ("AAAAAAA".equals(statusCode)) {
                        statusCode = bean.getIASPDB().getPLAIN().getBODY().getStatus();
                        // A body status of "AAAAAAA" or an empty status falls to the success
                        // branch. Any other code is looked up with ErrorMessages.getProcessMessage
                        // and shown only when a message exists; otherwise nothing is displayed.
                        if (!"AAAAAAA".equals(statusCode) && !"".equals(statusCode)) {
                            String message = ErrorMessages.getProcessMessage(statusCode);
                            if (StringUtils.isNotEmpty(message)) {
                                ToastUtil.showWrongToast(message);
                            }
                        } else {
                            ToastUtil.showDownToast(R.string.pufatrade_exchange_success);
                            PufaGotoSignActivity.start(this, PufaChongZhiActivity.this.idNo, mobileNo, inviteCode, getString(R.string.pufatrade_goldsign_title));
                        }
                    } else {
                        String msg = bean.getIASPDB().getPLAIN().getHEAD().getReturnMsg();
                        ToastUtil.showWrongToast(msg);
                    }
                } else if ("10010".equals(tag)) {
                    String statusCode;
                    PufaChongzhiModel bean = (PufaChongzhiModel) result;
                    statusCode = bean.getIASPDB().getPLAIN().getHEAD().getReturnCode();
                    if ("AAAAAAA".equals(statusCode)) {
                        statusCode = bean.getIASPDB().getPLAIN().getBODY().getStatus();
                        // Unlike the "10001" branch, only "01" counts as success here, and
                        // failures use getResultMessage rather than getProcessMessage.
                        if ("01".equals(statusCode)) {
                            ToastUtil.showDownToast(R.string.pufatrade_exchange_success);
                            PufaGotoSignActivity.start(this, PufaChongZhiActivity.this.idNo, mobileNo, inviteCode, getString(R.string.pufatrade_goldsign_title));
                        } else {
                            String message = ErrorMessages.getResultMessage(statusCode);
                            if (StringUtils.isNotEmpty(message)) {
                                ToastUtil.showWrongToast(message);
                            }
                        }
                    } else {
                        String msg = bean.getIASPDB().getPLAIN().getHEAD().getReturnMsg();
                        ToastUtil.showWrongToast(msg);
                    }
                } else if ("10000".equals(tag)) {
                    String statusCode;
                    PufaQueryBalanceModel bean = (PufaQueryBalanceModel) result;
                    statusCode = bean.getIASPDB().getPLAIN().getHEAD().getReturnCode();
                    // A head code other than "AAAAAAA" leaves the previous balance on screen
                    // without any toast.
                    if ("AAAAAAA".equals(statusCode)) {
                        // String.valueOf shows whatever getAccountBalance returns in its default
                        // string form.
                        String balance = String.valueOf(bean.getIASPDB().getPLAIN().getBODY().getAccountBalance());
                        balanceEditText.setText(balance);
                    }
                }
            }
        } catch (Exception e) {
            // A ClassCastException from a tag and model mismatch, or a NullPointerException
            // anywhere in the getIASPDB chain, is printed and swallowed, leaving the screen
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String result, String tag) {
        // Closes any progress dialog and shows the failure text as a toast, the same way for every
        // tag.
        closeProgressDialog();
        ToastUtil.showWrongToast(result);
    }

    private boolean checkBalanceLimit() {
        String amount = balanceEditText.getText().toString();
        // && keeps parseDouble from running on text that isValidAmount rejects. For example, a
        // balance of 30 fails against feeLimit 35, and the sign button shows the fee-limit toast.
        return isValidAmount(amount) && Double.parseDouble(amount) >= feeLimit;
    }

    @OnClick({
            R.id.tv_recharge_intro, R.id.tv_recharge_limit,
            R.id.openaccount_bt_qianyue, R.id.bank_ll_name, R.id.openaccount_bt_submit})
    public void onClick(View v) {
        // All five ids are listed in @OnClick and wired by the ViewBinder; each case below handles
        // one of them.
        switch (v.getId()) {
            case R.id.bank_ll_name:
                showBankPopup(v);
                break;
            case R.id.openaccount_bt_submit:
                submit();
                break;
            case R.id.tv_recharge_limit:
                // Both help links open in WebViewActivity, with their titles taken from string
                // resources.
                WebViewActivity.start(this, getString(R.string.openaccount_pufa_transfer_normal_intro), "http://m.goldapp.example/pfaccount/appordinary.html");
                break;
            case R.id.tv_recharge_intro:
                WebViewActivity.start(this, getString(R.string.openaccount_pufa_transfer_realtime_intro), "http://m.goldapp.example/pfaccount/apprealtime.html");
                break;
            case R.id.openaccount_bt_qianyue:
                // 保存输入的身份证号码
                if (checkIdNo()) {
                    idNo = openaccountEtGovid.getText().toString();
                    Logger.d(logTag, idNo + "  mMobileNo=" + mobileNo);
                    // Signing is gated by a balance of at least feeLimit, read from
                    // balanceEditText. idNo has already been saved because the ID passed.
                    if (checkBalanceLimit()) {
                        PufaGotoSignActivity.start(this, idNo, mobileNo, inviteCode, getString(R.string.pufatrade_goldsign_title));
                    } else {
                        ToastUtil.showWrongToast(R.string.pufatrade_fee_limit);
                    }
                }
                break;
        }
    }

    public void showBankList(Activity context) {
        // The popup and its listener are set up only on the first call, so repeated calls do not
        // rebuild them; bankTvName is reset on every call.
        if (bankPopup == null) {
            List<String> data = new ArrayList<String>();
            data.add("");
            data.add("");
            bankPopup = new BankListPopup(context, data);
            bankPopup.setBankPickerListener(this);
        }

        bankTvName.setText("");
    }

    private void showBankPopup(View v) {
        // Does nothing if showBankList has not created the popup yet.
        if (bankPopup != null) bankPopup.show(v);
    }

    @Override
    public void onBankSelected(String bank) {
        // The chosen name goes into bankTvName, which submit compares to decide which recharge
        // request to send.
        bankTvName.setText(bank);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields, so code running after this point must not use them.
        // closeProgressDialog then drops any dialog still open.
        ButterKnife.unbind(this);
        closeProgressDialog();
    }
}
