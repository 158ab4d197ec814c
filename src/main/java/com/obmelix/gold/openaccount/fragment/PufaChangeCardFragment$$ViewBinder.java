/*
 * Connects PufaChangeCardFragment to its layout. bind finds the card number text, the card image,
 * the two bank name texts and the change button by id, and casts each into its field. It also
 * gives the button a debouncing click listener that calls onClick(). unbind sets all five fields
 * to null.
 */
package com.obmelix.gold.openaccount.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class PufaChangeCardFragment$$ViewBinder<T extends PufaChangeCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws, with the field named in the message.
    view = finder.findRequiredView(source, R.id.cardnoTx, "field 'cardnoTx'");
    target.cardnoTx = finder.castView(view, R.id.cardnoTx, "field 'cardnoTx'");
    view = finder.findRequiredView(source, R.id.cardImg, "field 'cardImg'");
    target.cardImg = finder.castView(view, R.id.cardImg, "field 'cardImg'");
    view = finder.findRequiredView(source, R.id.tx_bank_cnname, "field 'txBankCnname'");
    target.txBankCnname = finder.castView(view, R.id.tx_bank_cnname, "field 'txBankCnname'");
    view = finder.findRequiredView(source, R.id.tx_bank_enname, "field 'txBankEnname'");
    target.txBankEnname = finder.castView(view, R.id.tx_bank_enname, "field 'txBankEnname'");
    view = finder.findRequiredView(source, R.id.btn_changecard, "field 'btnChangecard' and method 'onClick'");
    target.btnChangecard = finder.castView(view, R.id.btn_changecard, "field 'btnChangecard'");
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so one
    // fast double tap sends only one modify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cardnoTx = null;
    target.cardImg = null;
    target.txBankCnname = null;
    target.txBankEnname = null;
    target.btnChangecard = null;
  }
}
