/*
 * Looks up the two required views of SelectTradeChannelFragment by id and stores them in its
 * prvTradeChannel and gridview fields. unbind sets both fields back to null, and the fragment's
 * request callbacks check for that null before touching the views.
 */
package com.obmelix.gold.openaccount.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class SelectTradeChannelFragment$$ViewBinder<T extends SelectTradeChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.prv_trade_channel, "field 'prvTradeChannel'");
    target.prvTradeChannel = finder.castView(view, R.id.prv_trade_channel, "field 'prvTradeChannel'");
    view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.prvTradeChannel = null;
    target.gridview = null;
  }
}
