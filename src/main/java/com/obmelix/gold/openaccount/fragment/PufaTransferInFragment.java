/*
 * Screen for moving money into the user's electronic account: the user types an amount, sees it
 * rendered in Chinese capital form, and taps the button to post a transfer-in request. It also
 * posts a balance query on each resume and from refreshData. Both requests go through
 * OpenAccountRequest with this fragment as the ResultCallback, and onResult tells the replies
 * apart by the tag passed to postJson ("10005" for transfer, "10000" for balance). The id number
 * for every URL comes from the login model of the host PufaOutInCapitalActivity, so the fragment
 * must be hosted by that activity.
 */
package com.obmelix.gold.openaccount.fragment;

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

import com.zenratra.library.util.DensityUtil;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.OpenWebAccountActivity;
import com.obmelix.gold.fragment.BaseFragment;
import com.obmelix.gold.model.PufaKuaiOpenAccountModel;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.model.PufaQueryBalanceModel;
import com.obmelix.gold.openaccount.activity.PufaOutInCapitalActivity;
import com.obmelix.gold.openaccount.OpenAccountJsonBuilder;
import com.obmelix.gold.openaccount.OpenAccountRequest;
import com.obmelix.gold.openaccount.ResultCallback;
import com.obmelix.helper.ToastUtil;
import com.obmelix.helper.ApiUrls;
import com.obmelix.util.DateUtils;
import com.obmelix.util.Logger;
import com.obmelix.util.ChineseAmountConverter;
import com.obmelix.util.StringUtils;
import com.obmelix.view.LetterSpacingTextView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 浦发出入金Fragment
 */

public class PufaTransferInFragment extends BaseFragment implements ResultCallback {
    private final String logTag = getClass().getSimpleName();

    @Bind(R.id.et_capital_in_out_money) EditText mMoneyEditText;
    @Bind(R.id.tv_capital_in_out_big) TextView mCapitalTextView;
    @Bind(R.id.btn_capital) Button mButton;
    @Bind(R.id.bigMoneyTx) LetterSpacingTextView bigMoneyTx;
    @Bind(R.id.withdrawTx) TextView withdrawTx;

