/*
 * Binds NoSupportActivity's tip text view to its field and makes the openaccount_into_pufa view
 * call the target's no-argument onClick, dropping repeat clicks that come in quick succession.
 * unbind clears only the field reference.
 */
package com.obmelix.gold.openaccount;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class NoSupportActivity$$ViewBinder<T extends NoSupportActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tx_openaccount_tip, "field 'txOpenaccountTip'");
    target.txOpenaccountTip = finder.castView(view, R.id.tx_openaccount_tip, "field 'txOpenaccountTip'");
    view = finder.findRequiredView(source, R.id.openaccount_into_pufa, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txOpenaccountTip = null;
  }
}
