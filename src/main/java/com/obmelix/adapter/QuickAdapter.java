/*
 * Binds list rows through AdapterHelper: ListDataAdapter.getView calls createViewHolder for each
 * row, which reuses the helper stored on a recycled row view or inflates a new one from the layout
 * that getLayoutRes returns, then hands it to convert.
 */
package com.obmelix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class QuickAdapter<T> extends ListDataAdapter<T, AdapterHelper> {

	public QuickAdapter(Context context) {
		this(context, 0);
	}
	
	public QuickAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	public QuickAdapter(Context context, int layoutResId, List<T> data) {
		super(context, layoutResId, data);
	}
	
	/**
	 * Subclasses may override this to pick a layout for each row, but the id is only used when no
	 * convertView is passed, since getInstance otherwise reuses the existing helper and its
	 * already inflated layout.
	 */
	protected int getLayoutRes(int position) { 
		return layoutRes;
	}

	@Override
	protected AdapterHelper createViewHolder(int position, View convertView, ViewGroup parent) {
		return AdapterHelper.getInstance(context, convertView, parent, getLayoutRes(position), position);
	}
	
}
