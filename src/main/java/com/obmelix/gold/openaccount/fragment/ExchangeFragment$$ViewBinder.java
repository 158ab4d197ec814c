/*
 * Connects ExchangeFragment to its layout. bind finds six views by id, casts them into the
 * fragment's fields, and attaches click listeners to the submit button and two text links. unbind
 * sets the six fields to null but leaves the listeners on the views.
 */
package com.obmelix.gold.openaccount.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.obmelix.view.LetterSpacingTextView;

public class ExchangeFragment$$ViewBinder<T extends ExchangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the field, if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.et_capital_in_out_money, "field 'mMoneyEditText'");
    target.mMoneyEditText = finder.castView(view, R.id.et_capital_in_out_money, "field 'mMoneyEditText'");
    view = finder.findRequiredView(source, R.id.tv_capital_in_out_big, "field 'mCapitalTextView'");
    target.mCapitalTextView = finder.castView(view, R.id.tv_capital_in_out_big, "field 'mCapitalTextView'");
    view = finder.findRequiredView(source, R.id.btn_capital, "field 'mButton', method 'onClick', and method 'onClick'");
    target.mButton = finder.castView(view, R.id.btn_capital, "field 'mButton'");
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a quick
    // double tap does not submit twice. Both handlers run, in this order: onClick() validates the
    // amount, then onClick(View) sends the button id on to submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bigMoneyTx, "field 'bigMoneyTx'");
    target.bigMoneyTx = finder.castView(view, R.id.bigMoneyTx, "field 'bigMoneyTx'");
    view = finder.findRequiredView(source, R.id.main_normal, "field 'mainNormal'");
    target.mainNormal = finder.castView(view, R.id.main_normal, "field 'mainNormal'");
    view = finder.findRequiredView(source, R.id.main_realtime, "field 'mainRealtime'");
    target.mainRealtime = finder.castView(view, R.id.main_realtime, "field 'mainRealtime'");
    // These two ids are bound only for clicks and have no field. They share the onClick(View)
    // handler, which switches on the view id.
    view = finder.findRequiredView(source, R.id.tv_recharge_limit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge_intro, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMoneyEditText = null;
    target.mCapitalTextView = null;
    target.mButton = null;
    target.bigMoneyTx = null;
    target.mainNormal = null;
    target.mainRealtime = null;
  }
}
