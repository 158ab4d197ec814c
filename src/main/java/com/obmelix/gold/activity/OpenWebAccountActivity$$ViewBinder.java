/*
 * Binds OpenWebAccountActivity's parentLayout to the view with id android.R.id.widget_frame. If
 * that view is absent, the finder fails with a message naming the field. unbind clears the
 * reference again.
 */
package com.obmelix.gold.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class OpenWebAccountActivity$$ViewBinder<T extends com.obmelix.gold.activity.OpenWebAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.widget_frame, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, android.R.id.widget_frame, "field 'parentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.parentLayout = null;
  }
}
