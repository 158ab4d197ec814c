/*
 * Creates the fragment through newInstance, which stores the given url and type in its arguments
 * Bundle under the keys "url" and "type".
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;

public class UrlListFragment extends GoldListFragment  {


    public UrlListFragment() {
    }

    public static UrlListFragment newInstance(String url, int type) {
        UrlListFragment fragment = new UrlListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

}
