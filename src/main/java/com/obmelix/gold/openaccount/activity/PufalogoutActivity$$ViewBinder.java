/*
 * Binds PufalogoutActivity's views. bind looks up three required views by id and casts them into
 * the activity's fields. It also sends clicks on the logout button through a
 * DebouncingOnClickListener, which drops rapid repeat taps, to target.onClick. unbind sets the
 * same three fields back to null. findRequiredView fails with the quoted description when the
 * layout lacks a view.
 */
package com.obmelix.gold.openaccount.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.obmelix.view.MenuItemView;

public class PufalogoutActivity$$ViewBinder<T extends PufalogoutActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.usernameItemView = finder.castView((View) finder.findRequiredView(source, R.id.trade_password, "field 'usernameItemView'"), R.id.trade_password, "field 'usernameItemView'");
		target.userIdItemView = finder.castView((View) finder.findRequiredView(source, R.id.trade_fund_password, "field 'userIdItemView'"), R.id.trade_fund_password, "field 'userIdItemView'");
		// One lookup serves two purposes here: the view becomes both the btnTradeLogout field and
		// the source of the click listener.
		View view = (View) finder.findRequiredView(source, R.id.btn_trade_logout, "field 'btnTradeLogout' and method 'onClick'");
		target.btnTradeLogout = finder.castView(view, R.id.btn_trade_logout, "field 'btnTradeLogout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.usernameItemView = null;
		target.userIdItemView = null;
		target.btnTradeLogout = null;
	}
}
