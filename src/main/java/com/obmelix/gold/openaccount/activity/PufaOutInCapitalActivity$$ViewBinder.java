/*
 * Copies the three views that PufaOutInCapitalActivity needs from the source into its fields in
 * bind, and clears them in unbind. findRequiredView makes bind fail when the layout lacks any of
 * these ids, and the quoted field name appears in that error. castView converts each found view to
 * the field's type.
 */
package com.obmelix.gold.openaccount.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.obmelix.gold.R;
import com.obmelix.view.NoScrollViewPager;

public class PufaOutInCapitalActivity$$ViewBinder<T extends PufaOutInCapitalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stl_capital, "field 'mTabView'");
    target.mTabView = finder.castView(view, R.id.stl_capital, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.vp_capital, "field 'mViewPage'");
    target.mViewPage = finder.castView(view, R.id.vp_capital, "field 'mViewPage'");
    view = finder.findRequiredView(source, R.id.activity_capital, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.activity_capital, "field 'mContentLayout'");
  }

  /**
   * The fields stay null from here until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTabView = null;
    target.mViewPage = null;
    target.mContentLayout = null;
  }
}
