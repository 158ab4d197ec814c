/*
 * Binds a plain text row holder: bind finds the title and time views by id and casts them into the
 * holder's fields, and unbind sets both to null.
 */
package com.obmelix.gold.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class SimpleTextAdapter$ViewHolder$$ViewBinder<T extends SimpleTextAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Uses the same ids as the news list row, so the simple text layout must declare both.
    view = finder.findRequiredView(source, R.id.homeNewsTitle, "field 'title'");
    target.title = finder.castView(view, R.id.homeNewsTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.homeNewsTime, "field 'time'");
    target.time = finder.castView(view, R.id.homeNewsTime, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
  }
}
