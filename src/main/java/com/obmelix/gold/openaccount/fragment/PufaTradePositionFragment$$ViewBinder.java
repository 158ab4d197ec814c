/*
 * Attaches the RecyclerView with id rv_trade_list in the inflated layout to the fragment's
 * mTradeRecyclerView field, and sets that field back to null on unbind.
 */
package com.obmelix.gold.openaccount.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class PufaTradePositionFragment$$ViewBinder<T extends com.obmelix.gold.openaccount.fragment.PufaTradePositionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout has no rv_trade_list view.
    view = finder.findRequiredView(source, R.id.rv_trade_list, "field 'mTradeRecyclerView'");
    target.mTradeRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_trade_list, "field 'mTradeRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mTradeRecyclerView = null;
  }
}
