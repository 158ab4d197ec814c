/*
 * Binds a news-list row holder to its views: bind looks up the title, time and image views by id
 * in the row and casts each into the matching holder field, and unbind sets the three fields back
 * to null.
 */
package com.obmelix.gold.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class HomeNewsListAdapter$ViewHolder$$ViewBinder<T extends HomeNewsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the row
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.homeNewsTitle, "field 'title'");
    target.title = finder.castView(view, R.id.homeNewsTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.homeNewsTime, "field 'time'");
    target.time = finder.castView(view, R.id.homeNewsTime, "field 'time'");
    view = finder.findRequiredView(source, R.id.goldNewsImg, "field 'goldNewsImg'");
    target.goldNewsImg = finder.castView(view, R.id.goldNewsImg, "field 'goldNewsImg'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.goldNewsImg = null;
  }
}
