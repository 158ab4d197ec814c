/*
 * Runs the trade login form. initView binds the views, prefills the account field with the saved
 * trade username and builds the open-account line from three strings. The middle string is a
 * clickable span that opens OpenAccountActivity. onClick checks that both fields are filled and
 * hands them to a LoginPresenter; for the forgot link it shows a dialog whose positive action
 * copies the forgot_trade_psw_QQ string to the clipboard. The presenter is created with the
 * activity and unregistered in onDestroy.
 */
package com.obmelix.gold.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelix.gold.R;
import com.obmelix.gold.trade.presenter.LoginPresenter;
import com.obmelix.helper.AppPrefs;
import com.obmelix.helper.ToastHelper;
import com.obmelix.util.StringUtils;
import com.zenratra.library.widget.EditTextWithClearBtn;
import com.obmelix.view.HideEditText;
import com.obmelix.view.dialog.DialogManager;

/**
 * 交易登录
 */
public class TradeLoginActivity extends ProgressActivity {
    @Bind(R.id.et_trade_login_num)
    EditTextWithClearBtn mEtTradeLoginNum;
    @Bind(R.id.et_trade_login_password)
    HideEditText mEtTradeLoginPassword;
    @Bind(R.id.tv_trade_login_forget)
    TextView mTvTradeLoginForget;
    @Bind(R.id.btn_trade_login)
    Button mBtnTradeLogin;
    @Bind(R.id.tardeOpenAccount)
    TextView tardeOpenAccount;
    /**
     * Created in the constructor, before any lifecycle call, so it exists for every click until
     * onDestroy unregisters it.
     */
    private LoginPresenter presenter;

    public TradeLoginActivity() {
        presenter = new LoginPresenter();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_trade_login;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, TradeLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //设置交易登录的交易id
        setTitle(getString(R.string.trade_login));
        // The empty default leaves the field blank when no username has been saved.
        mEtTradeLoginNum.setText(AppPrefs.getInstance().getTradeLoginUsername(""));
        String openNow = getString(R.string.trade_open_account);
        SpannableString spannableString = new SpannableString(openNow);
        // A null URL is acceptable here because OpenAccountSpan overrides onClick and never
        // follows the URL.
        OpenAccountSpan accountSpan = new OpenAccountSpan(null);
        // The span covers the whole open-account text, from 0 to its length.
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at its start would join the span, while
        // text appended at its end would not.
        spannableString.setSpan(accountSpan, 0, openNow.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tardeOpenAccount.setText(getString(R.string.trade_open_account_first));
        tardeOpenAccount.append(spannableString);
        tardeOpenAccount.append(getString(R.string.trade_open_account_last));
        tardeOpenAccount.setLinksClickable(true);
        // LinkMovementMethod routes taps on the text to the span's onClick. Without it, the span
        // would look like a link but would not respond.
        tardeOpenAccount.setMovementMethod(LinkMovementMethod.getInstance());


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.unregister();
    }

    /**
     * The two input fields are listed here but have no case in the switch, so taps on them do
     * nothing in this method.
     */
    @OnClick({R.id.et_trade_login_num, R.id.et_trade_login_password, R.id.tv_trade_login_forget, R.id.btn_trade_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_trade_login_forget:  // 忘记交易密码
                DialogManager dialogManager = new DialogManager(getSupportFragmentManager());
                // No negative action is passed. The positive action copies the text and confirms
                // with a toast.
                dialogManager.showConfirm(getString(R.string.forgot_password), getString(R.string.forgot_trade_psw_msg), R.string.forgot_trade_psw_negative, R.string.forgot_trade_psw_positive, null, new Runnable() {
                    @Override
                    public void run() {
                        //复制qq 号码到剪贴板
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, getString(R.string.forgot_trade_psw_QQ)));
                        if (cmb.hasPrimaryClip()) {
                            cmb.getPrimaryClip().getItemAt(0).getText();
                        }
                        ToastHelper.showDown(getString(R.string.tip_copy_seec));
                    }
                }, 0, getResources().getColor(R.color.text_f6a));
                break;
            case R.id.btn_trade_login: {
                // 提交登录
                String tradeID = mEtTradeLoginNum.getText().toString();
                String tradePassword = mEtTradeLoginPassword.getText().toString();
                // The account is checked first, so when both fields are empty only the account
                // toast is shown.
                if (StringUtils.isEmpty(tradeID) || tradeID.equals("")){
                    ToastHelper.showWrong(getString(R.string.tip_input_trade_id));
                    return;
                }
                if (StringUtils.isEmpty(tradePassword) || tradePassword.equals("")){
                    ToastHelper.showWrong(getString(R.string.tip_input_trade_pwd));
                    return;
                }
                // Only non-empty values reach the presenter, which carries out the login from
                // here.
                presenter.submitLogin(this, tradeID, tradePassword);
            }
            break;
        }
    }
    //自定义文本跳转
    private class OpenAccountSpan extends URLSpan {
        public OpenAccountSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Color and underline are set after super, so they replace the default link colour.
            super.updateDrawState(textPaint);
            textPaint.setColor(getResources().getColor(R.color.btn_room_more_normal));
            textPaint.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            // Opens the open-account screen instead of following a URL.
            OpenAccountActivity.start(TradeLoginActivity.this);
        }
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

  }
