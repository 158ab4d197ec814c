/*
 * Binds IndexAdapter.ViewHolder's three TextView fields, SHDianWei, SHDes and name, to the views
 * with matching ids inside source; findRequiredView fails if any of them is missing. unbind sets
 * all three back to null so the holder no longer points at the views.
 */
package com.obmelix.gold.market.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class IndexAdapter$ViewHolder$$ViewBinder<T extends IndexAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SHDianWei, "field 'SHDianWei'");
    target.SHDianWei = finder.castView(view, R.id.SHDianWei, "field 'SHDianWei'");
    view = finder.findRequiredView(source, R.id.SHDes, "field 'SHDes'");
    target.SHDes = finder.castView(view, R.id.SHDes, "field 'SHDes'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.SHDianWei = null;
    target.SHDes = null;
    target.name = null;
  }
}
