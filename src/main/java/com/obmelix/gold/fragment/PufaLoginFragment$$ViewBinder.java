/*
 * Connects the login fragment's layout to its fields and click handler. bind looks up each
 * required view by id in the source, casts it to the type of the matching field and assigns it to
 * the target. It gives five of the views a debouncing listener, and each listener calls the same
 * target.onClick(View). unbind is the reverse: it sets the assigned fields back to null.
 */
package com.obmelix.gold.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.zenratra.library.widget.EditTextWithClearBtn;
import com.obmelix.view.EditTextLayout;

/**
 * Bound to PufaLoginFragment so it can write the fragment's package-visible view fields directly.
 */
public class PufaLoginFragment$$ViewBinder<T extends PufaLoginFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, using the quoted description in its message, when the id is
        // absent from the source, so a layout missing any of these views stops binding early.
        target.tradeEtVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.trade_et_verify_code, "field 'tradeEtVerifyCode'"), R.id.trade_et_verify_code, "field 'tradeEtVerifyCode'");
        // A single lookup serves both purposes: the view is cast into the field and then also gets
        // the click listener.
        View view = (View) finder.findRequiredView(source, R.id.trade_bt_verify_code, "field 'tradeBtVerifyCode' and method 'onClick'");
        target.tradeBtVerifyCode = finder.castView(view, R.id.trade_bt_verify_code, "field 'tradeBtVerifyCode'");
        // The debouncing listener ignores quick repeat taps, and every accepted click goes to the
        // fragment's one onClick switch, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tardeOpenAccount = finder.castView((View) finder.findRequiredView(source, R.id.tardeOpenAccount, "field 'tardeOpenAccount'"), R.id.tardeOpenAccount, "field 'tardeOpenAccount'");
        // The channel field is an EditText, but it is also clickable: a tap opens the channel
        // picker rather than relying on typed input.
        view = (View) finder.findRequiredView(source, R.id.et_trade_channel, "field 'tradeEtChannel' and method 'onClick'");
        target.tradeEtChannel = finder.castView(view, R.id.et_trade_channel, "field 'tradeEtChannel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.openaccountEtGovid = finder.castView((View) finder.findRequiredView(source, R.id.et_trade_login_idno, "field 'openaccountEtGovid'"), R.id.et_trade_login_idno, "field 'openaccountEtGovid'");
        target.registerEtPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_trade_login_mobile, "field 'registerEtPhone'"), R.id.et_trade_login_mobile, "field 'registerEtPhone'");
        target.verifyLayout = finder.castView((View) finder.findRequiredView(source, R.id.verifyLayout, "field 'verifyLayout'"), R.id.verifyLayout, "field 'verifyLayout'");
        target.mSecondTextView = finder.castView((View) finder.findRequiredView(source, R.id.tx_trade_second, "field 'mSecondTextView'"), R.id.tx_trade_second, "field 'mSecondTextView'");
        target.mFirstTextView = finder.castView((View) finder.findRequiredView(source, R.id.tx_trade_first, "field 'mFirstTextView'"), R.id.tx_trade_first, "field 'mFirstTextView'");
        view = (View) finder.findRequiredView(source, R.id.tv_trade_login_invitecode, "field 'mInviteCodeTx' and method 'onClick'");
        target.mInviteCodeTx = finder.castView(view, R.id.tv_trade_login_invitecode, "field 'mInviteCodeTx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The forget-password link and the login button below only receive listeners and are not
        // stored in fields, so unbind has nothing to clear for them.
        target.verifyTx = finder.castView((View) finder.findRequiredView(source, R.id.verifyTx, "field 'verifyTx'"), R.id.verifyTx, "field 'verifyTx'");
        ((View) finder.findRequiredView(source, R.id.tv_trade_login_forget, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_trade_login, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * unbind only clears field references; the click listeners set in bind stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tradeEtVerifyCode = null;
        target.tradeBtVerifyCode = null;
        target.tardeOpenAccount = null;
        target.tradeEtChannel = null;
        target.openaccountEtGovid = null;
        target.registerEtPhone = null;
        target.verifyLayout = null;
        target.mSecondTextView = null;
        target.mFirstTextView = null;
        target.mInviteCodeTx = null;
        target.verifyTx = null;
    }
}
