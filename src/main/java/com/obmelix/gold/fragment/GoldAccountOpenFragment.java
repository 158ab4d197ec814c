/*
 * Specializes OpenGoldAccountFragment so getAccountType returns 2 and initData does nothing.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;

public class GoldAccountOpenFragment extends OpenGoldAccountFragment {

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getAccountType() {
        return 2;
    }
}
