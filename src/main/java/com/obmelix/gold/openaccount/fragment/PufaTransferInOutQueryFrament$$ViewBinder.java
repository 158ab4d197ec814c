/*
 * Connects the query fragment's layout to its fields and click handler. bind looks up each
 * required view in the source, casts it and stores it on the target. It also attaches a debouncing
 * click listener to seven views, and each of those listeners forwards to the target's single
 * onClick(View). unbind clears the ten stored view fields so the fragment stops holding the
 * destroyed view tree.
 */
package com.obmelix.gold.openaccount.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class PufaTransferInOutQueryFrament$$ViewBinder<T extends PufaTransferInOutQueryFrament> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per view creation, before the fragment touches any bound field. findRequiredView
   * fails with the given description if the id is absent from the inflated layout, so every id
   * listed here must exist in the fragment's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.codeTx, "field 'codeTx'");
    target.codeTx = finder.castView(view, R.id.codeTx, "field 'codeTx'");
    // For views that are both a field and a click target, one lookup serves both: the view is
    // stored, then the listener is set on the same instance.
    view = finder.findRequiredView(source, R.id.codeIv, "field 'codeIv' and method 'onClick'");
    target.codeIv = finder.castView(view, R.id.codeIv, "field 'codeIv'");
    // DebouncingOnClickListener ignores a second click that arrives before the current click event
    // has finished posting, so a double tap opens only one picker or query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.startTimeTx, "field 'startTimeTx'");
    target.startTimeTx = finder.castView(view, R.id.startTimeTx, "field 'startTimeTx'");
    view = finder.findRequiredView(source, R.id.startTimeIv, "field 'startTimeIv' and method 'onClick'");
    target.startTimeIv = finder.castView(view, R.id.startTimeIv, "field 'startTimeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.endTimeTx, "field 'endTimeTx'");
    target.endTimeTx = finder.castView(view, R.id.endTimeTx, "field 'endTimeTx'");
    view = finder.findRequiredView(source, R.id.endTimeIv, "field 'endTimeIv' and method 'onClick'");
    target.endTimeIv = finder.castView(view, R.id.endTimeIv, "field 'endTimeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_capital, "field 'btnCapital' and method 'onClick'");
    target.btnCapital = finder.castView(view, R.id.btn_capital, "field 'btnCapital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_assets_record, "field 'rvAssetsRecord'");
    target.rvAssetsRecord = finder.castView(view, R.id.rv_assets_record, "field 'rvAssetsRecord'");
    view = finder.findRequiredView(source, R.id.tv_entrust_empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.tv_entrust_empty, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.prv_refresh, "field 'mPullToRefreshView'");
    target.mPullToRefreshView = finder.castView(view, R.id.prv_refresh, "field 'mPullToRefreshView'");
    // The three layout containers are looked up only to receive a listener and are not stored.
    // Tapping anywhere on a row therefore reaches the same onClick branch as tapping its icon.
    view = finder.findRequiredView(source, R.id.codeLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.startTimeLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.endTimeLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners remain on the old views and are released together
   * with them.
   */
  @Override public void unbind(T target) {
    target.codeTx = null;
    target.codeIv = null;
    target.startTimeTx = null;
    target.startTimeIv = null;
    target.endTimeTx = null;
    target.endTimeIv = null;
    target.btnCapital = null;
    target.rvAssetsRecord = null;
    target.mEmptyView = null;
    target.mPullToRefreshView = null;
  }
}
