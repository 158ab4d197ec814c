/*
 * Shows a static introduction page with its own layout and title. launch starts it from any
 * Context, and initData loads nothing.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;

public class TradeIntroduceActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TradeIntroduceActivity.class));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_trade_introduce;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.my_assets_introduction));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
