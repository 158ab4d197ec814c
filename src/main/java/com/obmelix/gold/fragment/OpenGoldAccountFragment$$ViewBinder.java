/*
 * Binds an OpenGoldAccountFragment to its views through ButterKnife: bind finds each required view
 * by id, casts it to the field's type and assigns it, then gives the openaccount_bt_submit,
 * openaccount_bt_register and gift_ll_number views click handlers that all call target.onClick.
 * unbind nulls the ten view fields again. The fragment binds and unbinds itself in onCreateView
 * and onDestroyView, so these fields are non-null only between those calls.
 */
package com.obmelix.gold.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.zenratra.library.widget.EditTextWithClearBtn;

public class OpenGoldAccountFragment$$ViewBinder<T extends OpenGoldAccountFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws if the id is missing from the source, with the quoted description in
        // the message, and castView throws if the view is not of the field's type, so layout and
        // field types must agree.
        target.openaccountEtUsername = (EditTextWithClearBtn) finder.castView((View)finder.findRequiredView(source, R.id.openaccount_et_username, "field 'openaccountEtUsername'"), R.id.openaccount_et_username, "field 'openaccountEtUsername'");
        target.openaccountEtQq = (EditTextWithClearBtn) finder.castView((View)finder.findRequiredView(source, R.id.openaccount_et_qq, "field 'openaccountEtQq'"), R.id.openaccount_et_qq, "field 'openaccountEtQq'");
        target.registerEtPhone = (EditTextWithClearBtn) finder.castView((View)finder.findRequiredView(source, R.id.openaccount_et_phonenumber, "field 'registerEtPhone'"), R.id.openaccount_et_phonenumber, "field 'registerEtPhone'");
        target.giftTvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gift_tv_number, "field 'giftTvNumber'"), R.id.gift_tv_number, "field 'giftTvNumber'");
        // The radio buttons bind to ids main_home and main_live under the field names mainYesRbtn
        // and mainNoRbtn; requestOpenAccount reads only mainYesRbtn to pick the IsNot value.
        target.mainYesRbtn = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.main_home, "field 'mainYesRbtn'"), R.id.main_home, "field 'mainYesRbtn'");
        target.mainNoRbtn = (RadioButton) finder.castView((View)finder.findRequiredView(source, R.id.main_live, "field 'mainNoRbtn'"), R.id.main_live, "field 'mainNoRbtn'");
        target.openStep1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.open_step1, "field 'openStep1'"), R.id.open_step1, "field 'openStep1'");
        target.openStep2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.open_step2, "field 'openStep2'"), R.id.open_step2, "field 'openStep2'");
        target.openStep3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.open_step3, "field 'openStep3'"), R.id.open_step3, "field 'openStep3'");
        target.openStep4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.open_step4, "field 'openStep4'"), R.id.open_step4, "field 'openStep4'");

        ((View) finder.findRequiredView(source, R.id.openaccount_bt_submit, "method 'onClick'")).
                setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // All three handlers forward to the one onClick, which switches on the
                        // view id; the debouncing base class drops repeat taps that arrive before
                        // the previous one has finished.
                        target.onClick(view);
                    }
                });

        ((View) finder.findRequiredView(source, R.id.openaccount_bt_register, "method 'onClick'")).
                setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        ((View) finder.findRequiredView(source, R.id.gift_ll_number, "method 'onClick'")).
                setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; after this, code in the fragment that touches these
        // views must expect null.
        target.openaccountEtUsername = null;
        target.openaccountEtQq = null;
        target.registerEtPhone = null;
        target.giftTvNumber = null;
        target.mainYesRbtn = null;
        target.mainNoRbtn = null;
        target.openStep1 = null;
        target.openStep2 = null;
        target.openStep3 = null;
        target.openStep4 = null;
    }
}
