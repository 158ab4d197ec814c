/*
 * Tutor team screen: after binding four TextViews and setting the title, each view is filled with
 * the same shared introduction in bold dark text, followed by its own detail string in grey. All
 * work happens in initView; initData does nothing and start just opens the screen.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;

/**
 * 导师队伍
 * 
 */
public class TurtorTeamActivity extends BaseActivity {

	/**
	 * Fields stay non-private because the generated binder assigns them directly by name.
	 */
	@Bind(R.id.jinlingDetail)
	TextView jinlingDetail;
	@Bind(R.id.jinyingDetail)
	TextView jinyingDetail;
	@Bind(R.id.mojinDetail)
	TextView mojinDetail;
	@Bind(R.id.kjinDetail)
	TextView kjinDetail;

	@Override
	protected int setContentLayout() {
		return R.layout.activity_turtorteam;
	}

	@Override
	protected void initView() {
		// Must run before the fields below are used; until then all four are null.
		ButterKnife.bind(this);

		getTitleBar().setTitle(R.string.turtorteam_title);

		// The same introduction string prefixes all four detail texts.
		String introduce = getString(R.string.turtorteam_introduce);

		String jinlingStr = getString(R.string.turtorteam_jinling_detail);
		// Builds "<font color=#333333><b>intro</b></font> <font color=#666666>detail</font>" and
		// lets Html.fromHtml style it. The strings are inserted unescaped, so any markup inside
		// the resources is also interpreted.
		jinlingDetail.setText(Html.fromHtml("<font color=#333333><b>"
				+ introduce + "</b></font> " + "<font color=#666666>"
				+ jinlingStr + "</font>"));

		String jinyingStr = getString(R.string.turtorteam_jinying_detail);
		jinyingDetail.setText(Html.fromHtml("<font color=#333333><b>"
				+ introduce + "</b></font> " + "<font color=#666666>"
				+ jinyingStr + "</font>"));

		String mojinStr = getString(R.string.turtorteam_mojin_detail);
		mojinDetail.setText(Html.fromHtml("<font color=#333333><b>"
				+ introduce + "</b></font> " + "<font color=#666666>"
				+ mojinStr + "</font>"));

		String kjinStr = getString(R.string.turtorteam_kjin_detail);
		kjinDetail.setText(Html.fromHtml("<font color=#333333><b>" + introduce
				+ "</b></font> " + "<font color=#666666>" + kjinStr
				+ "</font>"));
	}

	/**
	 * Nothing to load: every text comes from resources in initView.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	/**
	 * No extras are needed.
	 */
	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, TurtorTeamActivity.class);
		context.startActivity(intent);
	}
}
