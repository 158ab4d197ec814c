/*
 * Wires the open-account screen's views to a GoldAccountActivity. bind looks up six views by id
 * and stores them in the target's fields. It also attaches click listeners to three more views,
 * and all of them forward to the target's single onClick(View), which then switches on the view
 * id. unbind clears only the stored field references; the listeners stay on the views.
 */
package com.obmelix.gold.openaccount;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class GoldAccountActivity$$ViewBinder<T extends GoldAccountActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the inflated layout before bind runs.
    view = finder.findRequiredView(source, R.id.openaccount_et_username, "field 'openaccountEtUsername'");
    target.openaccountEtUsername = finder.castView(view, R.id.openaccount_et_username, "field 'openaccountEtUsername'");
    view = finder.findRequiredView(source, R.id.openaccount_et_qq, "field 'openaccountEtQq'");
    target.openaccountEtQq = finder.castView(view, R.id.openaccount_et_qq, "field 'openaccountEtQq'");
    view = finder.findRequiredView(source, R.id.openaccount_et_phonenumber, "field 'registerEtPhone'");
    target.registerEtPhone = finder.castView(view, R.id.openaccount_et_phonenumber, "field 'registerEtPhone'");
    view = finder.findRequiredView(source, R.id.gift_tv_number, "field 'giftTvNumber'");
    target.giftTvNumber = finder.castView(view, R.id.gift_tv_number, "field 'giftTvNumber'");
    // The field names do not follow the ids: mainYesRbtn comes from main_home and mainNoRbtn from
    // main_live.
    view = finder.findRequiredView(source, R.id.main_home, "field 'mainYesRbtn'");
    target.mainYesRbtn = finder.castView(view, R.id.main_home, "field 'mainYesRbtn'");
    view = finder.findRequiredView(source, R.id.main_live, "field 'mainNoRbtn'");
    target.mainNoRbtn = finder.castView(view, R.id.main_live, "field 'mainNoRbtn'");
    view = finder.findRequiredView(source, R.id.openaccount_bt_submit, "method 'onClick'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on submit does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.openaccount_bt_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.gift_ll_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.openaccountEtUsername = null;
    target.openaccountEtQq = null;
    target.registerEtPhone = null;
    target.giftTvNumber = null;
    target.mainYesRbtn = null;
    target.mainNoRbtn = null;
  }
}
