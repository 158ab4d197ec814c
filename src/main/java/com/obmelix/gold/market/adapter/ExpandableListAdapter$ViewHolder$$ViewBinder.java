/*
 * Binds ExpandableListAdapter.ViewHolder's group field to the R.id.group view inside source;
 * findRequiredView fails if that view is missing, and unbind clears the field again.
 */
package com.obmelix.gold.market.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class ExpandableListAdapter$ViewHolder$$ViewBinder<T extends ExpandableListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
  }

  @Override public void unbind(T target) {
    target.group = null;
  }
}
