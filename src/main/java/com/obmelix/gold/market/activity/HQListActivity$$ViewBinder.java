/*
 * Binds HQListActivity's layout. Each required view is found by id and cast to its field's type,
 * progressBar is kept as a plain View, and the sort switch's click is routed through a debouncing
 * listener to zdzfOnclicked. unbind nulls the five fields again.
 */
package com.obmelix.gold.market.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenratra.library.widget.MyTitleBar;
import com.obmelix.gold.R;

public class HQListActivity$$ViewBinder<T extends HQListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field or method when the id is absent. Every
    // id here must therefore exist in any layout an HQListActivity subclass uses.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, android.R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, android.R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.switchTxt, "field 'switchTxt'");
    target.switchTxt = finder.castView(view, R.id.switchTxt, "field 'switchTxt'");
    view = finder.findRequiredView(source, R.id.ganggutong, "field 'ganggutong'");
    target.ganggutong = finder.castView(view, R.id.ganggutong, "field 'ganggutong'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.switchZDZF, "method 'zdzfOnclicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.zdzfOnclicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.text1 = null;
    target.switchTxt = null;
    target.ganggutong = null;
    target.progressBar = null;
  }
}
