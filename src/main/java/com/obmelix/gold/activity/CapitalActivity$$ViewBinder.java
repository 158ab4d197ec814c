/*
 * Butter Knife binder for CapitalActivity. bind looks up the tab strip, the view pager and the
 * root layout by resource id in the source and assigns them to the target's fields, throwing if
 * any view is missing. unbind clears the same three fields.
 */
package com.obmelix.gold.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmelix.gold.R;

public class CapitalActivity$$ViewBinder<T extends CapitalActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTabView = finder.castView((View) finder.findRequiredView(source, R.id.stl_capital, "field 'mTabView'"), R.id.stl_capital, "field 'mTabView'");
        target.mViewPage = finder.castView((View) finder.findRequiredView(source, R.id.vp_capital, "field 'mViewPage'"), R.id.vp_capital, "field 'mViewPage'");
        target.mContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.activity_capital, "field 'mContentLayout'"), R.id.activity_capital, "field 'mContentLayout'");
    }

    /**
     * Nulls exactly the fields bind set, so the target stops holding views after it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.mTabView = null;
        target.mViewPage = null;
        target.mContentLayout = null;
    }
}
