/*
 * Shows a fixed explanation layout under a title from string resources and loads no data.
 */
package com.obmelix.gold.openaccount;

import android.os.Bundle;

import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;

/**
 * 既时到账说明界面
 */
public class PufaExchangeQuickIntroActivity extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.activity_pufa_exchange_intro;
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(R.string.openaccount_pufa_transfer_realtime_intro);
    }

    /**
     * Nothing to load; the content is entirely in the layout.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
