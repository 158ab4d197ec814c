/*
 * Binds a HomeHeadView by finding the required view with id expandedMenu in the source and casting
 * it into the target's expandedMenu field; unbind sets that field back to null.
 */
package com.obmelix.view;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class HomeHeadView$$ViewBinder<T extends com.obmelix.view.HomeHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandedMenu, "field 'expandedMenu'");
    target.expandedMenu = finder.castView(view, R.id.expandedMenu, "field 'expandedMenu'");
  }

  @Override public void unbind(T target) {
    target.expandedMenu = null;
  }
}
