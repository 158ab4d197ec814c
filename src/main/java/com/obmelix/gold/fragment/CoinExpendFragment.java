/*
 * Shows one page of coin records fetched from a URL passed in through the fragment arguments. It
 * fills in the request and empty-tip hooks of GoldListFragment. Each request sends the current
 * page, seven rows per page, an empty date range and cpi_type "0", and the empty tip is chosen
 * from the stored type.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;

import com.obmelix.AppSession;
import com.obmelix.gold.R;
import com.obmelix.gold.model.CoinModel;
import com.obmelix.http.RequestTask;

public class CoinExpendFragment extends GoldListFragment{

    /**
     * The URL and type are stored in the fragment arguments, so Android restores them when it
     * recreates the fragment.
     */
    public static CoinExpendFragment newInstance(String url, int type){
        CoinExpendFragment fragment = new CoinExpendFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestCoinList() {
        // With no arguments the URL falls back to an empty string.
        String url = (getArguments() != null ? getArguments().getString("url") : "");
        RequestTask.get(url)
                .params("page", page)
                .params("perpage", 7)
                .params("start_date", "")
                .params("end_date", "")
                .params("cpi_type", "0")
                .params("code", AppSession.getInstance().getCode())
                .model(CoinModel.class)
                .tag(this).call(this);
    }

    @Override
    protected void updateEmptyTip() {
        // Type defaults to 0 when there are no arguments; only 1 and 2 pick a tip, and any other
        // value keeps the current text.
        int type = 0;
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        if (type == 1) {
            tvEmptyTip.setText(R.string.mine_coin_expend_empty_tip);
        } else if (type == 2) {
            tvEmptyTip.setText(R.string.mine_credit_expend_empty_tip);
        }
    }
}
