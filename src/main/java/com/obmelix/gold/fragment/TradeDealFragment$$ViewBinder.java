/*
 * Looks up the list view by id in the given source and stores it in the fragment's field on bind.
 * It clears that field on unbind so the fragment no longer holds the view.
 */
package com.obmelix.gold.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class TradeDealFragment$$ViewBinder<T extends TradeDealFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.rv_trade_list, "field 'mTradeRecyclerView'");
        target.mTradeRecyclerView = finder.castView(view, R.id.rv_trade_list, "field 'mTradeRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mTradeRecyclerView = null;
    }
}
