/*
 * Connects the views of PufaKuaiOpenActivity's layout to its fields and to its click handler. bind
 * looks up each view by resource ID in source and casts it into one of the nine annotated fields.
 * It then attaches debounced click listeners to three views, and all three forward to the single
 * target.onClick, which tells them apart by view ID. unbind nulls the same nine fields so the
 * activity no longer points at its views; it belongs after bind, and the fields stay null until
 * bind has run.
 */
package com.obmelix.gold.openaccount;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class PufaKuaiOpenActivity$$ViewBinder<T extends PufaKuaiOpenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted description when the ID is absent
        // from source, so every view listed here must exist in the layout. castView then fails the
        // same way if the view is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.openaccount_et_username, "field 'openaccountEtUsername'");
        target.openaccountEtUsername = finder.castView(view, R.id.openaccount_et_username, "field 'openaccountEtUsername'");
        view = finder.findRequiredView(source, R.id.openaccount_et_govid, "field 'openaccountEtGovid'");
        target.openaccountEtGovid = finder.castView(view, R.id.openaccount_et_govid, "field 'openaccountEtGovid'");
        view = finder.findRequiredView(source, R.id.openaccount_et_bankno, "field 'openaccountBankno'");
        target.openaccountBankno = finder.castView(view, R.id.openaccount_et_bankno, "field 'openaccountBankno'");
        view = finder.findRequiredView(source, R.id.openaccount_et_phonenumber, "field 'registerEtPhone'");
        target.registerEtPhone = finder.castView(view, R.id.openaccount_et_phonenumber, "field 'registerEtPhone'");
        view = finder.findRequiredView(source, R.id.openaccount_et_qq, "field 'openaccountEtQq'");
        target.openaccountEtQq = finder.castView(view, R.id.openaccount_et_qq, "field 'openaccountEtQq'");
        view = finder.findRequiredView(source, R.id.openaccount_et_addr, "field 'registerEtAddr'");
        target.registerEtAddr = finder.castView(view, R.id.openaccount_et_addr, "field 'registerEtAddr'");
        view = finder.findRequiredView(source, R.id.gift_tv_number, "field 'giftTvNumber'");
        target.giftTvNumber = finder.castView(view, R.id.gift_tv_number, "field 'giftTvNumber'");
        view = finder.findRequiredView(source, R.id.invite_tv_number, "field 'inviteTvNumber'");
        target.inviteTvNumber = finder.castView(view, R.id.invite_tv_number, "field 'inviteTvNumber'");
        view = finder.findRequiredView(source, R.id.bank_tv_name, "field 'bankTvName'");
        target.bankTvName = finder.castView(view, R.id.bank_tv_name, "field 'bankTvName'");
        view = finder.findRequiredView(source, R.id.openaccount_bt_submit, "method 'onClick'");
        // DebouncingOnClickListener drops a further click that arrives before the current one has
        // been handled, so rapid repeated taps, for example on the submit button, do not each
        // reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bank_ll_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.invite_ll_number, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared here; the listeners set in bind stay on their views.
        target.openaccountEtUsername = null;
        target.openaccountEtGovid = null;
        target.openaccountBankno = null;
        target.registerEtPhone = null;
        target.openaccountEtQq = null;
        target.registerEtAddr = null;
        target.giftTvNumber = null;
        target.inviteTvNumber = null;
        target.bankTvName = null;
    }
}
