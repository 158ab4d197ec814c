/*
 * Fetches one page of coin records from the URL in the fragment arguments. It sends the current
 * page, seven rows per page, an empty date range and cpi_type "1", and leaves the empty tip to
 * GoldListFragment.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;

import com.obmelix.AppSession;
import com.obmelix.gold.model.CoinModel;
import com.obmelix.http.RequestTask;

public class CoinIncomeFragment extends GoldListFragment{

    public static CoinIncomeFragment newInstance(String url, int type){
        CoinIncomeFragment fragment = new CoinIncomeFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestCoinList() {
        // With no arguments the URL falls back to an empty string, as in the sibling list that
        // sends cpi_type "0".
        String url = (getArguments() != null ? getArguments().getString("url") : "");
        RequestTask.get(url)
                .params("page", page)
                .params("perpage", 7)
                .params("start_date", "")
                .params("end_date", "")
                .params("cpi_type", "1")
                .params("code", AppSession.getInstance().getCode())
                .model(CoinModel.class)
                .tag(this).call(this);
    }
}
