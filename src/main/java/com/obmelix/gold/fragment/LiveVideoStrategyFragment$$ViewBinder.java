/*
 * Stores the strategy list view and its pull-to-refresh container from the source view into the
 * target fragment's two fields, failing if either id is absent; unbind sets both back to null.
 */
package com.obmelix.gold.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class LiveVideoStrategyFragment$$ViewBinder<T extends LiveVideoStrategyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLvLiveStrategy = finder.castView((View) finder.findRequiredView(source, R.id.lv_live_strategy, "field 'mLvLiveStrategy'"), R.id.lv_live_strategy, "field 'mLvLiveStrategy'");
    target.mPrvLiveStrategy = finder.castView((View) finder.findRequiredView(source, R.id.prv_live_strategy, "field 'mPrvLiveStrategy'"), R.id.prv_live_strategy, "field 'mPrvLiveStrategy'");
  }

  /**
   * Once this runs, fragment callbacks that touch mPrvLiveStrategy see null, and the result
   * handler checks that field for this reason.
   */
  @Override public void unbind(T target) {
    target.mLvLiveStrategy = null;
    target.mPrvLiveStrategy = null;
  }
}
