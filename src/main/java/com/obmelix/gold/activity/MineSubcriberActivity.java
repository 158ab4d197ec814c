/*
 * Shows VideoListFragment and FootPrintFragment as two pages in a pager linked to a
 * PagerSlidingTabStrip, and keeps the title bar text in step with the selected page. initView
 * finds the views and sets the first title; initData builds the adapter once and registers this
 * activity as the page listener through the strip.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.obmelix.gold.R;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.fragment.VideoListFragment;
import com.obmelix.gold.fragment.FootPrintFragment;
import com.obmelix.view.PagerSlidingTabStrip;

public class MineSubcriberActivity extends LoadingBaseActivity implements ViewPager.OnPageChangeListener{

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private VideoListFragment subscribeFragment;
    private FootPrintFragment viewRecordFragment;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mysubscribe;
    }

    @Override
    protected void initView() {
        viewPager = $(R.id.vp_subscribe_detail);
        tabStrip = $(R.id.tab_subscribe_detail);
        setTitle(getString(R.string.mine_subscribe));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if(pagerAdapter == null) {
            subscribeFragment = new VideoListFragment();
            viewRecordFragment = new FootPrintFragment();
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), subscribeFragment, viewRecordFragment);
            pagerAdapter.setTitles(getString(R.string.mine_subscribe), getString(R.string.mine_myview_record));
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setViewPager(viewPager);
            // Registered on the strip rather than on the pager, so page changes reach
            // onPageSelected through the strip.
            tabStrip.setOnPageChangeListener(this);
            setTitle(getString(R.string.mine_subscribe));
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 only restores its title; page 1 also hides the title bar's right icon and resets
        // its right text.
        if(i == 0) {
            setTitle(getString(R.string.mine_subscribe));
        } else if(i == 1) {
            setTitle(getString(R.string.mine_myview_record));
            getTitleBar().hideRightIcon();
            getTitleBar().resetRightText();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
