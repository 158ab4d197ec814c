/*
 * Builds the detail fragment through newInstance, which stores the url and type in its arguments
 * Bundle under the keys "url" and "type".
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;

/**
 * 收支：明细
 */

public class UrlPageFragment extends CoinIncomeFragment {


    public UrlPageFragment() {

    }

    public static UrlPageFragment newInstance(String url, int type) {
        UrlPageFragment fragment = new UrlPageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

}
