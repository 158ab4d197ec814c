/*
 * Reuses the account-opening flow of OpenGoldAccountFragment with its own step labels and account
 * type 2.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;

import com.obmelix.gold.R;

public class StockOpenAccountFragment extends OpenGoldAccountFragment {

    @Override
    protected void initView() {
        // super.initView must run first, so the openStep text views are bound before their labels
        // are replaced.
        super.initView();
        openStep1.setText(R.string.stock_step1);
        openStep2.setText(R.string.stock_step2);
        openStep3.setText(R.string.stock_step3);
        openStep4.setText(R.string.stock_step4);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected int getAccountType() {
        return 2;
    }
}
