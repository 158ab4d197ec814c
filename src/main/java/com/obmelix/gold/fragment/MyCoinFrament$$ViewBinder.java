/*
 * Binds the four MyCoinFrament view fields from the layout and connects the recharge button to its
 * no-argument onClick; unbind clears those same four fields.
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

public class MyCoinFrament$$ViewBinder<T extends MyCoinFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stl_capital, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.stl_capital, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.vp_capital, "field 'mViewPage'");
    target.mViewPage = finder.castView(view, R.id.vp_capital, "field 'mViewPage'");
    view = finder.findRequiredView(source, R.id.activity_capital, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.activity_capital, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.tv_coin_value, "field 'mCoinValue'");
    target.mCoinValue = finder.castView(view, R.id.tv_coin_value, "field 'mCoinValue'");
    // The recharge button has no field; it is looked up only to attach a debounced listener, and
    // the target's onClick takes no view because it has just this one source.
    view = finder.findRequiredView(source, R.id.btn_to_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabView = null;
    target.mViewPage = null;
    target.mContentLayout = null;
    target.mCoinValue = null;
  }
}
