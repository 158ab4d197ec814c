/*
 * Wires the views of a PufaChongZhiActivity to its fields and its click handler. bind looks up
 * each required view in source by resource id, casts it to the field's declared type and stores it
 * on the target. Five of these views also get a debouncing listener that forwards every click to
 * the target's single onClick, which then switches on the view id. unbind clears the nine stored
 * fields. bind must run before any of those fields are read, which the activity does at the start
 * of initView.
 */
package com.obmelix.gold.openaccount;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.zenratra.library.widget.EditTextWithClearBtn;

public class PufaChongZhiActivity$$ViewBinder<T extends PufaChongZhiActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from the layout and puts the quoted description
     * in the error. A layout missing any of these views therefore fails here at bind time rather
     * than later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recharge_toptip, "field 'rechargeToptip'");
        target.rechargeToptip = (TextView) finder.castView(view, R.id.recharge_toptip, "field 'rechargeToptip'");
        // The view with id openaccount_et_username is stored in openaccountEtMoney, and the
        // activity reads that field as the recharge amount.
        view = (View) finder.findRequiredView(source, R.id.openaccount_et_username, "field 'openaccountEtMoney'");
        target.openaccountEtMoney = (EditTextWithClearBtn) finder.castView(view, R.id.openaccount_et_username, "field 'openaccountEtMoney'");
        view = (View) finder.findRequiredView(source, R.id.openaccount_et_govid, "field 'openaccountEtGovid'");
        target.openaccountEtGovid = (EditTextWithClearBtn) finder.castView(view, R.id.openaccount_et_govid, "field 'openaccountEtGovid'");
        // The same found view is cast into the field and then given the listener, so the button
        // field and its click handler refer to one view instance.
        view = (View) finder.findRequiredView(source, R.id.openaccount_bt_submit, "field 'openaccountBtSubmit' and method 'onClick'");
        target.openaccountBtSubmit = (Button) finder.castView(view, R.id.openaccount_bt_submit, "field 'openaccountBtSubmit'");
        // DebouncingOnClickListener suppresses taps that arrive before it has re-enabled itself
        // after the previous one. This guards submit against duplicate requests from a quick
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.openaccount_et_balance, "field 'balanceEditText'");
        target.balanceEditText = (EditTextWithClearBtn) finder.castView(view, R.id.openaccount_et_balance, "field 'balanceEditText'");
        view = (View) finder.findRequiredView(source, R.id.tv_recharge_intro, "field 'rechargeIntroTextView' and method 'onClick'");
        target.rechargeIntroTextView = (TextView) finder.castView(view, R.id.tv_recharge_intro, "field 'rechargeIntroTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_recharge_type, "field 'rechargeLayout'");
        target.rechargeLayout = (LinearLayout) finder.castView(view, R.id.layout_recharge_type, "field 'rechargeLayout'");
        view = (View) finder.findRequiredView(source, R.id.bank_tv_name, "field 'bankTvName'");
        target.bankTvName = (TextView) finder.castView(view, R.id.bank_tv_name, "field 'bankTvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_recharge_tip, "field 'rechargeTipTextView'");
        target.rechargeTipTextView = (TextView) finder.castView(view, R.id.tv_recharge_tip, "field 'rechargeTipTextView'");
        ((View) finder.findRequiredView(source, R.id.tv_recharge_limit, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.bank_ll_name, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.openaccount_bt_qianyue, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * unbind nulls the same nine fields that bind assigned; the click listeners are left on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.rechargeToptip = null;
        target.openaccountEtMoney = null;
        target.openaccountEtGovid = null;
        target.openaccountBtSubmit = null;
        target.balanceEditText = null;
        target.rechargeIntroTextView = null;
        target.rechargeLayout = null;
        target.bankTvName = null;
        target.rechargeTipTextView = null;
    }
}
