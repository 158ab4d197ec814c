/*
 * Base screen for moving funds in or out: an amount field with input limits and a live
 * Chinese-words rendering, a password field and a submit button. Subclasses supply the direction
 * through getAccessWay, where 1 reads as 转入 and any other value as 转出, and the callback that
 * receives the reply. On submit both fields must be non-empty, the user confirms in a dialog, and
 * a JSON request holding the amount and the MD5 of the password is sent with code "C301" through
 * the presenter.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.BaseTradePresenter;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.ChineseAmountConverter;
import com.obmelix.util.LoginUtils;
import com.obmelix.util.Md5Utils;
import com.obmelix.util.StringUtils;

/**
 * 转入转出基类Fragment
 */
public abstract class CapitalBaseInOutFragment extends BaseFragment {
    @Bind(R.id.tv_capital_in_out_enable) TextView    mEnableMoneyTextView;
    @Bind(R.id.tv_capital_in_out_big) TextView       mCapitalTextView;
    @Bind(R.id.tv_capital_in_out_tips_1) TextView    mTipsView1;
    @Bind(R.id.tv_capital_in_out_tips_2) TextView    mTipsView2;
    @Bind(R.id.ll_capital_in_out_tips_3) LinearLayout mTipsView3;
    @Bind(R.id.et_capital_in_out_money) EditText     mMoneyEditText;
    @Bind(R.id.et_capital_in_out_password) EditText  mPasswordEditText;
    @Bind(R.id.btn_capital) Button                   mButton;
    /**
     * One presenter per fragment instance, reused for every submit.
     */
    private BaseTradePresenter                       requester = new BaseTradePresenter();

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_capital_in_out;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, getContentView());

        // Two filters apply in order: this decimal filter, then a 13-character length cap.
        mMoneyEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A lone "." typed into an empty field becomes "0.", so an amount never starts
                // with the dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int       index    = dest.toString().indexOf(".");
                    // The dot plus its decimals gives the length checked below; with dest "12.3"
                    // the index is 2 and mLength ".3", so typing "4" at the end gives 2 - 0 + 1 =
                    // 3 and is kept. Edits before the dot are not limited by this check.
                    String    mLength  = dest.toString().substring(index);
                    // Input after the dot that would leave more than two digits behind it (e.g.
                    // into "12.34") is rejected.
                    if (dstart > index && mLength.length() - (dend - dstart) + (end - start) > 3) {
                        return "";
                    }
                }
                // Returning null keeps the input exactly as typed.
                return null;
            }
        }, new InputFilter.LengthFilter(13)});

        mMoneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The whole field is read, not only the changed part, so the words always
                    // match the full amount.
                    String str = mMoneyEditText.getText().toString();
                    str = ChineseAmountConverter.toChineseAmount(str);
                    mCapitalTextView.setText(str);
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
    protected void initData(Bundle savedInstanceState) {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding after super clears the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_capital)
    public void onClick() {
        submitTransfer();
    }

    public abstract int getAccessWay();

    public abstract BaseTradePresenter.ResponseCallback getRequestCallback();

    public void submitTransfer() {
        // Only emptiness is checked; a value such as "0." passes and is sent as typed.
        if (StringUtils.isEmpty(mMoneyEditText.getText().toString())) {
            ToastUtil.showWrongToast("请输入金额");
            return;
        }
        if (StringUtils.isEmpty(mPasswordEditText.getText().toString())) {
            ToastUtil.showWrongToast("请输入密码");
            return;
        }

        LoginUtils.showConfirm(getActivity(), "操作确认", "确定进行资金" + (getAccessWay() == 1 ? "转入" : "转出") + "吗？",
                new Runnable() {
                    @Override
                    public void run() {
                        // The request is built inside the confirm callback, so the amount and
                        // password are read when the user confirms, not when the button was
                        // tapped.
                        JSONObject json = new JSONObject();
                        json.put("oper_flag", 2);
                        json.put("access_way", getAccessWay());
                        json.put("exch_bal", mMoneyEditText.getText().toString());
                        // The password is sent only as its MD5 hash.
                        json.put("fund_pwd", Md5Utils.md5(mPasswordEditText.getText().toString()));
                        // The reply goes to the subclass's callback, fetched anew on each send.
                        requester.sendRequest(50, json, "C301", getRequestCallback(), null);
                    }
                });
    }
}
