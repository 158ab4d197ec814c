/*
 * Copies the six TextViews that LiveMarketFragment declares with @Bind from its inflated layout
 * into its fields, and clears them again. bind looks up each id in the source and casts the view
 * to the field's type, throwing with the quoted field name if a view is missing or has another
 * type. unbind nulls the same six fields. LiveMarketFragment.onDynaData checks maxTxt for null
 * before writing to any of them.
 */
package com.obmelix.gold.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class LiveMarketFragment$$ViewBinder<T extends LiveMarketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kaiTxt, "field 'kaiTxt'");
    target.kaiTxt = finder.castView(view, R.id.kaiTxt, "field 'kaiTxt'");
    view = finder.findRequiredView(source, R.id.zuoshuoTxt, "field 'zuoshuoTxt'");
    target.zuoshuoTxt = finder.castView(view, R.id.zuoshuoTxt, "field 'zuoshuoTxt'");
    view = finder.findRequiredView(source, R.id.maxTxt, "field 'maxTxt'");
    target.maxTxt = finder.castView(view, R.id.maxTxt, "field 'maxTxt'");
    view = finder.findRequiredView(source, R.id.minTxt, "field 'minTxt'");
    target.minTxt = finder.castView(view, R.id.minTxt, "field 'minTxt'");
    view = finder.findRequiredView(source, R.id.liangTxt, "field 'liangTxt'");
    target.liangTxt = finder.castView(view, R.id.liangTxt, "field 'liangTxt'");
    view = finder.findRequiredView(source, R.id.chicangliangTxt, "field 'chicangliangTxt'");
    target.chicangliangTxt = finder.castView(view, R.id.chicangliangTxt, "field 'chicangliangTxt'");
  }

  @Override
  public void unbind(T target) {
    target.kaiTxt = null;
    target.zuoshuoTxt = null;
    target.maxTxt = null;
    target.minTxt = null;
    target.liangTxt = null;
    target.chicangliangTxt = null;
  }
}
