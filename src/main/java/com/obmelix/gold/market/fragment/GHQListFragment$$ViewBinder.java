/*
 * Connects the fragment's four annotated view fields to views found in the layout, and clears them
 * again. bind looks each id up as a required view and casts three of them to their declared types.
 * unbind sets all four fields back to null.
 */
package com.obmelix.gold.market.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class GHQListFragment$$ViewBinder<T extends GHQListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, android.R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.switchTxt, "field 'switchTxt'");
    target.switchTxt = finder.castView(view, R.id.switchTxt, "field 'switchTxt'");
    view = finder.findRequiredView(source, R.id.ganggutong, "field 'ganggutong'");
    target.ganggutong = finder.castView(view, R.id.ganggutong, "field 'ganggutong'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // The progressBar field is declared as a plain View, so the view that was found is assigned
    // without a cast.
    target.progressBar = view;
  }

  @Override public void unbind(T target) {
    target.text1 = null;
    target.switchTxt = null;
    target.ganggutong = null;
    target.progressBar = null;
  }
}
