/*
 * Capital screen with a four-segment tab strip kept in step with a non-swiping pager of four
 * capital fragments. start passes the capital amount in the launch intent. initView binds the
 * views, fills the tabs and reads that amount, and initData then builds the pager adapter. The
 * sync runs both ways: a tapped tab moves the pager, and a selected page updates the window title
 * and the highlighted tab. reloadCapital lets other code refresh the in/out fragment through the
 * reference kept in capitalFragment.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.fragment.CapitalTransferOutFragment;
import com.obmelix.gold.fragment.CapitalInOutFragment;
import com.obmelix.gold.fragment.CapitalTransferInFragment;
import com.obmelix.gold.fragment.CapitalFlowFragment;
import com.obmelix.view.NoScrollViewPager;

public class CapitalActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    @Bind(R.id.stl_capital)
    SegmentTabLayout mTabView;

    @Bind(R.id.vp_capital)
    NoScrollViewPager mViewPage;

    @Bind(R.id.activity_capital)
    LinearLayout mContentLayout;

    private double capital;
    /**
     * Kept only so reloadCapital can reach this fragment; it is null until initData has run.
     */
    private CapitalInOutFragment capitalFragment;

    private String[] tabTitles;

    /**
     * The extra key must match the one initView reads; a launch without it yields 0.0 there.
     */
    public static void start(Context context, double capital) {
        Intent starter = new Intent(context, CapitalActivity.class);
        starter.putExtra("PARAM_CAPITAL", capital);
        context.startActivity(starter);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_capital;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        tabTitles = new String[]{getString(R.string.capital_title_1), getString(R.string.capital_title_2),
                getString(R.string.capital_title_3), getString(R.string.capital_title_4)};
        mTabView.setTabData(tabTitles);
        mTabView.setOnTabSelectListener(this);
        // The pager starts on page 0, so the title starts as the first tab's text, the same value
        // onPageSelected would set.
        setTitle(tabTitles[0]);
        // initData passes this value to CapitalTransferOutFragment, so it has to be read before
        // initData runs.
        capital = getIntent().getDoubleExtra("PARAM_CAPITAL", 0.0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment order below is page order, and it must match the order of tabTitles,
        // because the tab index and the page position are used as the same number.
        capitalFragment = CapitalInOutFragment.newInstance();
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                CapitalTransferInFragment.newInstance(), CapitalTransferOutFragment.newInstance(capital),
                capitalFragment, CapitalFlowFragment.newInstance());
        pagerAdapter.setTitles(getString(R.string.trade_list_tab_position), getString(R.string.trade_list_tab_entrust),
                getString(R.string.trade_list_tab_deal));
        mViewPage.setAdapter(pagerAdapter);
        mViewPage.addOnPageChangeListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        // Scrolls with animation; once the page changes, onPageSelected sets the title and the
        // tab, so this method does neither itself.
        mViewPage.setCurrentItem(position, true);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position indexes tabTitles directly, which holds because both tabTitles and the
        // adapter have four entries in the same order, for example page 2 shows the third title.
        setTitle(tabTitles[position]);
        mTabView.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Calling this before initData throws a NullPointerException, since capitalFragment is only
     * assigned there.
     */
    public void reloadCapital() {
        capitalFragment.reload();
    }
}
