/*
 * Looks up each view of CapitalBaseInOutFragment by id in the given source, assigns it to the
 * matching field and routes clicks on the submit button to the fragment's onClick. unbind nulls
 * the same fields again. ButterKnife.bind in the fragment's initView calls bind, and
 * ButterKnife.unbind in onDestroyView calls unbind, so the fields are only valid between those two
 * points.
 */
package com.obmelix.gold.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class CapitalBaseInOutFragment$$ViewBinder<T extends CapitalBaseInOutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source; the string names the field so
    // the error message can point to it.
    view = finder.findRequiredView(source, R.id.tv_capital_in_out_tips_1, "field 'mTipsView1'");
    target.mTipsView1 = finder.castView(view, R.id.tv_capital_in_out_tips_1, "field 'mTipsView1'");
    view = finder.findRequiredView(source, R.id.tv_capital_in_out_tips_2, "field 'mTipsView2'");
    target.mTipsView2 = finder.castView(view, R.id.tv_capital_in_out_tips_2, "field 'mTipsView2'");
    view = finder.findRequiredView(source, R.id.tv_capital_in_out_enable, "field 'mEnableMoneyTextView'");
    target.mEnableMoneyTextView = finder.castView(view, R.id.tv_capital_in_out_enable, "field 'mEnableMoneyTextView'");
    view = finder.findRequiredView(source, R.id.ll_capital_in_out_tips_3, "field 'mTipsView3'");
    target.mTipsView3 = finder.castView(view, R.id.ll_capital_in_out_tips_3, "field 'mTipsView3'");
    view = finder.findRequiredView(source, R.id.et_capital_in_out_money, "field 'mMoneyEditText'");
    target.mMoneyEditText = finder.castView(view, R.id.et_capital_in_out_money, "field 'mMoneyEditText'");
    view = finder.findRequiredView(source, R.id.tv_capital_in_out_big, "field 'mCapitalTextView'");
    target.mCapitalTextView = finder.castView(view, R.id.tv_capital_in_out_big, "field 'mCapitalTextView'");
    view = finder.findRequiredView(source, R.id.et_capital_in_out_password, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.et_capital_in_out_password, "field 'mPasswordEditText'");
    // The same button is both a bound field and the click target, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.btn_capital, "field 'mButton' and method 'onClick'");
    target.mButton = finder.castView(view, R.id.btn_capital, "field 'mButton'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not open two confirmations.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick();
        }
      });
  }

  /**
   * Clearing the fields lets the destroyed views be collected while the fragment instance lives
   * on; the button's click listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.mTipsView1 = null;
    target.mTipsView2 = null;
    target.mEnableMoneyTextView = null;
    target.mTipsView3 = null;
    target.mMoneyEditText = null;
    target.mCapitalTextView = null;
    target.mPasswordEditText = null;
    target.mButton = null;
  }
}
