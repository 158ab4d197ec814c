/*
 * Builds the subscription fragment through newInstance, which stores the url and type in its
 * arguments Bundle under the keys "url" and "type".
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;

/**
 * 收支：订阅
 */

public class UrlSubFragment extends CoinExpendFragment {


    public UrlSubFragment() {

    }

    public static UrlSubFragment newInstance(String url, int type) {
        UrlSubFragment fragment = new UrlSubFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

}
