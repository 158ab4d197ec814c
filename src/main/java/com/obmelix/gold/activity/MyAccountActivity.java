/*
 * Shows MyCoinFrament and MyCreditFrament as two tabs, using the layout shared with the
 * subscription screen, and opens on the page passed to startWithItem. initView finds the pager and
 * the tab strip; initData builds the adapter once and then selects the page.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.obmelix.gold.R;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.fragment.MyCoinFrament;
import com.obmelix.gold.fragment.MyCreditFrament;
import com.obmelix.view.PagerSlidingTabStrip;

public class MyAccountActivity extends LoadingBaseActivity{
    private ViewPager viewPager;
    private PagerSlidingTabStrip titleStrip;
    private MyCreditFrament creditFragment;
    private MyCoinFrament coinFragment;
    private TabPagerAdapter pagerAdapter;
    private int currentItem = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAccountActivity.class));
    }

    /**
     * item is a pager index, 0 for coins and 1 for credit; start omits it, so page 0 is shown.
     */
    public static void startWithItem(Context context, int item) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        intent.putExtra("current_item", item);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mysubscribe;
    }

    @Override
    protected void initView() {
        viewPager = $(R.id.vp_subscribe_detail);
        titleStrip = $(R.id.tab_subscribe_detail);
        setTitle(getString(R.string.market_myaccount));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if(pagerAdapter == null) {
            coinFragment = new MyCoinFrament();
            creditFragment = new MyCreditFrament();
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), coinFragment, creditFragment);
            pagerAdapter.setTitles(getString(R.string.mine_my_coin), getString(R.string.mine_my_credit));
            viewPager.setAdapter(pagerAdapter);
            titleStrip.setViewPager(viewPager);
            setTitle(getString(R.string.market_myaccount));
        }
        // Read on every initData call; ViewPager clamps out-of-range values, so 5 selects the
        // credit page and -1 the coin page.
        currentItem = getIntent().getIntExtra("current_item", 0);
        viewPager.setCurrentItem(currentItem);
    }
}
