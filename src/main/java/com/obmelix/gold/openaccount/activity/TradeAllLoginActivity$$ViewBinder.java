/*
 * Binds TradeAllLoginActivity's views. bind fills five fields: the code input, the code button,
 * the open-account text, the id number input and the mobile input. It also connects four clickable
 * views to target.onClick through debouncing listeners: the code button, the forget link, the
 * login button and the invite code link. unbind nulls the five fields, and the listeners stay on
 * the views.
 */
package com.obmelix.gold.openaccount.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.zenratra.library.widget.EditTextWithClearBtn;

public class TradeAllLoginActivity$$ViewBinder<T extends TradeAllLoginActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.tradeEtVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.trade_et_verify_code, "field 'tradeEtVerifyCode'"), R.id.trade_et_verify_code, "field 'tradeEtVerifyCode'");
		// The code button is looked up once and used both as the tradeBtVerifyCode field and as a
		// click source.
		View view = (View) finder.findRequiredView(source, R.id.trade_bt_verify_code, "field 'tradeBtVerifyCode' and method 'onClick'");
		target.tradeBtVerifyCode = finder.castView(view, R.id.trade_bt_verify_code, "field 'tradeBtVerifyCode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tardeOpenAccount = finder.castView((View) finder.findRequiredView(source, R.id.tardeOpenAccount, "field 'tardeOpenAccount'"), R.id.tardeOpenAccount, "field 'tardeOpenAccount'");
		// The field names differ from the ids: openaccountEtGovid holds the id number input and
		// registerEtPhone holds the mobile input.
		target.openaccountEtGovid = finder.castView((View) finder.findRequiredView(source, R.id.et_trade_login_idno, "field 'openaccountEtGovid'"), R.id.et_trade_login_idno, "field 'openaccountEtGovid'");
		target.registerEtPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_trade_login_mobile, "field 'registerEtPhone'"), R.id.et_trade_login_mobile, "field 'registerEtPhone'");
		// The forget, login and invite views get click listeners only and no fields, which is why
		// unbind does not touch them.
		view = (View) finder.findRequiredView(source, R.id.tv_trade_login_forget, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_trade_login, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_trade_login_invitecode, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tradeEtVerifyCode = null;
		target.tradeBtVerifyCode = null;
		target.tardeOpenAccount = null;
		target.openaccountEtGovid = null;
		target.registerEtPhone = null;
	}
}
