/*
 * Looks up rv_trade_list and prv_hold_query in the inflated layout and assigns them to the
 * fragment's RecyclerView and PullToRefreshView fields. unbind sets both fields back to null.
 */
package com.obmelix.gold.openaccount.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;
import com.obmelix.view.pullview.PullToRefreshView;

public class PufaTradePositionQueryFragment$$ViewBinder<T extends com.obmelix.gold.openaccount.fragment.PufaTradePositionQueryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_trade_list, "field 'mTradeRecyclerView'");
    target.mTradeRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_trade_list, "field 'mTradeRecyclerView'");
    // Both views are required: a missing id makes findRequiredView fail, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.prv_hold_query, "field 'mPullToRefreshView'");
    target.mPullToRefreshView = (PullToRefreshView) finder.castView(view, R.id.prv_hold_query, "field 'mPullToRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.mTradeRecyclerView = null;
    target.mPullToRefreshView = null;
  }
}
