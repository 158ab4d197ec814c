/*
 * Binds the views of HqDetailActivity2 by resource id and wires their click handlers, then clears
 * those fields again on unbind. bind looks up each view from the source through the finder and
 * casts it where the field type is narrower than View. It stores the view in the matching target
 * field and, for clickable views, installs a DebouncingOnClickListener that forwards to the
 * target's handler method. Every lookup uses findRequiredView, which in ButterKnife throws when
 * the id is absent from the layout, so a layout without one of these ids fails at bind time.
 */
package com.obmelix.gold.market.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

public class HqDetailActivity2$$ViewBinder<T extends HqDetailActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainTabParent, "field 'mainTabParent'");
    target.mainTabParent = finder.castView(view, R.id.mainTabParent, "field 'mainTabParent'");
    // One lookup serves both the field and the click binding, so the returned view is reused for
    // setOnClickListener below.
    view = finder.findRequiredView(source, R.id.shareView, "field 'shareView' and method 'doShareViewCliked'");
    target.shareView = finder.castView(view, R.id.shareView, "field 'shareView'");
    // ButterKnife's debouncing listener ignores a second click until the first one has been
    // released on the main thread, so a quick double tap reaches doShareViewCliked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShareViewCliked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.notifyView, "field 'notifyView' and method 'addNotify'");
    target.notifyView = finder.castView(view, R.id.notifyView, "field 'notifyView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNotify(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tradeView, "field 'tradeView' and method 'tradeView'");
    target.tradeView = finder.castView(view, R.id.tradeView, "field 'tradeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradeView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.addView, "field 'addView'");
    target.addView = finder.castView(view, R.id.addView, "field 'addView'");
    view = finder.findRequiredView(source, R.id.low_bar, "field 'lowBar'");
    // lowBar is declared as View, so the found view is stored without a cast; the same holds for
    // prev, next and progress.
    target.lowBar = view;
    view = finder.findRequiredView(source, R.id.prev, "field 'prev' and method 'doPrevClicked'");
    target.prev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPrevClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'doNextClicked'");
    target.next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNextClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar2, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.contain, "field 'mContain'");
    target.mContain = finder.castView(view, R.id.contain, "field 'mContain'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.stockId_v, "field 'stockIdV'");
    target.stockIdV = finder.castView(view, R.id.stockId_v, "field 'stockIdV'");
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tradeLayout, "field 'tradeLayout'");
    target.tradeLayout = finder.castView(view, R.id.tradeLayout, "field 'tradeLayout'");
    view = finder.findRequiredView(source, R.id.marketTradeBtn, "field 'marketTradeBtn' and method 'doTradeClicked'");
    target.marketTradeBtn = finder.castView(view, R.id.marketTradeBtn, "field 'marketTradeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doTradeClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.marketOptionBtn, "field 'marketOptionBtn' and method 'doAddStockClicked'");
    target.marketOptionBtn = finder.castView(view, R.id.marketOptionBtn, "field 'marketOptionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doAddStockClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rightTitleBtn, "field 'rightTitleBtn'");
    target.rightTitleBtn = finder.castView(view, R.id.rightTitleBtn, "field 'rightTitleBtn'");
    // leftBtn has no field on the target; only its click is bound, to doBack, which is why unbind
    // does not touch it.
    view = finder.findRequiredView(source, R.id.leftBtn, "method 'doBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBack(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mainTabParent = null;
    target.shareView = null;
    target.notifyView = null;
    target.tradeView = null;
    target.addView = null;
    target.lowBar = null;
    target.prev = null;
    target.next = null;
    target.progress = null;
    target.mContain = null;
    target.titlebar = null;
    target.stockIdV = null;
    target.titleBar = null;
    target.tradeLayout = null;
    target.marketTradeBtn = null;
    target.marketOptionBtn = null;
    target.rightTitleBtn = null;
  }
}
