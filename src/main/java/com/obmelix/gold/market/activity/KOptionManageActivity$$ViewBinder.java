/*
 * Finds the title bar and the RecyclerView for KOptionManageActivity, failing if either is missing
 * from the layout. unbind drops both references.
 */
package com.obmelix.gold.market.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenratra.library.widget.MyTitleBar;
import com.obmelix.gold.R;

public class KOptionManageActivity$$ViewBinder<T extends KOptionManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    // The list is bound under the platform id android.R.id.list, so the layout must use that id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.list = null;
  }
}
