/*
 * Wires the service screen's views to the activity. The phone item is looked up, stored in
 * mineMiPhone and given a click listener, while the online item only gets a listener. Both
 * listeners forward taps to the same onClick in the activity.
 */
package com.obmelix.gold.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class ServiceListActivity$$ViewBinder<T extends com.obmelix.gold.activity.ServiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_mi_phone, "field 'mineMiPhone' and method 'onClick'");
    target.mineMiPhone = finder.castView(view, R.id.mine_mi_phone, "field 'mineMiPhone'");
    // DebouncingOnClickListener passes taps on to doClick, which hands the tapped view to the
    // activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_mi_online, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only mineMiPhone is cleared, because the online item is never stored in a field.
   */
  @Override public void unbind(T target) {
    target.mineMiPhone = null;
  }
}
