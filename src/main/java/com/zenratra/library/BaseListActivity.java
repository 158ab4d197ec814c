/*
 * Base for list screens. It creates a ListLoader with itself as callback before the base onCreate,
 * so handler2 is ready when initViews and initData run. After that it passes any saved state to
 * restoreState. setRefreshing, onResult and restoreState are empty hooks for subclasses.
 */
package com.zenratra.library;

import android.os.Bundle;
import android.os.Handler;

import com.zenratra.library.util.ListLoader;

import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity implements ListLoader.Callback {

	protected Handler handler2;
	protected ListLoader<T> presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		presenter = new ListLoader<T>(this);
		handler2 = presenter.getHandler();
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
	}

	protected void restoreState(Bundle savedInstanceState) {
	}

	protected abstract void loadData();

	public void setRefreshing(boolean refreshing) {

	}

	@Override
	public void onResult(List items) {

	}

}
