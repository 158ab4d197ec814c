/*
 * ButterKnife binder for TradeSettingActivity. For each of its four views, bind finds the view in
 * the source, casts it into the matching field of the target and routes its clicks to
 * target.onClick. unbind clears the same four fields.
 */
package com.obmelix.gold.activity;

import android.view.View;

import com.obmelix.gold.R;

public class TradeSettingActivity$$ViewBinder<T extends com.obmelix.gold.activity.TradeSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; each listener is attached to the view just found, before the
    // variable is reassigned.
    View view;
    // The description string goes into the error ButterKnife raises when the id is not in the
    // layout, so a missing view fails when bind runs.
    view = finder.findRequiredView(source, R.id.trade_my_account, "field 'tradeMyAccount' and method 'onClick'");
    target.tradeMyAccount = finder.castView(view, R.id.trade_my_account, "field 'tradeMyAccount'");
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_password, "field 'tradePassword' and method 'onClick'");
    target.tradePassword = finder.castView(view, R.id.trade_password, "field 'tradePassword'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_fund_password, "field 'tradeFundPassword' and method 'onClick'");
    target.tradeFundPassword = finder.castView(view, R.id.trade_fund_password, "field 'tradeFundPassword'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_trade_logout, "field 'btnTradeLogout' and method 'onClick'");
    target.btnTradeLogout = finder.castView(view, R.id.btn_trade_logout, "field 'btnTradeLogout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tradeMyAccount = null;
    target.tradePassword = null;
    target.tradeFundPassword = null;
    target.btnTradeLogout = null;
  }
}
