/*
 * Wires the fragment's views and its click handler through ButterKnife. bind looks up each
 * required view in the source and stores it on the target fragment, and unbind clears those same
 * fields.
 */
package com.obmelix.gold.market.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class GJGHQListFragment$$ViewBinder<T extends GJGHQListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind, using the quoted description, if the id is absent, so every
    // one of these ids must be in the fragment's layout.
    view = finder.findRequiredView(source, android.R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, android.R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.switchTxt, "field 'switchTxt'");
    target.switchTxt = finder.castView(view, R.id.switchTxt, "field 'switchTxt'");
    view = finder.findRequiredView(source, R.id.ganggutong, "field 'ganggutong'");
    target.ganggutong = finder.castView(view, R.id.ganggutong, "field 'ganggutong'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // progressBar is kept as a plain View, so it is assigned without a cast.
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.switchZDZF, "method 'zdzfOnclicked'");
    // The switchZDZF view is not stored; its clicks are debounced and passed on to zdzfOnclicked,
    // which toggles the sort order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.zdzfOnclicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the click listener stays on its view.
    target.text1 = null;
    target.switchTxt = null;
    target.ganggutong = null;
    target.progressBar = null;
  }
}
