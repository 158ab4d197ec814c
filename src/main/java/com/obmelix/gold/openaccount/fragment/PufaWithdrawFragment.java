/*
 * Screen for withdrawing money. The amount field allows at most two decimals and 13 characters and
 * mirrors the amount as a Chinese-amount string. Each resume and each refresh call posts a balance
 * query. Tapping the capital button validates the amount and posts a withdrawal, and two text
 * views open intro web pages. Both requests name this fragment as their ResultCallback, and
 * onResult routes them by the tags "10000" and "10004". Bound views are nulled in onDestroyView,
 * so replies that arrive later null-check them.
 */
package com.obmelix.gold.openaccount.fragment;

import com.zenratra.library.util.DensityUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.OpenWebAccountActivity;
import com.obmelix.gold.activity.WebViewActivity;
import com.obmelix.gold.fragment.BaseFragment;
import com.obmelix.gold.model.PufaKuaiOpenAccountModel;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.PufaQueryBalanceModel;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.gold.openaccount.activity.PufaCapitalActivity;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.ChineseAmountConverter;
import com.obmelix.util.DateUtils;
import com.obmelix.util.Logger;
import com.obmelix.util.StringUtils;
import com.obmelix.view.LetterSpacingTextView;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 提现
 */
public class PufaWithdrawFragment extends BaseFragment implements ResultCallback {

    /**
     * Simple name of the runtime class, used as the log tag.
     */
    private final String logTag = getClass().getSimpleName();

    @Bind(R.id.et_capital_in_out_money)
    EditText mMoneyEditText;
    // 转账金额的中文信息
    @Bind(R.id.tv_capital_in_out_big)
    TextView mCapitalTextView;
    @Bind(R.id.btn_capital)
    Button mButton;

    @Bind(R.id.bigMoneyTx)
    LetterSpacingTextView bigMoneyTx;

    @Bind(R.id.withdrawTx)
    TextView withdrawTx;

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static PufaWithdrawFragment newInstance() {
        PufaWithdrawFragment pufaWithdrawFragment = new PufaWithdrawFragment();
        Bundle args = new Bundle();
        pufaWithdrawFragment.setArguments(args);
        return pufaWithdrawFragment;
    }

    /**
     * Posts to withdrawUrl with idNo appended and asks for the reply to be parsed as
     * PufaKuaiOpenAccountModel under tag "10004". The reply is delivered to onResult or onError,
     * and the post is skipped when the body is empty.
     */
    private void requestWithdraw(String amount, String idNo) {
        OpenAccountRequest request = new OpenAccountRequest(this);
        String json = OpenAccountJsonBuilder.buildWithdrawJson(amount, "RemitOutBank");
        json = json.replaceAll("", "/");
        String requestUrl = ApiUrls.withdrawUrl + idNo;
        if (json != null && json.length() > 0) {
            request.postJson(requestUrl, json, PufaKuaiOpenAccountModel.class, "10004");
        }
    }

    /**
     * 查询余额
     */
    private void queryBalance() {
        // The host activity must be a PufaCapitalActivity or this cast throws. Without a login
        // model or an idNo no query is sent.
        PufaLoginModel pufaLoginModel = ((PufaCapitalActivity) getActivity()).getLoginModel();
        if (pufaLoginModel == null) {
            return;
        }
        String idNo = pufaLoginModel.getIdNo();
        if (com.zenratra.library.util.StringUtils.isEmpty(idNo)) {
            return;
        }
        OpenAccountRequest request = new OpenAccountRequest(this);
        String json = OpenAccountJsonBuilder.buildEmptyJson();
        json = json.replaceAll("", "/");
        // The reply is parsed as PufaQueryBalanceModel under tag "10000", and onResult shows its
        // accountBalance.
        String requestUrl = ApiUrls.balanceQueryUrl + idNo;
        if (json != null && json.length() > 0) {
            request.postJson(requestUrl, json, PufaQueryBalanceModel.class, "10000");
        }

    }

    /**
     * 主界面的刷新
     */
    public void refresh() {
        // The indicator is shown before the query, and onResult or onError dismisses it.
        showLoading(getString(R.string.pufatrade_exchange_refresh));
        queryBalance();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_pufa_withdraw;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because every statement below dereferences the bound fields.
        ButterKnife.bind(this, getContentView());
        // A spacing of 12 dp is converted to pixels for the device density. It is set before the
        // text and applied after it.
        bigMoneyTx.setLetterSpacing(DensityUtil.dip2px(getContext(), (float) 12));
        bigMoneyTx.setText("");
        bigMoneyTx.applyLetterSpacing();
        // The LengthFilter listed second caps the whole field at 13 characters.
        mMoneyEditText.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the edit, returning "" rejects it, and returning another
                // value replaces it. An inserted "." in an empty field becomes "0.". In "0.5" the
                // dot is at 1, and typing "6" at 3 gives 2 - 0 + 1 = 3, which is allowed. Typing
                // "7" into "0.56" gives 4 > 3, which is rejected. Replacing the selected "6" with
                // "9" gives 3 - 1 + 1 = 3, which is allowed. Edits before the dot are not checked.
                String dValue = dest.toString();
                if (source.equals(".") && dValue.length() == 0) {
                    return "0.";
                } else if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    //这里是保留2位小数的
                    if (dstart > index && dest.toString().substring(index).length() - (dend - dstart) + (end - start) > 3) {
                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(13)});


        mMoneyEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    // The whole field is converted again on every change. If the conversion
                    // throws, the label keeps its last text.
                    String capital = ChineseAmountConverter.toChineseAmount(mMoneyEditText.getText().toString());
                    mCapitalTextView.setText(capital);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // empty
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(logTag, "onResume.................");
        // The balance is queried again every time the fragment resumes, without a loading
        // indicator.
        queryBalance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why onResult and clearInput null-check
        // them.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_capital)
    public void onClick() {
        validateMoney();
    }

    /**
     * 校验金额
     */
    public void validateMoney() {
        String money = mMoneyEditText.getText().toString();
        if (StringUtils.isEmpty(money)) {
            ToastUtil.showWrongToast("");
        }
    }

    /**
     * 判断是否是合法的金额
     */
    public static boolean isValidMoney(String money) {
        Pattern pattern = Pattern.compile("");
        return pattern.matcher(money).matches();
    }

    /**
     * Empty input shows a toast and stops. Input that fails isValidMoney stops without any
     * message.
     */
    private void submitWithdraw() {
        String money = mMoneyEditText.getText().toString();
        if (com.zenratra.library.util.StringUtils.isEmpty(money)) {
            ToastUtil.showWrongToast(R.string.openaccount_pufa_money_empty);
            return;
        }
        if (!isValidMoney(money)) {
            return;
        }
        TimeZone zone = TimeZone.getTimeZone("GMT+8");
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(zone);
        DateUtils.formatDate(cal.getTime(), "");
        String amount = mMoneyEditText.getText().toString().trim();
        // Without a login model nothing is sent and no loading indicator appears.
        PufaLoginModel pufaLoginModel = ((PufaCapitalActivity) getActivity()).getLoginModel();
        if (pufaLoginModel != null) {
            String idNo = pufaLoginModel.getIdNo();
            // The indicator is closed when the reply for tag "10004" reaches onResult or onError.
            showLoading(getString(R.string.openaccount_loading_submit));
            requestWithdraw(amount, idNo);
        }
    }

    @OnClick({R.id.tv_recharge_limit, R.id.tv_recharge_intro, R.id.btn_capital})
    public void onClick(View v) {
        // All three ids reach this method through the binder.
        switch (v.getId()) {
            case R.id.tv_recharge_limit:
                // Opens the normal-transfer intro page in a web view, titled with the matching
                // string.
                WebViewActivity.start(getActivity(), getString(R.string.openaccount_pufa_transfer_normal_intro), "http://m.goldapp.example/pfaccount/appordinary.html");
                break;
            case R.id.tv_recharge_intro:
                // Opens the real-time-transfer intro page in a web view, titled with the matching
                // string.
                WebViewActivity.start(getActivity(), getString(R.string.openaccount_pufa_transfer_realtime_intro), "http://m.goldapp.example/pfaccount/apprealtime.html");
                break;
            case R.id.btn_capital:
                submitWithdraw();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(Object obj, String tag) {
        // The indicator is dismissed before the guard, so it closes even when the reply is
        // dropped.
        dismissLoading();
        if (obj == null || isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if ("10004".equals(tag)) {   //提现
            PufaKuaiOpenAccountModel openAccountModel = (PufaKuaiOpenAccountModel) obj;
            // On a matching return code the input is cleared first. A non-empty URL then opens in
            // a web page with an empty title. An empty URL shows the server message, and an
            // exception while reading the body shows a generic error toast.
            if ("AAAAAAA".equals(openAccountModel.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
                //代表请求成功
                clearInput();
                try {
                    String htmlLink = openAccountModel.getIASPDB().getPLAIN().getBODY().getUrl();
                    if (htmlLink != null && htmlLink.length() > 0) {
                        OpenWebAccountActivity.start(getActivity(), "", htmlLink);
                    } else {
                        ToastUtil.showWrongToast(openAccountModel.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showWrongToast(R.string.openaccount_error_tip);
                }
            } else {
                // Any other return code shows the message returned by the server.
                ToastUtil.showWrongToast(openAccountModel.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
            }
        } else if ("10000".equals(tag)) {

            PufaQueryBalanceModel addPaybaleLimitModel = (PufaQueryBalanceModel) obj;
            if ("AAAAAAA".equals(addPaybaleLimitModel.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
                // accountBalance is shown exactly as String.valueOf renders it.
                String balance = String.valueOf(addPaybaleLimitModel.getIASPDB().getPLAIN().getBODY().getAccountBalance());
                // The view may already have been unbound when this reply arrives.
                if (withdrawTx != null) {
                    withdrawTx.setText(Html.fromHtml("电子账户余额<font color=#ffbd5b>" + balance + "</font>元"));
                }
            }
        }

    }

    /**
     * Clearing the field fires onTextChanged, which runs the conversion again; the label is then
     * cleared explicitly.
     */
    private void clearInput() {
        if (mMoneyEditText != null) {
            mMoneyEditText.setText("");
        }

        if (mCapitalTextView != null) {
            mCapitalTextView.setText("");
        }
    }

    @Override
    public void onError(final String errMsg, final String tag) {
        dismissLoading();
        // This is the same guard as in onResult, without the null check, because there is no
        // result object.
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ToastUtil.showWrongToast(errMsg);
    }
}
