/*
 * Takes an amount typed by the user and submits it as a recharge request, in one of two modes
 * chosen by radio button. initView binds the views, limits input to two digits after a dot and 13
 * characters, and passes each edit through ChineseAmountConverter into mCapitalTextView. A button
 * click runs validateAmount and then submit. submit builds a request id from the current time,
 * takes the account id from the hosting activity's login model, and posts through submitNormal
 * with tag 10001 or submitRealtime with tag 10010. The request calls back onResult or onError,
 * which hide the loading dialog and use that tag to choose how the reply is reported.
 */
package com.obmelix.gold.openaccount.fragment;

import com.zenratra.library.util.DensityUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.WebViewActivity;
import com.obmelix.gold.fragment.BaseFragment;
import com.obmelix.gold.model.PufaChongzhiModel;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.openaccount.activity.PufaCapitalActivity;
import com.obmelix.gold.openaccount.errors.ErrorMessages;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.ChineseAmountConverter;
import com.obmelix.util.DateUtils;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;
import com.obmelix.view.LetterSpacingTextView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  浦发交易账户入金
 */

public class ExchangeFragment extends BaseFragment implements ResultCallback {

    /**
     * The generated binder fills these fields in initView, and unbind in onDestroyView sets them
     * back to null, so replies that arrive later must check them before use.
     */
    @Bind(R.id.et_capital_in_out_money)
    EditText mMoneyEditText;
    @Bind(R.id.tv_capital_in_out_big)
    TextView mCapitalTextView;
    @Bind(R.id.btn_capital)
    Button mButton;
    @Bind(R.id.bigMoneyTx)
    LetterSpacingTextView bigMoneyTx;
    @Bind(R.id.main_normal)
    RadioButton mainNormal;
    @Bind(R.id.main_realtime)
    RadioButton mainRealtime;

    private final String tag = this.getClass().getSimpleName();

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static ExchangeFragment newInstance() {

        Bundle args = new Bundle();

        ExchangeFragment fragment = new ExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Realtime mode. The account id is appended right after rechargeUrl and followed by the
     * channel and ctype=1 parameters. The reply comes back under tag 10010.
     */
    private void submitRealtime(String money, String traderequestid, String accno_in) {
        OpenAccountRequest request = new OpenAccountRequest(this);

        String json = OpenAccountJsonBuilder.buildChargeJson(money, traderequestid);
        json = json.replaceAll("", "/");
        String url = ApiUrls.rechargeUrl + "" + accno_in + "&channel=2&ctype=1";
        Logger.d(tag, "url=" + url);
        Logger.d(tag, "json=" + json);
        if (json != null && json.length() > 0) {
            request.postJson(url, json, PufaChongzhiModel.class, "10010");
        }
    }

    /**
     * Normal mode. It follows the same flow as submitRealtime, but uses the flag variant of the
     * charge JSON, has no ctype parameter, and uses tag 10001.
     */
    private void submitNormal(String money, String traderequestid, String accno_in) {
        OpenAccountRequest request = new OpenAccountRequest(this);
        String json = OpenAccountJsonBuilder.buildChargeWithFlagJson(money, traderequestid, "");
        json = json.replaceAll("", "/");
        String url = ApiUrls.rechargeUrl + "" + accno_in + "&channel=2";
        Logger.d(tag, "url=" + url);
        Logger.d(tag, "json=" + json);
        if (json != null && json.length() > 0) {
            request.postJson(url, json, PufaChongzhiModel.class, "10001");
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_pufa_exchange;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(ExchangeFragment.this, getContentView());
        bigMoneyTx.setLetterSpacing(DensityUtil.dip2px(getContext(), 12.0F));
        bigMoneyTx.setText("");
        bigMoneyTx.applySpacing();

        InputFilter[] filters = new InputFilter[2];
        // Returning "" drops the typed text and returning null keeps it. A dot typed into an empty
        // field is refused. When the field already holds a dot, mlength counts the dot plus its
        // digits. An edit after the dot is refused if it would make that part longer than 3
        // characters. Example: dest "12.34" gives index 2 and mlength 3; typing "5" at the end
        // gives 3 - 0 + 1 = 4 > 3, so the "5" is dropped.
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (dstart > index && mlength - (dend - dstart) + (end - start) > 3) {
                        return "";
                    }
                }
                return null;
            }
        };
        // Caps the field at 13 characters, the dot included.
        filters[1] = new InputFilter.LengthFilter(13);
        mMoneyEditText.setFilters(filters);
        mMoneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The converter's output replaces the text in mCapitalTextView on each change. If
                // the converter throws, the stack trace is printed and the previous text stays.
                try {
                    String bigString = ChineseAmountConverter.toChineseAmount(mMoneyEditText.getText().toString());
                    mCapitalTextView.setText(bigString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(ExchangeFragment.this);
    }

    /**
     * Shares the button with onClick(View). The binder calls this handler first, so validateAmount
     * runs before submit.
     */
    @OnClick(R.id.btn_capital)
    public void onClick() {
        validateAmount();
    }

    /**
     * Only an empty field triggers a toast here. This method neither stops submit nor returns a
     * result.
     */
    public void validateAmount() {
        String amount = mMoneyEditText.getText().toString();

        if (StringUtils.isEmpty(amount)) {
            ToastUtil.showWrongToast("");
        }
    }

    /**
     * 金额
     */
    public static boolean isValidAmount(String str) {
        String regex = "";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Sends the entered amount. An empty field shows the empty-money toast, while an amount that
     * fails isValidAmount returns without any message.
     */
    private void submit() {
        String inputMoney = mMoneyEditText.getText().toString();
        if (com.zenratra.library.util.StringUtils.isEmpty((Object) inputMoney)) {
            ToastUtil.showWrongToast(R.string.openaccount_pufa_money_empty);
            return;
        }
        if (!isValidAmount(inputMoney)) {
            return;
        }
        TimeZone gmt8 = TimeZone.getTimeZone("GMT+8");
        Calendar c = Calendar.getInstance();
        c.setTimeZone(gmt8);
        Date currentDate = c.getTime();
        String traderequestid = DateUtils.formatDate(currentDate, "");

        String money = mMoneyEditText.getText().toString().trim();

        // The host must be a PufaCapitalActivity, or this cast throws. With no login model,
        // nothing is sent and no loading dialog appears.
        PufaLoginModel loginModel = ((PufaCapitalActivity) getActivity()).getLoginModel();
        if (loginModel != null) {
            String accno_in = loginModel.getIdNo();
            showLoading(getString(R.string.openaccount_loading_submit));
            if (mainNormal.isChecked()) {
                submitNormal(money, traderequestid, accno_in);
            } else {
                submitRealtime(money, traderequestid, accno_in);
            }

        }
    }

    /**
     * The two link ids open a web page titled with the matching string, and the button id goes to
     * submit.
     */
    @OnClick({R.id.tv_recharge_limit, R.id.tv_recharge_intro, R.id.btn_capital})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge_limit:
                WebViewActivity.start(getActivity(), getString(R.string.openaccount_pufa_transfer_normal_intro), "http://m.goldapp.example/pfaccount/appordinary.html");
                break;

            case R.id.tv_recharge_intro:
                WebViewActivity.start(getActivity(), getString(R.string.openaccount_pufa_transfer_realtime_intro), "http://m.goldapp.example/pfaccount/apprealtime.html");
                break;

            case R.id.btn_capital:
                submit();
                break;
        }
    }

