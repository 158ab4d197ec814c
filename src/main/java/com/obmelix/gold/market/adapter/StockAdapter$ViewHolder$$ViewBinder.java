/*
 * Binds StockAdapter.ViewHolder's four TextView fields, stockName, stockId, price and increase, to
 * the views with the same ids inside source. It uses findRequiredView, so a missing view fails the
 * bind instead of leaving a field null. unbind sets all four back to null, letting go of the row's
 * views.
 */
package com.obmelix.gold.market.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class StockAdapter$ViewHolder$$ViewBinder<T extends StockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stockName, "field 'stockName'");
    target.stockName = finder.castView(view, R.id.stockName, "field 'stockName'");
    view = finder.findRequiredView(source, R.id.stockId, "field 'stockId'");
    target.stockId = finder.castView(view, R.id.stockId, "field 'stockId'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.increase, "field 'increase'");
    target.increase = finder.castView(view, R.id.increase, "field 'increase'");
  }

  @Override public void unbind(T target) {
    target.stockName = null;
    target.stockId = null;
    target.price = null;
    target.increase = null;
  }
}
