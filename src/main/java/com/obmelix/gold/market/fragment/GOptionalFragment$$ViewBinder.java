/*
 * Binds GOptionalFragment to its views. It looks up the list, progress bar and empty-text views by
 * id, stores them in the fragment's fields and forwards list item clicks to onListItemClick.
 * Clicks on the add view go to onAddstockClick. findRequiredView fails when an id is missing, and
 * its message names the field or method quoted. unbind nulls only the three fields and leaves the
 * listeners on the views.
 */
package com.obmelix.gold.market.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class GOptionalFragment$$ViewBinder<T extends GOptionalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the list field and its item-click method.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list' and method 'onListItemClick'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onListItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.progressBar3, "field 'progressBar3'");
    target.progressBar3 = finder.castView(view, R.id.progressBar3, "field 'progressBar3'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.add_myselected, "method 'onAddstockClick'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onAddstockClick(p0);
        }
      });
  }

  /**
   * The target must not touch these fields after this call.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.progressBar3 = null;
    target.mEmpty = null;
  }
}
