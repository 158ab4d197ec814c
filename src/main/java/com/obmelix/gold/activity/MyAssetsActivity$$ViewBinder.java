/*
 * Connects MyAssetsActivity's annotated fields to the views in its layout and wires the operate
 * button to the activity's onClick. bind looks up each id in source, casts the view to the field's
 * type and stores it on the target. unbind sets the same twelve fields back to null. The
 * activity's request callbacks check two of those fields for null before touching any view.
 */
package com.obmelix.gold.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

/**
 * Binds the views and the click handler of {@link MyAssetsActivity}.
 *
 * @param <T>
 */
public class MyAssetsActivity$$ViewBinder<T extends MyAssetsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: ButterKnife's findRequiredView throws when the id is missing from
     * source, and the quoted text names the field in that error. So a layout that drops or renames
     * one of these ids fails here, at bind time, instead of later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvAssetsTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_assets_total, "field 'tvAssetsTotal'"), R.id.tv_assets_total, "field 'tvAssetsTotal'");
        target.tvAssetsStatic = finder.castView((View) finder.findRequiredView(source, R.id.tv_assets_static, "field 'tvAssetsStatic'"), R.id.tv_assets_static, "field 'tvAssetsStatic'");
        target.mChartView = finder.castView((View) finder.findRequiredView(source, R.id.view_assets_chart, "field 'mChartView'"), R.id.view_assets_chart, "field 'mChartView'");
        target.tvAssetsEnable = finder.castView((View) finder.findRequiredView(source, R.id.tv_assets_enable, "field 'tvAssetsEnable'"), R.id.tv_assets_enable, "field 'tvAssetsEnable'");
        target.tvAssetsPosition = finder.castView((View) finder.findRequiredView(source, R.id.tv_assets_position, "field 'tvAssetsPosition'"), R.id.tv_assets_position, "field 'tvAssetsPosition'");
        target.tvAssetsDisable = finder.castView((View) finder.findRequiredView(source, R.id.tv_assets_disable, "field 'tvAssetsDisable'"), R.id.tv_assets_disable, "field 'tvAssetsDisable'");
        target.tvAssetsPositionTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_assets_position_total, "field 'tvAssetsPositionTotal'"), R.id.tv_assets_position_total, "field 'tvAssetsPositionTotal'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_assets_record, "field 'mRecyclerView'"), R.id.rv_assets_record, "field 'mRecyclerView'");
        // The button's view is looked up once and then used for both the field and the click
        // listener, so the description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.btn_assets_operate, "field 'btnAssetsOperate' and method 'onClick'");
        target.btnAssetsOperate = finder.castView(view, R.id.btn_assets_operate, "field 'btnAssetsOperate'");
        // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has
        // re-enabled it, so a quick double tap reaches onClick once. The target is final so this
        // anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.activityMyAssets = finder.castView((View) finder.findRequiredView(source, R.id.activity_my_assets, "field 'activityMyAssets'"), R.id.activity_my_assets, "field 'activityMyAssets'");
        target.mScrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_assets, "field 'mScrollView'"), R.id.scroll_assets, "field 'mScrollView'");
        target.mEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.tv_assets_empty, "field 'mEmptyView'"), R.id.tv_assets_empty, "field 'mEmptyView'");
    }

    /**
     * Only the fields are cleared; the listener set in bind stays on the button view. After this
     * call, activity code must check a field for null before using it, as the request callbacks
     * do.
     */
    @Override
    public void unbind(T target) {
        target.tvAssetsTotal = null;
        target.tvAssetsStatic = null;
        target.mChartView = null;
        target.tvAssetsEnable = null;
        target.tvAssetsPosition = null;
        target.tvAssetsDisable = null;
        target.tvAssetsPositionTotal = null;
        target.mRecyclerView = null;
        target.btnAssetsOperate = null;
        target.activityMyAssets = null;
        target.mScrollView = null;
        target.mEmptyView = null;
    }
}
