/*
 * Wires a MyCreditFrament to its inflated views through ButterKnife: bind looks up each required
 * view in the source by id, casts it and stores it in the matching target field, and attaches
 * click handlers that forward to target.onClick; unbind later nulls the same five fields so the
 * target holds no views after its view is torn down.
 */
package com.obmelix.gold.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.obmelix.gold.R;
import com.obmelix.view.NoScrollViewPager;

public class MyCreditFrament$$ViewBinder<T extends MyCreditFrament> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the source, using the quoted field
        // description in its message, so the layout must contain every id bound here.
        target.mTabView = (SegmentTabLayout) finder.castView((View)finder.findRequiredView(source, R.id.stl_capital, "field 'mTabView'"), R.id.stl_capital, "field 'mTabView'");
        target.mViewPage = (NoScrollViewPager) finder.castView((View)finder.findRequiredView(source, R.id.vp_capital, "field 'mViewPage'"), R.id.vp_capital, "field 'mViewPage'");
        target.mContentLayout = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.activity_capital, "field 'mContentLayout'"), R.id.activity_capital, "field 'mContentLayout'");
        target.mCoinValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coin_value, "field 'mCoinValue'"), R.id.tv_coin_value, "field 'mCoinValue'");
        target.mLongTimeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_lecture_time, "field 'mLongTimeTx'"), R.id.tv_lecture_time, "field 'mLongTimeTx'");

        ((View) finder.findRequiredView(source, R.id.iv_myaccount_rule, "method 'onClick'")).
                setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Both ids route to the single target.onClick, which tells them apart by
                        // view id; the debouncing listener drops rapid repeat taps before they
                        // reach it.
                        target.onClick(view);
                    }
                });

        ((View) finder.findRequiredView(source, R.id.tv_credit_luckdraw, "method 'onClick'")).
                setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mTabView = null;
        target.mViewPage = null;
        target.mContentLayout = null;
        target.mCoinValue = null;
        target.mLongTimeTx = null;
    }
}
