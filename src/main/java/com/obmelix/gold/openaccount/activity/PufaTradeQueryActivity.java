/*
 * Shows a two-tab trade query screen in which an entrust query page and a deal query page sit in a
 * ViewPager that is linked to a tab strip. The caller passes a PufaLoginModel under the
 * "PARAM_CAPITAL" extra. initData reads that model and getLoginModel hands it to other code.
 * initData uses the pager and strip that initView looked up, so those lookups must already have
 * run.
 */
package com.obmelix.gold.openaccount.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.LoadingBaseActivity;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.fragment.PufaTradeDealQueryFrament;
import com.obmelix.gold.openaccount.fragment.PufaTradeEntrustQueryFrament;
import com.obmelix.view.PagerSlidingTabStrip;

/**
 * 交易查询
 * =====================================
 */
public class PufaTradeQueryActivity extends LoadingBaseActivity {
	private TabPagerAdapter adapter;

	private ViewPager viewPager;

	private PagerSlidingTabStrip tabStrip;
	private PufaTradeEntrustQueryFrament entrustFragment;
	private PufaTradeDealQueryFrament dealFragment;

	private PufaLoginModel loginModel;

	/**
	 * The model is stored under "PARAM_CAPITAL", which is the key initData reads back.
	 */
	public static void start(Context context, PufaLoginModel loginModel) {
		Intent intent = new Intent(context, PufaTradeQueryActivity.class);
		intent.putExtra("PARAM_CAPITAL", loginModel);
		context.startActivity(intent);
	}

	@Override
	protected int setContentLayout() {
		return R.layout.activity_pufa_tradequery;
	}

	@Override
	protected void initView() {
		viewPager = (ViewPager) $(R.id.vp_subscribe_detail);
		tabStrip = (PagerSlidingTabStrip) $(R.id.tab_subscribe_detail);
		setTitle(getString(R.string.history_query_title));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		loginModel = (PufaLoginModel) getIntent().getSerializableExtra("PARAM_CAPITAL");

		// The null check means the fragments and adapter are built only once per activity
		// instance, even if initData runs again.
		if (null == adapter) {
			entrustFragment = new PufaTradeEntrustQueryFrament();
			dealFragment = new PufaTradeDealQueryFrament();

			adapter = new TabPagerAdapter(getSupportFragmentManager(), entrustFragment, dealFragment);
			// The titles are given in the same order as the fragments, so the entrust page comes
			// first and the deal page second.
			adapter.setTitles(getString(R.string.history_query_taxform), getString(R.string.history_query_deal));
			viewPager.setAdapter(adapter);

			// The strip is attached after the pager has its adapter, so it can read the page
			// titles from it.
			tabStrip.setViewPager(viewPager);
		}
	}

	/**
	 * This is null if the activity was started without the "PARAM_CAPITAL" extra.
	 */
	public PufaLoginModel getLoginModel() {
		return loginModel;
	}
}
