/*
 * ButterKnife binder that finds rv_trade_list in the source view and assigns it to the fragment's
 * mTradeRecyclerView, failing if the view is missing; unbind sets the field back to null.
 */
package com.obmelix.gold.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class TradePositionFragment$$ViewBinder<T extends TradePositionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTradeRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_trade_list, "field 'mTradeRecyclerView'"), R.id.rv_trade_list, "field 'mTradeRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mTradeRecyclerView = null;
    }
}