    @Override
    public void onResult(Object object, String tag) {
        // The dialog is dismissed before the lifecycle check, so it closes even when the reply is
        // dropped because the fragment is detached or hidden, or its activity is gone or
        // finishing.
        dismissLoading();
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A null reply is ignored without a message. A non-null reply is cast to
        // PufaChongzhiModel, the class both requests here ask for.
        if (object != null) {
            PufaChongzhiModel result = (PufaChongzhiModel) object;

            // When the head's return code equals the constant compared here, the amount field and
            // the converter text are cleared and the body status decides the message. Any other
            // code shows the head's return message.
            if ("AAAAAAA".equals(result.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
                if (mMoneyEditText != null) {
                    mMoneyEditText.setText("");
                }
                if (mCapitalTextView != null) {
                    mCapitalTextView.setText("");
                }

                String status = result.getIASPDB().getPLAIN().getBODY().getStatus();
                // Tag 10001 (normal): a status equal to that same constant, or an empty status,
                // shows the success toast. Any other status is mapped by
                // ErrorMessages.getProcessMessage, and the result is shown only if it is not
                // empty.
                if ("10001".equals(tag)) {
                    if ("AAAAAAA".equals(status) || "".equals(status)) {
                        ToastUtil.showDownToast(R.string.pufatrade_exchange_success);
                    } else {
                        String errorMsg = ErrorMessages.getProcessMessage(status);
                        if (com.zenratra.library.util.StringUtils.isNotEmpty((Object) errorMsg)) {
                            ToastUtil.showWrongToast(errorMsg);
                        }
                    }
                } else if ("10010".equals(tag)) {
                    // Tag 10010 (realtime): only status "01" shows the success toast. Any other
                    // status goes through getResultMessage instead.
                    if ("01".equals(status)) {
                        ToastUtil.showDownToast(R.string.pufatrade_exchange_success);
                    } else {
                        String errorMsg = ErrorMessages.getResultMessage(status);
                        if (com.zenratra.library.util.StringUtils.isNotEmpty((Object) errorMsg)) {
                            ToastUtil.showWrongToast(errorMsg);
                        }
                    }
                }
            } else {
                ToastUtil.showWrongToast(result.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
            }
        }
    }

    @Override
    public void onError(String errorMessage, String tag) {
        dismissLoading();
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ToastUtil.showWrongToast(errorMessage);
    }
}
