/*
 * Connects RefreshListActivity's single @Bind field to the view with id prv_list, casting it to
 * PullToRefreshView, and sets it back to null on unbind.
 */
package com.obmelix.gold.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;
import com.obmelix.view.pullview.PullToRefreshView;

public class RefreshListActivity$$ViewBinder<T extends RefreshListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the layout has no prv_list view, so any layout used by a
        // subclass must contain one.
        target.mPullToRefreshView = finder.castView((View) finder.findRequiredView(source, R.id.prv_list, "field 'mPullToRefreshView'"), R.id.prv_list, "field 'mPullToRefreshView'");
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefreshView = null;
    }
}
