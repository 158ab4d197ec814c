/*
 * Wires the view fields and the capital-button click of PufaTransferOutFragment to the views of an
 * inflated layout, and clears those fields again. bind looks up each id in source through the
 * finder, casts the view to the field's type and assigns it to target. The button also gets one
 * listener that calls both onClick overloads. unbind releases the view references once the views
 * are gone.
 */
package com.obmelix.gold.openaccount.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.obmelix.view.LetterSpacingTextView;

public class PufaTransferOutFragment$$ViewBinder<T extends PufaTransferOutFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the id is absent from source, and
		// castView fails if the view is not the field's type, so a layout missing any of these ids
		// stops binding at that view.
		view = (View) finder.findRequiredView(source, R.id.et_capital_in_out_money, "field 'mMoneyEditText'");
		target.mMoneyEditText = (EditText) finder.castView(view, R.id.et_capital_in_out_money, "field 'mMoneyEditText'");
		view = (View) finder.findRequiredView(source, R.id.tv_capital_in_out_big, "field 'mCapitalTextView'");
		target.mCapitalTextView = (TextView) finder.castView(view, R.id.tv_capital_in_out_big, "field 'mCapitalTextView'");
		view = (View) finder.findRequiredView(source, R.id.bigMoneyTx, "field 'bigMoneyTx'");
		target.bigMoneyTx = (LetterSpacingTextView) finder.castView(view, R.id.bigMoneyTx, "field 'bigMoneyTx'");
		view = (View) finder.findRequiredView(source, R.id.withdrawTx, "field 'withdrawTx'");
		target.withdrawTx = (TextView) finder.castView(view, R.id.withdrawTx, "field 'withdrawTx'");
		view = (View) finder.findRequiredView(source, R.id.topTransferTx, "field 'topTransferTx'");
		target.topTransferTx = (TextView) finder.castView(view, R.id.topTransferTx, "field 'topTransferTx'");
		view = (View) finder.findRequiredView(source, R.id.btn_capital, "field 'btnCapital', method 'onClick', and method 'onClick'");
		target.btnCapital = (Button) finder.castView(view, R.id.btn_capital, "field 'btnCapital'");
		// One debouncing listener serves both @OnClick methods on btn_capital, so rapid repeat
		// taps are suppressed. On each tap onClick() (the amount check) runs before onClick(v)
		// (the submit).
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.transferTx, "field 'transferTx'");
		target.transferTx = (TextView) finder.castView(view, R.id.transferTx, "field 'transferTx'");
	}

	@Override
	public void unbind(T target) {
		// Only the fields are released; the click listener stays attached to the button view.
		target.mMoneyEditText = null;
		target.mCapitalTextView = null;
		target.bigMoneyTx = null;
		target.withdrawTx = null;
		target.topTransferTx = null;
		target.btnCapital = null;
		target.transferTx = null;
	}
}
