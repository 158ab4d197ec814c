/*
 * Shows a static risk-disclosure screen. start() launches it from any context, setContentLayout
 * supplies the layout, and initView sets the title. initData does nothing, so the screen shows
 * only what the layout itself holds.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;

/**
 * 风险揭示
 */
public class MyRiskDisclosureActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyRiskDisclosureActivity.class));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_risk_disclosure;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.mine_my_disclosure));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
