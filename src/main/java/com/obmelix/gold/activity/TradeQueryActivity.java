/*
 * Shows history queries in three tabs, orders, deals and holdings, using the same pager-and-strip
 * setup as the settlement screen. initView finds the pager and strip. initData builds the
 * TabPagerAdapter once, pairs each fragment with the title in the same position and attaches the
 * strip to the pager.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.obmelix.gold.R;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.fragment.HisDealQueryFragment;
import com.obmelix.gold.fragment.HisHoldFragment;
import com.obmelix.gold.fragment.TradeEntrustQueryFrament;
import com.obmelix.view.PagerSlidingTabStrip;

/**
 * 历史查询: 历史委托 / 历史成交 / 历史持仓
 */
public class TradeQueryActivity extends LoadingBaseActivity {
	private TabPagerAdapter adapter;

	private ViewPager viewPager;

	private PagerSlidingTabStrip tabStrip;

	public static void start(Context context) {
		context.startActivity(new Intent(context, TradeQueryActivity.class));
	}

	@Override
	protected int setContentLayout() {
		return R.layout.activity_trade_query;
	}

	@Override
	protected void initView() {
		viewPager = (ViewPager) $(R.id.vp_subscribe_detail);
		tabStrip = (PagerSlidingTabStrip) $(R.id.tab_subscribe_detail);
		setTitle(getString(R.string.history_query_title));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Guarded so a repeated initData call keeps the existing three fragments instead of
		// building new ones.
		if (null == adapter) {
			// The order here is the tab order: index 0 is the order query, 1 the deal query and 2
			// the holdings. setTitles on the next line must list its three strings in this same
			// order, or the labels will not match their pages.
			adapter = new TabPagerAdapter(getSupportFragmentManager(), new TradeEntrustQueryFrament(), new HisDealQueryFragment(), new HisHoldFragment());
			adapter.setTitles(getString(R.string.history_query_taxform), getString(R.string.history_query_deal), getString(R.string.history_query_hold));
			viewPager.setAdapter(adapter);
			tabStrip.setViewPager(viewPager);
		}
	}
}
