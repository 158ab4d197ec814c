/*
 * Shows the user's coin balance above three paged gold-log lists (all, income, outgo), with a
 * segment tab strip and a pager kept on the same index, plus a button that opens recharge.
 * initView sets up the tab strip, and initData sets up the pager and its adapter. The balance
 * starts from a locally stored value. It is reloaded through AssetSummaryLoader whenever a
 * balance-changed event arrives on the main thread, and the formatted result is written back in
 * onFormattedTotalLoaded.
 */
package com.obmelix.gold.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.RechargeActivity2;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.assets.AssetSummaryLoader;
import com.obmelix.gold.assets.SummaryListener;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.BusEvents;
import com.obmelix.helper.SmsHelper;
import com.obmelix.model.BaseEvent;
import com.obmelix.view.NoScrollViewPager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCoinFrament extends com.obmelix.fragment.BaseFragment implements ViewPager.OnPageChangeListener, OnTabSelectListener, SummaryListener {

    @Bind(R.id.activity_capital)
    LinearLayout mContentLayout;

    @Bind(R.id.stl_capital)
    SegmentTabLayout mTabView;

    @Bind(R.id.vp_capital)
    NoScrollViewPager mViewPage;

    @Bind(R.id.tv_coin_value)
    TextView mCoinValue;


    private String[] tabTitles;
    private CapitalInOutFragment coinManager;

    private double capital;

    private AssetSummaryLoader coinPresenter;

    private final String className = this.getClass().getSimpleName();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mycoin;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(getActivity());

        // The title order must match the page order given to the adapter, because a tab index is
        // used directly as the pager's page index and the other way round.
        tabTitles = new String[]{getString(R.string.mine_coin_all),
                getString(R.string.mine_coin_income),
                getString(R.string.mine_coin_outgo)};
        mTabView.setTabData(tabTitles);
        mTabView.setOnTabSelectListener(this);

        Intent intent = getActivity().getIntent();
        // Read from the host activity's intent; when the extra is absent the value is 0.
        capital = intent.getDoubleExtra("PARAM_CAPITAL", 0);

        // The loader gets this fragment as its SummaryListener; the event handler checks it for
        // null in case an event arrives before this runs.
        coinPresenter = new AssetSummaryLoader(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        coinManager = CapitalInOutFragment.newInstance();

        // All three pages get the same gold-log URL and the same argument 1; positions 0, 1 and 2
        // line up with the titles all, income and outgo.
        TabPagerAdapter adapter = new TabPagerAdapter(
                getChildFragmentManager(),
                GoldListFragment.newInstance(
                        ApiUrls.getGoldLogUrl(),
                        1),
                CoinIncomeFragment.newInstance(
                        ApiUrls.getGoldLogUrl(),
                        1),
                CoinExpendFragment.newInstance(
                        ApiUrls.getGoldLogUrl(),
                        1));

        adapter.setTitles(getString(R.string.mine_coin_all), getString(R.string.mine_coin_income), getString(R.string.mine_coin_outgo));
        mViewPage.setAdapter(adapter);
        mViewPage.addOnPageChangeListener(this);

        mCoinValue.setText(SmsHelper.getCoinValue(getContext()));

        refresh();
    }

    private void refresh() {
    }

    @Override
    public void onTabSelect(int pType) {
        // onPageSelected does the reverse, so tapping tab 2 moves the pager to page 2, and that
        // page's selection sets tab 2 again.
        mViewPage.setCurrentItem(pType, true);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTabView.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.btn_to_recharge)
    public void onClick() {
        RechargeActivity2.start(getActivity());
    }

    @Override
    public void onTotalLoaded(AssetSummaryLoader.Summary summary) {
    }

    @Override
    public void onFormattedTotalLoaded(AssetSummaryLoader.Summary summary) {
        // The loader may report no summary, and the text view is null once the view has been
        // unbound; getTotal is inserted into the localized coin format string.
        if (summary != null && mCoinValue != null) {
            mCoinValue.setVisibility(View.VISIBLE);
            mCoinValue.setText(String.format(getString(R.string.mydetail_text_coin_format), summary.getTotal()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);

        // Only a balance-changed event triggers a reload. Both totals are requested, but only the
        // formatted one updates the screen, through onFormattedTotalLoaded.
        if (event.getEvent() == BusEvents.EVENT_BALANCE_CHANGED) {
            if (coinPresenter != null) {
                coinPresenter.loadTotal();
                coinPresenter.loadFormattedTotal();
            }
        }
    }
}
