/*
 * Reuses the ChangePasswordActivity form to change either a trade password or a fund password,
 * chosen by the oper_flag extra. initData runs the parent setup and then applyOperFlag, which sets
 * the title and hint and limits all three inputs to digits for fund passwords. submit validates
 * the inputs, shows a progress dialog and sends the request through TradeConnection. The reply
 * arrives as an EVENT_DATA_B event with ExchCode C204; it closes the dialog, shows the server
 * message and finishes the screen on the success code.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;

import com.alibaba.fastjson.JSONObject;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.trade.presenter.BaseTradePresenter;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.ToastHelper;
import com.obmelix.gold.model.Account;
import com.obmelix.model.BaseEvent;
import com.obmelix.protocol.jni.TradeConnection;
import com.obmelix.util.Logger;
import com.obmelix.util.Md5Utils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易密码修改
 */
public class TradeChangePwdActivity extends ChangePasswordActivity {

    /**
     * Holds 1 or 2 as passed to launch, and 0 when the extra is missing. With 0, applyOperFlag
     * leaves the title and inputs as the parent set them, and the request carries oper_flag 0.
     */
    private int operFlag;
    private final int passwordLimit = 10;

    /**
     * 启动页面
     *
     * @param context  Context
     * @param operFlag 1-交易密码; 2-资金密码
     */
    public static void launch(Context context, int operFlag) {
        Intent intent = new Intent();
        intent.putExtra("oper_flag", operFlag);
        intent.setClass(context, TradeChangePwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * 应用交易类型
     */
    private void applyOperFlag() {
        Intent intent = this.getIntent();
        if (null != intent) {
            operFlag = intent.getIntExtra("oper_flag", 0);
            // DigitsKeyListener(false, false) accepts only the digits 0 to 9, with no sign or
            // decimal point. One instance is shared by the three fields.
            DigitsKeyListener numberListener = new DigitsKeyListener(false, false);
            if (operFlag == 1) { // 交易密码
                setTitle(getString(R.string.trade_change_password));
                newPasswordInput.setHint(R.string.trade_trade_change_password_hint);

            } else if (operFlag == 2) {  // 资金密码
                setTitle(getString(R.string.trade_fund_change_password));
                newPasswordInput.setHint(R.string.trade_fund_change_password_hint);
                oldPasswordInput.setKeyListener(numberListener);
                newPasswordInput.setKeyListener(numberListener);
                confirmPasswordInput.setKeyListener(numberListener);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // applyOperFlag runs after the parent's initData, so its title, hint and key listeners are
        // applied last.
        super.initData(savedInstanceState);
        applyOperFlag();
    }

    @Override
    protected void submit() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String newOkPassword = confirmPasswordInput.getText().toString();
        // Once the request is sent, the progress dialog stays open until a C204 reply arrives.
        if (validateInputs(oldPassword, newPassword, newOkPassword)) {
            showProgressDialog(getString(R.string.text_show_commit));
            requestChange(oldPassword, newPassword);
        }
    }

    @Override
    protected boolean validateInputs(String oldPassword, String newPassword, String newOkPassword) {
        boolean isValidate = false;
        // Checks run in order and only the first failure is toasted. For example, a new password
        // "abc 12" with a matching confirmation passes the match check, then fails on the space
        // before its length is ever checked.
        if ("".equals(oldPassword)) {
            ToastHelper.showWrongResource(R.string.forgot_password_old_password_empty);
        } else if ("".equals(newPassword)) {
            ToastHelper.showWrongResource(R.string.forgot_password_password_empty);
        } else if ("".equals(newOkPassword)) {
            ToastHelper.showWrongResource(R.string.forgot_password_password2_empty);
        } else if (!newPassword.equals(newOkPassword)) {
            ToastHelper.showWrongResource(R.string.forgot_password_password_wrong);
        } else if (newPassword.contains(" ")) {
            ToastHelper.showWrongResource(R.string.register_error_password_contain_space);
        } else if (newPassword.length() < 6) {
            ToastHelper.showWrongResource(R.string.register_error_password_length_less);
        } else {
            isValidate = true;
        }
        return isValidate;
    }


    private void requestChange(String oldPassword, String newPassword) {
        Account account = LoginManager.getInstance().getAccount();
        // With no logged-in account, the dialog is closed and nothing is sent.
        if (account == null) {
            closeProgressDialog();
            return;
        }
        String userId = account.getTradeUserId();
        String acctNo = account.getTradeAcctNo();
        String sessionId = account.getTradeSessionId();
        // Both passwords go through Md5Utils.md5 before they are placed in the request.
        String oldPass = Md5Utils.md5(oldPassword);
        String NewPass = Md5Utils.md5(newPassword);
        Logger.warn(getClass().getSimpleName(), "acctNo=" + acctNo + " userId=" + userId + "  acctNo=" + acctNo);
        // The JSON text is built by concatenation. ExchCode C204 is the value the reply handler
        // matches, and operFlag is inserted unquoted as a number.
        String params = "{   \"ExchCode\": \"C204\",  \"UserID\": \"" + userId + "\",   \"oper_flag\":" + operFlag + ",\"old_password\": \"" + oldPass + "\",    \"new_password\": \"" + NewPass + "\" ,    \"acct_no\": \"" + acctNo + "\"  }";

        TradeConnection.sendRequest(50, sessionId, params);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event.getEvent() == AppEvents.EVENT_DATA_B) {  // 接收到数据，判断是否是该函数的数据
            try {
                JSONObject jsonObject = (JSONObject) event.getData();
                String exchCode = BaseTradePresenter.getStringOrEmpty(jsonObject, "ExchCode");
                String code = BaseTradePresenter.getStringOrEmpty(jsonObject, "RspCode");
                // Replies with any other ExchCode belong to other requests, so they are ignored
                // here and the dialog is left open.
                if (exchCode.equals("C204")) {
                    closeProgressDialog();
                    String msg = BaseTradePresenter.getStringOrEmpty(jsonObject, "RspMsg");
                    ToastHelper.showWrong(msg);
                    //成功后关闭界面
                    if ("00000000".equals(code)) {
                        finish();
                    }
                }
            } catch (Exception e) {
                // A payload that is not a JSONObject throws on the cast and ends up here.
                e.printStackTrace();
            }
        }
    }
}
