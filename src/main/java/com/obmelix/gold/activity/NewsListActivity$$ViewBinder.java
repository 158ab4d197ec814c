/*
 * Binds the home_goldnew list view into a NewsListActivity after the parent binder has bound its
 * own views, and sets that field back to null on unbind.
 */
package com.obmelix.gold.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> extends RefreshListActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A required lookup: a layout without this id makes binding fail instead of leaving the
        // field null.
        view = finder.findRequiredView(source, R.id.home_goldnew, "field 'homeGoldnew'");
        target.homeGoldnew = finder.castView(view, R.id.home_goldnew, "field 'homeGoldnew'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.homeGoldnew = null;
    }
}
