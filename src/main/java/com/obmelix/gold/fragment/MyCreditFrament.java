/*
 * Shows a user's credit balance and a three-tab history of credit records. initView sets the tab
 * titles and reads a capital value from the host activity's intent, initData builds the pager and
 * the AssetSummaryLoader, and lazyLoad then asks that loader for totals, which come back through
 * onTotalLoaded. Tabs and pages drive each other: a tab tap moves the pager and a page change
 * moves the tab highlight. A refresh-asset bus event reloads the totals, and the two clickable
 * views open a rules web page or a lucky-draw page.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obmelix.AppSession;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MineDrawLotteryActivity;
import com.obmelix.gold.activity.WebViewActivity;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.assets.AssetSummaryLoader;
import com.obmelix.gold.assets.SummaryListener;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.model.BaseEvent;
import com.obmelix.util.Logger;
import com.obmelix.view.NoScrollViewPager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCreditFrament extends BaseFragment implements
		ViewPager.OnPageChangeListener, OnTabSelectListener, SummaryListener {

	@Bind(R.id.stl_capital)
	SegmentTabLayout mTabView;
	@Bind(R.id.vp_capital)
	NoScrollViewPager mViewPage;
	@Bind(R.id.activity_capital)
	LinearLayout mContentLayout;
	@Bind(R.id.tv_coin_value)
	TextView mCoinValue;
	@Bind(R.id.tv_lecture_time)
	TextView mLongTimeTx;

	private double capital;
	private String[] tabTitles;
	private CreditDataStore creditDataStore;

	private AssetSummaryLoader presenter;

	@Override
	protected int setContentLayout() {
		return R.layout.activity_mycredit;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(getActivity());
		// The order of these titles must match the order of pages and titles in initData, since
		// tab position and page position are used interchangeably.
		tabTitles = new String[]{ getString(
				R.string.mine_coin_all),
				getString(
						R.string.mine_coin_income),
				getString(
						R.string.mine_coin_outgo) };
		mTabView.setTabData(tabTitles);
		mTabView.setOnTabSelectListener(this);

		// Falls back to 0.0 when the launching intent carries no PARAM_CAPITAL extra.
		capital = getActivity().getIntent().getDoubleExtra("PARAM_CAPITAL",
				0.0);

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		creditDataStore = CreditDataStore.getInstance();
		// All three pages load the same integral-log URL with the same argument 2; they differ
		// only in the fragment class used.
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(),
				UrlListFragment.newInstance(ApiUrls.getIntegralLogUrl(), 2),
				UrlPageFragment.newInstance(ApiUrls.getIntegralLogUrl(), 2),
		UrlSubFragment.newInstance(ApiUrls.getIntegralLogUrl(), 2));
		pagerAdapter.setTitles(getString(
				R.string.mine_coin_all),
				getString(
						R.string.mine_coin_income),
				getString(
						R.string.mine_coin_outgo));
		mViewPage.setAdapter(pagerAdapter);
		mViewPage.addOnPageChangeListener(this);

		// Until this runs, presenter is null, which is why lazyLoad and the event handler check it
		// before calling.
		presenter = new AssetSummaryLoader(this);
	}

	@Override
	protected void lazyLoad() {
		if (presenter != null) {
			presenter.loadTotal();
		}
	}

	@Override
	public void onTabSelect(int position) {
		// Smooth-scrolls to the page; the resulting onPageSelected sets the same tab again, which
		// keeps the two in step.
		mViewPage.setCurrentItem(position, true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		mTabView.setCurrentTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabReselect(int position) {
	}



	@Override
	public void onTotalLoaded(AssetSummaryLoader.Summary summary) {
		// The view fields are checked because the answer can arrive after onDestroyView has
		// unbound and nulled them.
		if (summary != null){
			if (mCoinValue != null){
				mCoinValue.setText(summary.getTotal());
			}
			if(mLongTimeTx != null){
				mLongTimeTx.setText(String.format(getString(R.string.mine_credit_lecture), summary.getListenTime()));
			}

		}
	}

	@Override
	public void onFormattedTotalLoaded(AssetSummaryLoader.Summary summary) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEventMainThread(BaseEvent event) {
		super.onEventMainThread(event);
		// Other event codes are handled only by the superclass call above.
		if (event.getEvent() == BusEvents.EVENT_REFRESH_ASSET) {
			if (presenter != null) {
				presenter.loadTotal();
				presenter.loadFormattedTotal();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.iv_myaccount_rule, R.id.tv_credit_luckdraw})
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_myaccount_rule:
				WebViewActivity.startWithOverTitle(getContext(), false, getString(R.string.credit_rule),
						ApiUrls.getMallRuleUrl());
				break;
			case R.id.tv_credit_luckdraw:
				if(AppSession.getInstance().isGuest()){
					// Guests get the bare lottery URL with ".html" appended; signed-in users get
					// "/userid/<id>/token/<token>" appended instead.
					MineDrawLotteryActivity.startWithUrl(getContext(), true, getContext().getString(R.string.mine_credit_luck_draw), ApiUrls.getLotteryUrl()+".html");
				}else {
					StringBuilder sb = new StringBuilder();
					sb.append("/userid/").append(AppSession.getInstance().getUserId()).append("/token/").append(AppSession.getInstance().getToken());
					MineDrawLotteryActivity.startWithUrl(getContext(), true, getContext().getString(R.string.mine_credit_luck_draw), ApiUrls.getLotteryUrl()+sb.toString());
					Logger.debug("MyCreditFrament", "url=" + ApiUrls.getLotteryUrl()+sb.toString());
				}
				break;
			default:break;
		}
	}
}
