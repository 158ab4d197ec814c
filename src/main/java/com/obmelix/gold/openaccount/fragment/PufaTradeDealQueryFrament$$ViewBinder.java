/*
 * Wires the deal-query fragment to its inflated layout. bind looks up each required view by id,
 * casts it to the field's type and stores it on the target. The filter icons, filter rows and
 * query button get debounced click listeners, and each one forwards to target.onClick. unbind
 * nulls the same view fields again, so bind must run after the layout exists and unbind when the
 * view goes away.
 */
package com.obmelix.gold.openaccount.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmelix.gold.R;
import com.obmelix.view.pullview.PullToRefreshView;

/**
 * Generic over the fragment type so that subclasses of PufaTradeDealQueryFrament can reuse the
 * same bindings, since it only touches fields and onClick that they inherit.
 */
public class PufaTradeDealQueryFrament$$ViewBinder<T extends PufaTradeDealQueryFrament> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.codeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.codeTx, "field 'codeTx'"), R.id.codeTx, "field 'codeTx'");
        // One local is reused for every view that needs both a field and a listener, because the
        // listener has to be attached to the same instance that was stored.
        View view6;
        view6 = (View) finder.findRequiredView(source, R.id.codeIv, "field 'codeIv' and method 'onClick'");
        target.codeIv = (ImageView) finder.castView(view6, R.id.codeIv, "field 'codeIv'");
        // ButterKnife's debouncing listener ignores a second click that arrives on any debounced
        // view before the main thread has handled the first, so a double tap starts at most one
        // picker or query.
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });


        target.dealTypeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dealTypeTx, "field 'dealTypeTx'"), R.id.dealTypeTx, "field 'dealTypeTx'");
        view6 = (View) finder.findRequiredView(source, R.id.dealTypeIv, "field 'dealTypeIv' and method 'onClick'");
        target.dealTypeIv = (ImageView) finder.castView(view6, R.id.dealTypeIv, "field 'dealTypeIv'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });


        target.buyTypeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buyTypeTx, "field 'buyTypeTx'"), R.id.buyTypeTx, "field 'buyTypeTx'");
        view6 = (View) finder.findRequiredView(source, R.id.buyTypeIv, "field 'buyTypeIv' and method 'onClick'");
        target.buyTypeIv = (ImageView) finder.castView(view6, R.id.buyTypeIv, "field 'buyTypeIv'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });


        target.startTimeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.startTimeTx, "field 'startTimeTx'"), R.id.startTimeTx, "field 'startTimeTx'");
        view6 = (View) finder.findRequiredView(source, R.id.startTimeIv, "field 'startTimeIv' and method 'onClick'");
        target.startTimeIv = (ImageView) finder.castView(view6, R.id.startTimeIv, "field 'startTimeIv'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });


        target.endTimeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.endTimeTx, "field 'endTimeTx'"), R.id.endTimeTx, "field 'endTimeTx'");
        view6 = (View) finder.findRequiredView(source, R.id.endTimeIv, "field 'endTimeIv' and method 'onClick'");
        target.endTimeIv = (ImageView) finder.castView(view6, R.id.endTimeIv, "field 'endTimeIv'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });


        // The layout id btn_capital is bound to the field btnCapital; this button is the one that
        // actually sends the query.
        view6 = (View) finder.findRequiredView(source, R.id.btn_capital, "field 'btnCapital' and method 'onClick'");
        target.btnCapital = (Button) finder.castView(view6, R.id.btn_capital, "field 'btnCapital'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });

        // The list, the empty-state text and the pull view get fields only and no listeners; the
        // fragment sets up their behaviour in initView and initData.
        target.rvAssetsRecord = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_assets_record, "field 'rvAssetsRecord'"), R.id.rv_assets_record, "field 'rvAssetsRecord'");
        target.mEmptyView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_entrust_empty, "field 'mEmptyView'"), R.id.tv_entrust_empty, "field 'mEmptyView'");
        target.mPullToRefreshView = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.prv_refresh,
                "field 'mPullToRefreshView'"), R.id.prv_refresh, "field 'mPullToRefreshView'");


        // The row layouts get listeners but no fields, so their description names only the method.
        // Clicking a row or its icon reaches the same case in onClick.
        view6 = (View) finder.findRequiredView(source, R.id.codeLayout, "method 'onClick'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });

        view6 = (View) finder.findRequiredView(source, R.id.dealTypeLayout, "method 'onClick'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });


        view6 = (View) finder.findRequiredView(source, R.id.buyTypeLayout, "method 'onClick'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });

        view6 = (View) finder.findRequiredView(source, R.id.startTimeLayout, "method 'onClick'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });

        view6 = (View) finder.findRequiredView(source, R.id.endTimeLayout, "method 'onClick'");
        view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(View view6) {
                target.onClick(view6);
            }
        });

    }

    /**
     * Only fields are cleared; listeners stay on the old views. After this call any access to
     * these fields from a late callback sees null.
     */
    @Override
    public void unbind(T frament) {
        frament.codeTx = null;
        frament.codeIv = null;
        frament.dealTypeTx = null;
        frament.dealTypeIv = null;
        frament.buyTypeTx = null;
        frament.buyTypeIv = null;
        frament.startTimeTx = null;
        frament.startTimeIv = null;
        frament.endTimeTx = null;
        frament.endTimeIv = null;
        frament.btnCapital = null;
        frament.rvAssetsRecord = null;
        frament.mEmptyView = null;
        frament.mPullToRefreshView = null;
    }
}
