/*
 * Copies the four views that GoldListFragment declares with @Bind from an inflated layout into its
 * fields, and clears them again. bind looks up each id in the source and casts the view to the
 * field's type. ButterKnife throws if a view is missing or has another type, and the quoted field
 * name is used in that message. unbind nulls the same four fields so the fragment keeps no views
 * after its view is destroyed.
 */
package com.obmelix.gold.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;
import com.obmelix.view.pullview.PullToRefreshView;
import com.obmelix.view.recyclerview.EmptyRecyclerView;

public class GoldListFragment$$ViewBinder<T extends GoldListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_trade_list, "field 'mTradeRecyclerView'");
    target.mTradeRecyclerView = finder.castView(view, R.id.rv_trade_list, "field 'mTradeRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty_tip, "field 'tvEmptyTip'");
    target.tvEmptyTip = finder.castView(view, R.id.tv_empty_tip, "field 'tvEmptyTip'");
    view = finder.findRequiredView(source, R.id.ll_attention_empty, "field 'llAttentionEmpty'");
    target.llAttentionEmpty = finder.castView(view, R.id.ll_attention_empty, "field 'llAttentionEmpty'");
    view = finder.findRequiredView(source, R.id.prv_coin, "field 'prvCoin'");
    target.prvCoin = finder.castView(view, R.id.prv_coin, "field 'prvCoin'");
  }

  @Override
  public void unbind(T target) {
    target.mTradeRecyclerView = null;
    target.tvEmptyTip = null;
    target.llAttentionEmpty = null;
    target.prvCoin = null;
  }
}
