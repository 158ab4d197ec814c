/*
 * Wires the fragment's five annotated view fields to views found by id in the source layout, and
 * routes taps on the submit button to the fragment's onClick(View). bind must run before any of
 * those fields is read. unbind nulls the same five fields, so the fragment holds no views once its
 * view is torn down.
 */
package com.obmelix.gold.openaccount.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class PufaTransferInFragment$$ViewBinder<T extends PufaTransferInFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description in its message when the id is absent from
    // the layout, so every id bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.et_capital_in_out_money, "field 'mMoneyEditText'");
    target.mMoneyEditText = finder.castView(view, R.id.et_capital_in_out_money, "field 'mMoneyEditText'");
    view = finder.findRequiredView(source, R.id.tv_capital_in_out_big, "field 'mCapitalTextView'");
    target.mCapitalTextView = finder.castView(view, R.id.tv_capital_in_out_big, "field 'mCapitalTextView'");
    view = finder.findRequiredView(source, R.id.btn_capital, "field 'mButton', method 'onClick', and method 'onClick'");
    target.mButton = finder.castView(view, R.id.btn_capital, "field 'mButton'");
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bigMoneyTx, "field 'bigMoneyTx'");
    target.bigMoneyTx = finder.castView(view, R.id.bigMoneyTx, "field 'bigMoneyTx'");
    view = finder.findRequiredView(source, R.id.withdrawTx, "field 'withdrawTx'");
    target.withdrawTx = finder.castView(view, R.id.withdrawTx, "field 'withdrawTx'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button view
   * itself.
   */
  @Override public void unbind(T target) {
    target.mMoneyEditText = null;
    target.mCapitalTextView = null;
    target.mButton = null;
    target.bigMoneyTx = null;
    target.withdrawTx = null;
  }
}
