/*
 * Looks up the fragment's filter, date, button, list and empty-message views and stores them in
 * the matching fields of the target fragment. It also attaches click listeners that all forward to
 * the same target.onClick method. bind is reached through ButterKnife.bind in the fragment's
 * onCreateView, and unbind through ButterKnife.unbind in its onDestroyView. unbind clears the same
 * field set, so the fragment holds no view references once its view is gone.
 */
package com.obmelix.gold.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

/**
 * Typed on the fragment so bind and unbind can assign its package-visible view fields directly,
 * with no reflection.
 */
public class TradeEntrustQueryFrament$$ViewBinder<T extends TradeEntrustQueryFrament> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in a fixed pattern: each required view is found and cast into its field, then clickable
   * ones get a forwarding listener. The quoted description strings appear only in the error
   * ButterKnife raises when an id is missing from the layout or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.codeTx, "field 'codeTx'");
    target.codeTx = (TextView) finder.castView(view, R.id.codeTx, "field 'codeTx'");
    view = (View) finder.findRequiredView(source, R.id.codeIv, "field 'codeIv' and method 'onClick'");
    target.codeIv = (ImageView) finder.castView(view, R.id.codeIv, "field 'codeIv'");
    // Every listener in this method forwards to target.onClick, which tells the sources apart by
    // view id. Each uses ButterKnife's debouncing listener, so a burst of taps does not open
    // several pickers or send several queries at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dealTypeTx, "field 'dealTypeTx'");
    target.dealTypeTx = (TextView) finder.castView(view, R.id.dealTypeTx, "field 'dealTypeTx'");
    view = (View) finder.findRequiredView(source, R.id.dealTypeIv, "field 'dealTypeIv' and method 'onClick'");
    target.dealTypeIv = (ImageView) finder.castView(view, R.id.dealTypeIv, "field 'dealTypeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.buyTypeTx, "field 'buyTypeTx'");
    target.buyTypeTx = (TextView) finder.castView(view, R.id.buyTypeTx, "field 'buyTypeTx'");
    view = (View) finder.findRequiredView(source, R.id.buyTypeIv, "field 'buyTypeIv' and method 'onClick'");
    target.buyTypeIv = (ImageView) finder.castView(view, R.id.buyTypeIv, "field 'buyTypeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.startTimeTx, "field 'startTimeTx'");
    target.startTimeTx = (TextView) finder.castView(view, R.id.startTimeTx, "field 'startTimeTx'");
    view = (View) finder.findRequiredView(source, R.id.startTimeIv, "field 'startTimeIv' and method 'onClick'");
    target.startTimeIv = (ImageView) finder.castView(view, R.id.startTimeIv, "field 'startTimeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.endTimeTx, "field 'endTimeTx'");
    target.endTimeTx = (TextView) finder.castView(view, R.id.endTimeTx, "field 'endTimeTx'");
    view = (View) finder.findRequiredView(source, R.id.endTimeIv, "field 'endTimeIv' and method 'onClick'");
    target.endTimeIv = (ImageView) finder.castView(view, R.id.endTimeIv, "field 'endTimeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The query button is both stored and clickable, so it gets a field assignment and a listener.
    view = (View) finder.findRequiredView(source, R.id.btn_capital, "field 'btnCapital' and method 'onClick'");
    target.btnCapital = (Button) finder.castView(view, R.id.btn_capital, "field 'btnCapital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and its empty-message label are only stored, with no listener; refreshList toggles
    // their visibility.
    view = (View) finder.findRequiredView(source, R.id.rv_assets_record, "field 'rvAssetsRecord'");
    target.rvAssetsRecord = (RecyclerView) finder.castView(view, R.id.rv_assets_record, "field 'rvAssetsRecord'");
    view = (View) finder.findRequiredView(source, R.id.tv_entrust_empty, "field 'mEmptyView'");
    target.mEmptyView = (TextView) finder.castView(view, R.id.tv_entrust_empty, "field 'mEmptyView'");
    // The five row layouts are found only to receive click listeners and are not kept in fields.
    // Tapping anywhere on a row behaves the same as tapping its icon.
    view = (View) finder.findRequiredView(source, R.id.codeLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dealTypeLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.buyTypeLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.startTimeLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.endTimeLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the thirteen fields bind assigned. After this, code that touches these views
   * must check for null, which is why onDate tests both date labels.
   */
  @Override public void unbind(T target) {
    target.codeTx = null;
    target.codeIv = null;
    target.dealTypeTx = null;
    target.dealTypeIv = null;
    target.buyTypeTx = null;
    target.buyTypeIv = null;
    target.startTimeTx = null;
    target.startTimeIv = null;
    target.endTimeTx = null;
    target.endTimeIv = null;
    target.btnCapital = null;
    target.rvAssetsRecord = null;
    target.mEmptyView = null;
  }
}
