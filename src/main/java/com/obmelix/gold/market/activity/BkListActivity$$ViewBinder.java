/*
 * Wires BkListActivity's views. bind first lets HQListActivity's binder fill the inherited fields,
 * then looks up the two text views and hooks the index area's click to doIndexHqClicked. unbind
 * clears the same fields after the parent's.
 */
package com.obmelix.gold.market.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class BkListActivity$$ViewBinder<T extends BkListActivity> extends HQListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.bkName, "field 'bkNameTxt'");
    target.bkNameTxt = finder.castView(view, R.id.bkName, "field 'bkNameTxt'");
    view = finder.findRequiredView(source, R.id.zdzfTxt, "field 'zdzfTxt'");
    target.zdzfTxt = finder.castView(view, R.id.zdzfTxt, "field 'zdzfTxt'");
    // The click goes through a debouncing listener, so quick repeated taps do not open the index
    // detail several times.
    view = finder.findRequiredView(source, R.id.indexHq, "method 'doIndexHqClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doIndexHqClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.bkNameTxt = null;
    target.zdzfTxt = null;
  }
}
