/*
 * Shows settlement statements in two swipeable tabs, daily first and monthly second, under a
 * sliding tab strip. initData needs viewPager and tabStrip, which initView looks up, and it builds
 * the adapter only once. The fragment order given to TabPagerAdapter must match the title order
 * given to setTitles.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.obmelix.gold.R;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.fragment.SettleAccountFrament;
import com.obmelix.gold.fragment.SettleAccountMonthFragment;
import com.obmelix.view.PagerSlidingTabStrip;

/**
 * 结算单: 日结单 / 月结单
 */
public class SettleAccountActivity extends LoadingBaseActivity {
	private TabPagerAdapter adapter;

	private ViewPager viewPager;

	private PagerSlidingTabStrip tabStrip;

	public static void start(Context context) {
		context.startActivity(new Intent(context, SettleAccountActivity.class));
	}

	@Override
	protected int setContentLayout() {
		return R.layout.activity_settle_account;
	}

	@Override
	protected void initView() {
		viewPager = (ViewPager) $(R.id.vp_subscribe_detail);
		tabStrip = (PagerSlidingTabStrip) $(R.id.tab_subscribe_detail);
		setTitle(getString(R.string.settle_account_title));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The null check keeps a repeated initData call from replacing the adapter and creating a
		// fresh pair of fragments.
		if (null == adapter) {
			adapter = new TabPagerAdapter(getSupportFragmentManager(), new SettleAccountFrament(), new SettleAccountMonthFragment());
			adapter.setTitles(getString(R.string.settle_account_day), getString(R.string.settle_account_month));
			viewPager.setAdapter(adapter);
			// The strip is bound only after the pager has its adapter, so both tabs already exist
			// when the strip is attached.
			tabStrip.setViewPager(viewPager);
		}
	}
}
