/*
 * Binds the twelve TextView fields of HqDetailHeadZSView to views in its inflated layout and
 * clears them again. bind looks up each id on the source and casts it into the matching field;
 * findRequiredView fails when a required view is absent, and the quoted string names the field in
 * that error. unbind nulls the same twelve fields so the target no longer holds the views.
 */
package com.obmelix.gold.market.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class HqDetailHeadZSView$$ViewBinder<T extends HqDetailHeadZSView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field newTxt is bound to R.id.title, not to an id matching its own name.
    view = finder.findRequiredView(source, R.id.title, "field 'newTxt'");
    target.newTxt = finder.castView(view, R.id.title, "field 'newTxt'");
    // The field zdezdfTxt maps to R.id.zdzfTxt; this pair must stay in step with the @Bind
    // annotation on the view.
    view = finder.findRequiredView(source, R.id.zdzfTxt, "field 'zdezdfTxt'");
    target.zdezdfTxt = finder.castView(view, R.id.zdzfTxt, "field 'zdezdfTxt'");
    view = finder.findRequiredView(source, R.id.kaiTxt, "field 'kaiTxt'");
    target.kaiTxt = finder.castView(view, R.id.kaiTxt, "field 'kaiTxt'");
    view = finder.findRequiredView(source, R.id.zuoshuoTxt, "field 'zuoshuoTxt'");
    target.zuoshuoTxt = finder.castView(view, R.id.zuoshuoTxt, "field 'zuoshuoTxt'");
    view = finder.findRequiredView(source, R.id.maxTxt, "field 'maxTxt'");
    target.maxTxt = finder.castView(view, R.id.maxTxt, "field 'maxTxt'");
    view = finder.findRequiredView(source, R.id.minTxt, "field 'minTxt'");
    target.minTxt = finder.castView(view, R.id.minTxt, "field 'minTxt'");
    view = finder.findRequiredView(source, R.id.zsTxt, "field 'zsTxt'");
    target.zsTxt = finder.castView(view, R.id.zsTxt, "field 'zsTxt'");
    view = finder.findRequiredView(source, R.id.zeTxt, "field 'zeTxt'");
    target.zeTxt = finder.castView(view, R.id.zeTxt, "field 'zeTxt'");
    view = finder.findRequiredView(source, R.id.zhfTxt, "field 'zhfTxt'");
    target.zhfTxt = finder.castView(view, R.id.zhfTxt, "field 'zhfTxt'");
    view = finder.findRequiredView(source, R.id.zjsTxt, "field 'zjsTxt'");
    target.zjsTxt = finder.castView(view, R.id.zjsTxt, "field 'zjsTxt'");
    view = finder.findRequiredView(source, R.id.pjsTxt, "field 'pjsTxt'");
    target.pjsTxt = finder.castView(view, R.id.pjsTxt, "field 'pjsTxt'");
    view = finder.findRequiredView(source, R.id.djsTxt, "field 'djsTxt'");
    target.djsTxt = finder.castView(view, R.id.djsTxt, "field 'djsTxt'");
  }

  /**
   * Clears exactly the fields that bind set, so any field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.newTxt = null;
    target.zdezdfTxt = null;
    target.kaiTxt = null;
    target.zuoshuoTxt = null;
    target.maxTxt = null;
    target.minTxt = null;
    target.zsTxt = null;
    target.zeTxt = null;
    target.zhfTxt = null;
    target.zjsTxt = null;
    target.pjsTxt = null;
    target.djsTxt = null;
  }
}
