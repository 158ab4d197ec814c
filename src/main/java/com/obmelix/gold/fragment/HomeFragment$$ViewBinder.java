/*
 * Connects a HomeFragment to its inflated layout. bind looks up sixteen views by resource id,
 * casts each to its field's declared type and stores it on the fragment. It also attaches
 * debounced click listeners to nine views, and every one of them forwards to the fragment's single
 * onClick. unbind clears the same sixteen fields so the fragment no longer holds those views after
 * teardown. HomeFragment reaches this class through ButterKnife.bind in initView and
 * ButterKnife.unbind in onDestroyView.
 */
package com.obmelix.gold.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.obmelix.view.HomeHeadView;
import com.zenratra.library.widget.linearlistview.LinearListView;
import com.obmelix.view.RedPointTextView;
import com.obmelix.view.RollAdText;
import com.obmelix.view.pullview.PullToRefreshView;

/**
 * Generic over T so the same binder serves HomeFragment and any subclass of it. ButterKnife
 * locates it by the fragment's class name plus the $$ViewBinder suffix.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs two calls. findRequiredView throws when the id is absent from source and
   * puts the quoted description into that error. castView then checks the view against the field's
   * type. target is final so the anonymous listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headView, "field 'headView'");
    target.headView = (HomeHeadView) finder.castView(view, R.id.headView, "field 'headView'");
    view = finder.findRequiredView(source, R.id.noticeAd, "field 'mUpTextView'");
    target.mUpTextView = (RollAdText) finder.castView(view, R.id.noticeAd, "field 'mUpTextView'");
    view = finder.findRequiredView(source, R.id.goldTitle, "field 'caifutitle' and method 'onClick'");
    target.caifutitle = (TextView) finder.castView(view, R.id.goldTitle, "field 'caifutitle'");
    // DebouncingOnClickListener drops a further click that arrives before the main thread runs its
    // next message, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.homeNewsList, "field 'homeNewsList'");
    target.homeNewsList = (LinearListView) finder.castView(view, R.id.homeNewsList, "field 'homeNewsList'");
    view = finder.findRequiredView(source, R.id.rp_goldnews_count, "field 'goldNewsCountTx'");
    target.goldNewsCountTx = (RedPointTextView) finder.castView(view, R.id.rp_goldnews_count, "field 'goldNewsCountTx'");
    view = finder.findRequiredView(source, R.id.adLayout, "field 'adLayout'");
    target.adLayout = (LinearLayout) finder.castView(view, R.id.adLayout, "field 'adLayout'");
    view = finder.findRequiredView(source, R.id.goldDianWei, "field 'goldDianWei'");
    target.goldDianWei = (TextView) finder.castView(view, R.id.goldDianWei, "field 'goldDianWei'");
    view = finder.findRequiredView(source, R.id.goldDes, "field 'goldDes'");
    target.goldDes = (TextView) finder.castView(view, R.id.goldDes, "field 'goldDes'");
    view = finder.findRequiredView(source, R.id.SilverDianWei, "field 'SilverDianWei'");
    target.SilverDianWei = (TextView) finder.castView(view, R.id.SilverDianWei, "field 'SilverDianWei'");
    view = finder.findRequiredView(source, R.id.SilverDes, "field 'SilverDes'");
    target.SilverDes = (TextView) finder.castView(view, R.id.SilverDes, "field 'SilverDes'");
    view = finder.findRequiredView(source, R.id.DollarDianWei, "field 'DollarDianWei'");
    target.DollarDianWei = (TextView) finder.castView(view, R.id.DollarDianWei, "field 'DollarDianWei'");
    view = finder.findRequiredView(source, R.id.DollarDes, "field 'DollarDes'");
    target.DollarDes = (TextView) finder.castView(view, R.id.DollarDes, "field 'DollarDes'");
    // goldLayout gets both a field and a listener. The fragment's onClick opens the news list for
    // it only while goldNewsEnabled is true.
    view = finder.findRequiredView(source, R.id.goldLayout, "field 'goldLayout' and method 'onClick'");
    target.goldLayout = (RelativeLayout) finder.castView(view, R.id.goldLayout, "field 'goldLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.home_prv_video_list, "field 'homePrvVideoList'");
    target.homePrvVideoList = (PullToRefreshView) finder.castView(view, R.id.home_prv_video_list, "field 'homePrvVideoList'");
    view = finder.findRequiredView(source, R.id.arrowBtn, "field 'arrowBtn'");
    target.arrowBtn = (ImageView) finder.castView(view, R.id.arrowBtn, "field 'arrowBtn'");
    view = finder.findRequiredView(source, R.id.img_main_open_account, "field 'mOpenAccountBtn' and method 'onClick'");
    target.mOpenAccountBtn = (ImageView) finder.castView(view, R.id.img_main_open_account, "field 'mOpenAccountBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on the views only get listeners and no field keeps them, so unbind has nothing to
    // clear for them. Every listener calls the same onClick, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.goldIndexLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.silerIndexLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.homeLiveLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.viewapi_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_lottery_draw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_point_shop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields that bind set. The click listeners stay attached to their
   * views and still reach target through them.
   */
  @Override public void unbind(T target) {
    target.headView = null;
    target.mUpTextView = null;
    target.caifutitle = null;
    target.homeNewsList = null;
    target.goldNewsCountTx = null;
    target.adLayout = null;
    target.goldDianWei = null;
    target.goldDes = null;
    target.SilverDianWei = null;
    target.SilverDes = null;
    target.DollarDianWei = null;
    target.DollarDes = null;
    target.goldLayout = null;
    target.homePrvVideoList = null;
    target.arrowBtn = null;
    target.mOpenAccountBtn = null;
  }
}
