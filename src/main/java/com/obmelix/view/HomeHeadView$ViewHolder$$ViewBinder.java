/*
 * Binds a HomeHeadView.ViewHolder by finding the required view android.R.id.text1 in the source
 * and casting it into its text1 field; unbind clears that field.
 */
package com.obmelix.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HomeHeadView$ViewHolder$$ViewBinder<T extends com.obmelix.view.HomeHeadView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, android.R.id.text1, "field 'text1'");
  }

  @Override public void unbind(T target) {
    target.text1 = null;
  }
}
