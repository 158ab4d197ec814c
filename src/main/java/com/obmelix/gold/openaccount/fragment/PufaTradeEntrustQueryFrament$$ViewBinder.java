/*
 * Attaches the fragment's views and click handlers when the layout is bound, and releases the
 * views when it is torn down. bind looks up each id in source through the finder, casts it and
 * stores it in the matching target field. For clickable ids it also installs a listener that
 * forwards to target.onClick, so every tap ends in the fragment's single switch. unbind must
 * follow the view's destruction so the fragment stops holding dead views. bind must run before the
 * fragment reads any of these fields.
 */
package com.obmelix.gold.openaccount.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.obmelix.view.pullview.PullToRefreshView;

/**
 * Written for exactly one target type; the type bound T lets it assign the fragment's
 * package-private fields directly.
 */
public class PufaTradeEntrustQueryFrament$$ViewBinder<T extends PufaTradeEntrustQueryFrament> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails with an error naming the description string when an id is missing
	 * from the layout, so every id here must exist in the inflated view.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each block overwrites it before use.
		View view;
		view = finder.findRequiredView(source, R.id.codeTx, "field 'codeTx'");
		target.codeTx = finder.castView(view, R.id.codeTx, "field 'codeTx'");
		// This view is both stored in codeIv and given a click listener, because the description
		// names a field and a method.
		view = finder.findRequiredView(source, R.id.codeIv, "field 'codeIv' and method 'onClick'");
		target.codeIv = finder.castView(view, R.id.codeIv, "field 'codeIv'");
		// The debouncing listener drops repeat clicks until its posted reset runs on the main
		// thread, so a fast double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.dealTypeTx, "field 'dealTypeTx'");
		target.dealTypeTx = finder.castView(view, R.id.dealTypeTx, "field 'dealTypeTx'");
		view = finder.findRequiredView(source, R.id.dealTypeIv, "field 'dealTypeIv' and method 'onClick'");
		target.dealTypeIv = finder.castView(view, R.id.dealTypeIv, "field 'dealTypeIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.buyTypeTx, "field 'buyTypeTx'");
		target.buyTypeTx = finder.castView(view, R.id.buyTypeTx, "field 'buyTypeTx'");
		view = finder.findRequiredView(source, R.id.buyTypeIv, "field 'buyTypeIv' and method 'onClick'");
		target.buyTypeIv = finder.castView(view, R.id.buyTypeIv, "field 'buyTypeIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.startTimeTx, "field 'startTimeTx'");
		target.startTimeTx = finder.castView(view, R.id.startTimeTx, "field 'startTimeTx'");
		view = finder.findRequiredView(source, R.id.startTimeIv, "field 'startTimeIv' and method 'onClick'");
		target.startTimeIv = finder.castView(view, R.id.startTimeIv, "field 'startTimeIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.endTimeTx, "field 'endTimeTx'");
		target.endTimeTx = finder.castView(view, R.id.endTimeTx, "field 'endTimeTx'");
		view = finder.findRequiredView(source, R.id.endTimeIv, "field 'endTimeIv' and method 'onClick'");
		target.endTimeIv = finder.castView(view, R.id.endTimeIv, "field 'endTimeIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The query button is stored as btnCapital and also routed to onClick, where its id resets
		// paging and starts a query.
		view = finder.findRequiredView(source, R.id.btn_capital, "field 'btnCapital' and method 'onClick'");
		target.btnCapital = finder.castView(view, R.id.btn_capital, "field 'btnCapital'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The list, empty text and pull view are stored only; they get no listener here.
		view = finder.findRequiredView(source, R.id.rv_assets_record, "field 'rvAssetsRecord'");
		target.rvAssetsRecord = finder.castView(view, R.id.rv_assets_record, "field 'rvAssetsRecord'");
		view = finder.findRequiredView(source, R.id.tv_entrust_empty, "field 'mEmptyView'");
		target.mEmptyView = finder.castView(view, R.id.tv_entrust_empty, "field 'mEmptyView'");
		view = finder.findRequiredView(source, R.id.prv_refresh, "field 'mPullToRefreshView'");
		target.mPullToRefreshView = finder.castView(view, R.id.prv_refresh, "field 'mPullToRefreshView'");
		// The layout rows are not kept in fields; they only get listeners, and onClick treats each
		// row the same as its icon.
		view = finder.findRequiredView(source, R.id.codeLayout, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.dealTypeLayout, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.buyTypeLayout, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.startTimeLayout, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.endTimeLayout, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears the 14 stored fields. The listeners stay on the views, and the row layouts need
	 * nothing because they were never stored.
	 */
	@Override
	public void unbind(T target) {
		target.codeTx = null;
		target.codeIv = null;
		target.dealTypeTx = null;
		target.dealTypeIv = null;
		target.buyTypeTx = null;
		target.buyTypeIv = null;
		target.startTimeTx = null;
		target.startTimeIv = null;
		target.endTimeTx = null;
		target.endTimeIv = null;
		target.btnCapital = null;
		target.rvAssetsRecord = null;
		target.mEmptyView = null;
		target.mPullToRefreshView = null;
	}
}
