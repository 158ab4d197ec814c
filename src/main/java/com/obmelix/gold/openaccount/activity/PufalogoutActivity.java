/*
 * Logout screen for the trading account. It shows the id name from the PufaLoginModel extra and,
 * when one is given, the gold id, which also becomes the title. The logout button opens a
 * confirmation dialog. The Runnable passed to that dialog clears AppSession's login state and
 * opens MainActivity.
 */
package com.obmelix.gold.openaccount.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratra.library.util.StringUtils;
import com.obmelix.AppSession;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoadingBaseActivity;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.util.DialogHelper;
import com.obmelix.view.MenuItemView;

/**
 * 此类描述的是：浦发点击登出
 * =====================================
 */
public class PufalogoutActivity extends LoadingBaseActivity {

    /**
     * This row is bound to R.id.trade_password, but the code uses it to display the login model's
     * id name.
     */
    @Bind(R.id.trade_password)
    MenuItemView usernameItemView;
    @Bind(R.id.trade_fund_password)
    MenuItemView userIdItemView;
    @Bind(R.id.btn_trade_logout)
    Button btnTradeLogout;

    private final int loginStatusCode = 1;
    private final int logoutStatusCode = 2;

    private PufaLoginModel loginModel;

    public static void start(Context context, PufaLoginModel loginModel) {
        Intent intent = new Intent(context, PufalogoutActivity.class);
        intent.putExtra("PARAM_CAPITAL", loginModel);
        context.startActivity(intent);
    }

    /**
     * Besides the model, this adds a "PARAM_GOLDID" extra, which initData shows in the second row
     * and uses as the title.
     */
    public static void startWithGoldId(Context context, PufaLoginModel loginModel, String goldId) {
        Intent intent = new Intent(context, PufalogoutActivity.class);
        intent.putExtra("PARAM_CAPITAL", loginModel);
        intent.putExtra("PARAM_GOLDID", goldId);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pufatrade_logout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both rows only display values, so their arrows are hidden.
        usernameItemView.setArrowVisibility(View.GONE);
        userIdItemView.setArrowVisibility(View.GONE);

        // 设置用户名，查询交易积金号
        loginModel = (PufaLoginModel) getIntent().getSerializableExtra("PARAM_CAPITAL");
        // If the extra is missing, the name row keeps whatever text the layout gives it.
        if (loginModel != null) {
            usernameItemView.setRightText(loginModel.getIdName());
        }

        String goldId = getIntent().getStringExtra("PARAM_GOLDID");
        // A null or empty gold id leaves the second row untouched and falls back to the generic
        // logout title.
        if (StringUtils.isNotEmpty((Object) goldId)) {
            userIdItemView.setRightText(goldId);
            setTitle(goldId);
        } else {
            setTitle(getString(R.string.logout));
        }
    }

    /**
     * The session flag and model are cleared, and EntrustTabs.selectedTab is set, before
     * MainActivity is started. Code that reads this state when MainActivity starts therefore
     * already sees the logged-out values.
     */
    private void logoutToMain() {
        // 更新用户信息
        AppSession.loggedIn = false;
        AppSession.loginModel = null;
        EntrustTabs.selectedTab = 5;
        MainActivity.startWithSelect(this, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the logout button's id is handled. logoutToMain runs only when showConfirm invokes the
     * Runnable, so the session stays intact until then.
     */
    @OnClick(R.id.btn_trade_logout)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_trade_logout:
                // 交易退出
                DialogHelper.showConfirm(this, getString(R.string.login_out_title),
                        getString(R.string.login_out_message), new Runnable() {
                            @Override
                            public void run() {
                                logoutToMain();
                            }
                        });
                break;

        }
    }

}
