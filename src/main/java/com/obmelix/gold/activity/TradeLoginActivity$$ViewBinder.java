/*
 * Connects TradeLoginActivity's fields to its layout. Each of the five views is looked up as
 * required and cast into its field. The account field, password field, forgot link and login
 * button also get a debounced listener that calls the target's onClick. tardeOpenAccount is bound
 * without a listener, since taps on it are handled by the span inside its text. unbind sets all
 * five fields back to null.
 */
package com.obmelix.gold.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class TradeLoginActivity$$ViewBinder<T extends com.obmelix.gold.activity.TradeLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the description string in its error message when the id is missing
    // from the source.
    view = finder.findRequiredView(source, R.id.et_trade_login_num, "field 'mEtTradeLoginNum' and method 'onClick'");
    target.mEtTradeLoginNum = finder.castView(view, R.id.et_trade_login_num, "field 'mEtTradeLoginNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_trade_login_password, "field 'mEtTradeLoginPassword' and method 'onClick'");
    target.mEtTradeLoginPassword = finder.castView(view, R.id.et_trade_login_password, "field 'mEtTradeLoginPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trade_login_forget, "field 'mTvTradeLoginForget' and method 'onClick'");
    target.mTvTradeLoginForget = finder.castView(view, R.id.tv_trade_login_forget, "field 'mTvTradeLoginForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_trade_login, "field 'mBtnTradeLogin' and method 'onClick'");
    target.mBtnTradeLogin = finder.castView(view, R.id.btn_trade_login, "field 'mBtnTradeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tardeOpenAccount, "field 'tardeOpenAccount'");
    target.tardeOpenAccount = finder.castView(view, R.id.tardeOpenAccount, "field 'tardeOpenAccount'");
  }

  /**
   * TradeLoginActivity calls this through ButterKnife.unbind in onDestroy, so the fields stop
   * holding views after the screen is destroyed.
   */
  @Override public void unbind(T target) {
    target.mEtTradeLoginNum = null;
    target.mEtTradeLoginPassword = null;
    target.mTvTradeLoginForget = null;
    target.mBtnTradeLogin = null;
    target.tardeOpenAccount = null;
  }
}
