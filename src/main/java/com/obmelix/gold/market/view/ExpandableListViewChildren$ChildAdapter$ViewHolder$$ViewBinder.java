/*
 * ButterKnife binder that fills a ChildAdapter.ViewHolder's title from the view with id
 * android.R.id.title under the given source, and clears it on unbind.
 */
package com.obmelix.gold.market.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExpandableListViewChildren$ChildAdapter$ViewHolder$$ViewBinder<T extends ExpandableListViewChildren.ChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when no such view exists, so the
        // item layout must contain this id.
        view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
        target.title = finder.castView(view, android.R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
    }
}
