/*
 * Wires GHQFragment's six view fields to its layout and clears them on unbind. Besides the field
 * lookups, bind installs a ViewPager listener whose onPageSelected forwards to the fragment's
 * onPageChange, so page selections reach that method only after bind has run.
 */
package com.obmelix.gold.market.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenratra.library.widget.TabBar;
import com.obmelix.gold.R;
import com.obmelix.view.PagerSlidingTabStrip;

public class GHQFragment$$ViewBinder<T extends GHQFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T fragment, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabBar, "field 'tabBar'");
        fragment.tabBar = finder.castView(view, R.id.tabBar, "field 'tabBar'");
        // setOnPageChangeListener holds a single listener, so whichever code sets it last on this
        // pager wins.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager' and method 'onPageChange'");
        fragment.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selection is forwarded; the scroll and scroll-state callbacks do nothing
                // here.
                fragment.onPageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        fragment.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.optionBtn, "field 'mOptionBtn'");
        fragment.mOptionBtn = finder.castView(view, R.id.optionBtn, "field 'mOptionBtn'");
        view = finder.findRequiredView(source, R.id.optionTx, "field 'optionTx'");
        fragment.optionTx = finder.castView(view, R.id.optionTx, "field 'optionTx'");
        // optionLine is a plain View, so it is assigned without castView.
        view = finder.findRequiredView(source, R.id.optionLine, "field 'optionLine'");
        fragment.optionLine = view;
    }

    /**
     * Nulls the fields only; the page listener set in bind stays on the pager.
     */
    @Override
    public void unbind(T fragment) {
        fragment.tabBar = null;
        fragment.viewpager = null;
        fragment.mTabLayout = null;
        fragment.mOptionBtn = null;
        fragment.optionTx = null;
        fragment.optionLine = null;
    }

}