    /**
     * Attaches an empty arguments bundle; nothing in this class reads arguments.
     */
    public static PufaTransferInFragment newInstance() {
        PufaTransferInFragment fragment = new PufaTransferInFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts a transfer-in request. buildTransferJson output has "%2F" turned back into "/"
     * before sending. The tag "10005" is how onResult knows to treat the reply as a
     * PufaKuaiOpenAccountModel. Nothing is posted when the JSON comes back null or empty.
     */
    private void postTransferIn(String type, String amount, String userAccountId) {
        OpenAccountRequest request = new OpenAccountRequest(this);
        String dataString = OpenAccountJsonBuilder.buildTransferJson(type, amount, "SpotEntry")
                .replaceAll("%2F", "/");
        String urlString = ApiUrls.transferUrl + "idno=" + userAccountId;

        Logger.d(logTag, "post url=" + urlString);
        Logger.d(logTag, "post json=" + dataString);

        if (dataString != null && dataString.length() > 0) {
            request.postJson(urlString, dataString, PufaKuaiOpenAccountModel.class, "10005");
        }
    }

    /**
     * Returns without posting when there is no login model or id number. It shows no loading
     * dialog itself. The reply arrives in onResult under tag "10000" and updates withdrawTx.
     */
    private void queryBalance() {
        PufaLoginModel loginModel = ((PufaOutInCapitalActivity) getActivity()).getLoginModel();
        if (loginModel == null) return;

        String idNo = loginModel.getIdNo();
        if (!com.zenratra.library.util.StringUtils.isEmpty((Object) idNo)) {
            OpenAccountRequest request = new OpenAccountRequest(this);
            String dataString = OpenAccountJsonBuilder.buildEmptyJson().replaceAll("%2F", "/");
            String urlString = ApiUrls.balanceQueryUrl + "idno=" + idNo;

            if (dataString != null && dataString.length() > 0) {
                request.postJson(urlString, dataString, PufaQueryBalanceModel.class, "10000");
            }
        }
    }

    //刷新界面
    public void refreshData() {
        // Repeats queryBalance's guards before showing the loading dialog, so the dialog is not
        // shown when queryBalance would return early for lack of an id.
        PufaLoginModel loginModel = ((PufaOutInCapitalActivity) getActivity()).getLoginModel();
        if (loginModel == null || com.zenratra.library.util.StringUtils.isEmpty((Object) loginModel.getIdNo())) return;
        showLoading(getString(R.string.pufatrade_exchange_refresh));
        queryBalance();
    }


    @Override
    protected int setContentLayout() {
        return R.layout.fragment_pufa_transfer_in;
    }

    @Override
    protected void initView() {
        // The @Bind fields are null until this runs, after the content view exists, and become
        // null again after onDestroyView.
        ButterKnife.bind(this, getContentView());
        // 13 dp is converted to pixels for the label's letter spacing. applyLetterSpacing follows
        // setText, so it works on the label text just set.
        bigMoneyTx.setLetterSpacing(DensityUtil.dip2px(getContext(), 13f));
        String textString = "金额大写";
        bigMoneyTx.setText(textString);
        bigMoneyTx.applyLetterSpacing();

        mMoneyEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A lone "." typed into an empty field becomes "0.", so the amount always has a
                // leading digit.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    // Rejects an edit after the point that would leave more than two decimal
                    // digits. With dest "12.3", index is 2 and mlength is 2. Appending "4" gives 2
                    // - 0 + 1 = 3, which is allowed. A further digit gives 3 + 1 = 4 > 3, and ""
                    // discards it. Edits before the point are not limited here.
                    if (dstart > index && mlength - (dend - dstart) + (end - start) > 3) {

                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(13)});

        mMoneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reconverts the full field text on every change. If the converter throws, the
                // exception is printed and the previous capital text stays on screen.
                try {
                    String text = ChineseAmountConverter
                            .toChineseAmount(mMoneyEditText.getText().toString());

                    mCapitalTextView.setText(text);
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
    public void onResume() {
        super.onResume();
        Logger.d(logTag, "onResume.................");

        // Runs on every resume, so returning from the web page opened after a transfer posts a
        // fresh balance query.
        queryBalance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the view fields, which is why clearInputs and the balance branch of
        // onResult null-check the views they touch.
        ButterKnife.unbind(this);
    }

    public void onClick() {
        // This no-argument variant only checks for an empty amount and shows a toast; it posts
        // nothing.
        validateAmount();
    }

    public void validateAmount() {
        String amount = mMoneyEditText.getText().toString();
        if (StringUtils.isEmpty(amount)) {
            ToastUtil.showWrongToast("请输入金额");
        }
    }

    /**
     * 支持整数或者两位小数
     */
    public static boolean isValidAmount(String amount) {
        // Accepts a whole number without leading zeros, or 0, optionally followed by a point and
        // zero to two digits. "0.5" and "12." match; "012" and "1.234" do not. The pattern is
        // compiled on every call.
        String pattern = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(amount);
        return matcher.matches();
    }

    private void submitTransfer() {

        //入金金额
        String inAmount = mMoneyEditText.getText().toString();
        if (com.zenratra.library.util.StringUtils.isEmpty((Object) inAmount)) {
            ToastUtil.showWrongToast(R.string.openaccount_pufa_money_empty);
            return;
        }

        if (!isValidAmount(inAmount)) {
            ToastUtil.showWrongToast("请输入正确的金额");
            return;
        }

        TimeZone tz = TimeZone.getTimeZone("GMT+8");//设置时区GMT+8（北京时间）
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(tz);

        Date date = calendar.getTime();
        DateUtils.formatDate(date, "yyyyMMdd");

        //入金金额
        inAmount = mMoneyEditText.getText().toString().trim();

        //登陆用户信息
        PufaLoginModel model = ((PufaOutInCapitalActivity) getActivity()).getLoginModel();
        // Returns after validation but before the loading dialog, so no dialog is left showing
        // when the login model is missing.
        if (model == null) return;
        String userAccountID = model.getIdNo();

        //跳转转账页面
        showLoading(getString(R.string.openaccount_loading_submit));
        String type = "0";  // 入金
        postTransferIn(type, inAmount, userAccountID);
    }

    @OnClick(R.id.btn_capital)
    public void onClick(View view) {
        // The switch ignores any view other than btn_capital, so only that button triggers
        // submitTransfer.
        switch (view.getId()) {
            case R.id.btn_capital:
                submitTransfer();
                break;
        }
    }

    @Override
    public void onResult(Object dataModel, String requestType) {
        // The dialog is dismissed before the guards, so it closes even when the reply is dropped
        // because the model is null or the fragment is detached, hidden or without a live
        // activity.
        dismissLoading();

        if (dataModel == null || isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if ("10005".equals(requestType)) {
            PufaKuaiOpenAccountModel model = (PufaKuaiOpenAccountModel) dataModel;
            // On return code "AAAAAAA" the inputs are cleared and the reply's URL is opened in
            // OpenWebAccountActivity. An empty URL shows the return message instead, and an
            // exception while walking the nested model shows a generic error toast.
            if ("AAAAAAA".equals(model.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
                // 输入数据清零
                clearInputs();
                try {
                    String requestUrlString = model.getIASPDB().getPLAIN().getBODY().getUrl();

                    if (requestUrlString != null && requestUrlString.length() > 0) {
                        Logger.d(logTag, requestUrlString);

                        OpenWebAccountActivity.start(PufaTransferInFragment.this.getActivity(),
                                getString(R.string.pufatrade_capital_in),
                                requestUrlString
                        );
                    } else {
                        ToastUtil.showWrongToast(model.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showWrongToast(R.string.openaccount_error_tip);
                }
            } else {
                // Any other return code shows the server's return message.
                ToastUtil.showWrongToast(model.getIASPDB().getPLAIN().getHEAD().getReturnMsg());
            }
        } else if ("10000".equals(requestType)) {
            PufaQueryBalanceModel pufaQueryBalanceModel = (PufaQueryBalanceModel) dataModel;
            // A balance reply with any other code is ignored, and the previous balance text stays.
            if ("AAAAAAA".equals(pufaQueryBalanceModel.getIASPDB().getPLAIN().getHEAD().getReturnCode())) {
                String balance = String.valueOf(pufaQueryBalanceModel.getIASPDB().getPLAIN().getBODY().getAccountBalance());

                if (withdrawTx != null) {
                    // The balance is wrapped in an HTML font span. A null withdrawTx means the
                    // views were unbound, so the update is skipped.
                    withdrawTx.setText(Html.fromHtml("电子账户余额: <font color=#ffbd5b>"+balance+"</font> 元"));
                }
            }
        }


    }

    private void clearInputs() {
        // These null checks cover a reply that arrives after onDestroyView has unbound the fields.
        if (mMoneyEditText != null) {
            mMoneyEditText.setText("");
        }
        if (mCapitalTextView != null) {
            mCapitalTextView.setText("");
        }
    }

    @Override
    public void onError(String errorMsg, String requestType) {
        dismissLoading();

        // Same guards as onResult, minus the model check; the error text from the request is shown
        // as is.
        if (isDetached() || isHidden() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ToastUtil.showWrongToast(errorMsg);
    }
}
