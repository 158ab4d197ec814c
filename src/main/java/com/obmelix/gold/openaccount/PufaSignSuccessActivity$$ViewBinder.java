/*
 * Wires the sign-success screen's three views into the activity's fields and routes the confirm
 * button's clicks to its onClick; unbind clears those fields afterwards.
 */
package com.obmelix.gold.openaccount;

import android.view.View;

import com.obmelix.gold.R;

public class PufaSignSuccessActivity$$ViewBinder<T extends com.obmelix.gold.openaccount.PufaSignSuccessActivity> implements butterknife.ButterKnife.ViewBinder<T> { @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tx_sign_success_tip, "field 'signSuccessTextView'");
    target.signSuccessTextView = finder.castView(view, R.id.tx_sign_success_tip, "field 'signSuccessTextView'");
    view = finder.findRequiredView(source, R.id.signImage, "field 'signImage'");
    target.signImage = finder.castView(view, R.id.signImage, "field 'signImage'");
    view = finder.findRequiredView(source, R.id.signSuccessTx, "field 'signSuccessTx'");
    target.signSuccessTx = finder.castView(view, R.id.signSuccessTx, "field 'signSuccessTx'");

    // The button is required like the fields, so the layout must contain it, and
    // DebouncingOnClickListener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.openaccount_bt_meknow, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the view fields are nulled here; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.signSuccessTextView = null;
    target.signImage = null;
    target.signSuccessTx = null;
  }
}
