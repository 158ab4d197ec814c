/*
 * Binds the four header TextViews, the RecyclerView and the PullToRefreshView of
 * CapitalBaseListFragment by id from the given source; unbind clears them again. No click handlers
 * are attached. ButterKnife.bind in initView and ButterKnife.unbind in onDestroyView invoke these
 * two methods.
 */
package com.obmelix.gold.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class CapitalBaseListFragment$$ViewBinder<T extends CapitalBaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails at bind time with the
    // field named in the message.
    view = finder.findRequiredView(source, R.id.tv_capital_in_out_key_1, "field 'mKey1TextView'");
    target.mKey1TextView = finder.castView(view, R.id.tv_capital_in_out_key_1, "field 'mKey1TextView'");
    view = finder.findRequiredView(source, R.id.tv_capital_in_out_key_2, "field 'mKey2TextView'");
    target.mKey2TextView = finder.castView(view, R.id.tv_capital_in_out_key_2, "field 'mKey2TextView'");
    view = finder.findRequiredView(source, R.id.tv_capital_in_out_key_3, "field 'mKey3TextView'");
    target.mKey3TextView = finder.castView(view, R.id.tv_capital_in_out_key_3, "field 'mKey3TextView'");
    view = finder.findRequiredView(source, R.id.tv_capital_in_out_key_4, "field 'mKey4TextView'");
    target.mKey4TextView = finder.castView(view, R.id.tv_capital_in_out_key_4, "field 'mKey4TextView'");
    view = finder.findRequiredView(source, R.id.rv_capital_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_capital_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.prv_capital_base, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.prv_capital_base, "field 'mRefreshView'");
  }

  /**
   * Nulling the fields frees the old views after onDestroyView; rows, adapter and requester are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.mKey1TextView = null;
    target.mKey2TextView = null;
    target.mKey3TextView = null;
    target.mKey4TextView = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
