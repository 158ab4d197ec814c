/*
 * Trade settings screen. It shows the signed-in trade user id, opens the password-change screen
 * for either of two password types, and sends a C005 logout request through TradeConnection. The
 * reply arrives as an EventBus event on the main thread. onEventMainThread closes the progress
 * dialog, shows the reply message, and, on the checked response code, clears the trade session and
 * returns to MainActivity.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.helper.AppEvents;
import com.obmelix.helper.ToastHelper;
import com.obmelix.gold.model.Account;
import com.obmelix.model.BaseEvent;
import com.obmelix.protocol.jni.TradeConnection;
import com.obmelix.util.Logger;
import com.obmelix.view.MenuItemView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易设置
 *
 */
public class TradeSettingActivity extends ProgressActivity {
    /**
     * These values go to TradeChangePwdActivity.launch as the password type; both rows open the
     * same screen and differ only by this number.
     */
    private  final int tradePasswordType=1;//交易密码
    private  final int fundPasswordType=2;//资金密码
    /**
     * Callers need only a Context to open this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TradeSettingActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.trade_my_account)
    MenuItemView tradeMyAccount;
    @Bind(R.id.trade_password)
    MenuItemView tradePassword;
    @Bind(R.id.trade_fund_password)
    MenuItemView tradeFundPassword;
    @Bind(R.id.btn_trade_logout)
    Button btnTradeLogout;
    @Override
    protected int setContentLayout() {
        return R.layout.activity_trade_setting;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.trade_setting_title));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showAccountInfo();
    }

    /**
     * With no account or an empty trade user id, the row keeps its layout defaults, arrow
     * included; with user id 8801, the arrow is hidden and 8801 is shown as the right text.
     */
    private void showAccountInfo()
    {
        Account account= LoginManager.getInstance().getAccount();
        if(account!=null) {
            String userId=account.getTradeUserId();
            if (!TextUtils.isEmpty(userId)) {
                tradeMyAccount.setArrowVisibility(View.GONE);
                tradeMyAccount.setRightText(userId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Other events reach only the superclass handler. For this event the dialog is closed
        // before the payload is read, whatever exchange code it carries.
        if (event.getEvent() == AppEvents.EVENT_DATA_B) {
            closeProgressDialog();
            // If the data is not a JSONObject, or ExchCode is absent (exchCode is then null and
            // equals throws), the exception is printed and the screen stays open.
            try {
                JSONObject json = (JSONObject) event.getData();
                String exchCode = json.getString("ExchCode");
                String RspCode = json.getString("RspCode");
                // RspMsg is toasted for every C005 reply; only RspCode "00000000" goes on to clear
                // the session and leave.
                if (exchCode.equals("C005")) {
                    ToastHelper.showWrong(json.getString("RspMsg"));
                    if ("00000000".equals(RspCode)) {
                        // The resume event is posted and the trade session cleared before
                        // MainActivity opens with selection 2; this screen then finishes.
                        AppEvents.postResume();
                        LoginManager.getInstance().clearTradeSession();
                        MainActivity.startWithSelect(this, 2);
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns silently when there is no account. Otherwise it sends, for user id 8801,
     * {"ExchCode": "C005", "UserID": "8801", "oper_flag":1} with the stored trade session id. The
     * result is handled only in onEventMainThread.
     */
    private void logout() {
        Account account= LoginManager.getInstance().getAccount();
        if (account == null) {
            return;
        }
        String userId=account.getTradeUserId();
        String  accontNo=account.getTradeAcctNo();
        String sessionId=account.getTradeSessionId();
        Logger.debug(this.getClass().getSimpleName(),"acctNo="+accontNo+" userId="+userId+"  acctNo="+accontNo);
        String json ="{   \"ExchCode\": \"C005\",  \"UserID\": \""+userId +"\",   \"oper_flag\":1}";
        TradeConnection.sendRequest(50, sessionId, json);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * tradeMyAccount is registered here but has no case in the switch, so a tap on it does
     * nothing.
     */
    @OnClick({R.id.trade_my_account, R.id.trade_password, R.id.trade_fund_password, R.id.btn_trade_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trade_password:
                TradeChangePwdActivity.launch(this,tradePasswordType);
                break;
            case R.id.trade_fund_password:
                TradeChangePwdActivity.launch(this, fundPasswordType);
                break;
            case R.id.btn_trade_logout:
                logout();
                break;
        }
    }
}
