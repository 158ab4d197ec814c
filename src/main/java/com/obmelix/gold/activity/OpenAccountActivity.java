/*
 * Shows a two-tab pager for opening accounts, with one tab per fragment. initView looks up the
 * pager and tab strip and sets the title. initData builds the adapter with both fragments and
 * their titles, then attaches it to the pager and the pager to the strip. initData reads the views
 * that initView assigns, so it needs initView to have run first.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.obmelix.gold.R;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.obmelix.gold.fragment.GoldAccountOpenFragment;
import com.obmelix.gold.fragment.OpenGoldAccountFragment;
import com.obmelix.view.PagerSlidingTabStrip;

public class OpenAccountActivity extends ProgressActivity {

        private OpenGoldAccountFragment openAccountFragment;
        private GoldAccountOpenFragment stockAccountFragment;
        private ViewPager viewPager;
        private PagerSlidingTabStrip tabStrip;

        private TabPagerAdapter pagerAdapter;

        public static void start(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, OpenAccountActivity.class);
            context.startActivity(intent);
        }

        @Override
        protected int setContentLayout() {
            // Reuses the activity_mysubscribe layout, which must contain vp_subscribe_detail and
            // tab_subscribe_detail.
            return R.layout.activity_mysubscribe;
        }

        @Override
        protected void initView() {
            viewPager = (ViewPager) $(R.id.vp_subscribe_detail);
            tabStrip = (PagerSlidingTabStrip) $(R.id.tab_subscribe_detail);
            setTitle(getString(R.string.home_my_account));
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            // The null check means the fragments and adapter are built only once for each activity
            // instance.
            if (pagerAdapter == null) {
                openAccountFragment = new OpenGoldAccountFragment();
                stockAccountFragment = new GoldAccountOpenFragment();

                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), openAccountFragment, stockAccountFragment);
                // Titles are matched by position: the first goes with openAccountFragment, the
                // second with stockAccountFragment.
                pagerAdapter.setTitles(getString(R.string.home_gold_openaccount),
                        getString(R.string.home_stock_openaccount));
                viewPager.setAdapter(pagerAdapter);
                // The strip is attached after setAdapter so that it can read the pager's adapter
                // and tab titles.
                tabStrip.setViewPager(viewPager);
            }
        }
}
