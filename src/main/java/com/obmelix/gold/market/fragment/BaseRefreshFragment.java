/*
 * Adds pull-to-refresh on top of LazyFragment. initEvent finds R.id.refreshLayout and registers
 * this as its listener, and onDestroy removes it. The base getData posts message 0 after 100 ms,
 * and handleMessages ends the refresh as not successful for 0 and as successful for any other
 * what. When BuildInfo.enabled, test data is filled in first after 300 ms. A successful end stores
 * the formatted current time in SettingsStore under getRefreshTimeKey, and onResume shows it
 * again.
 */
package com.obmelix.gold.market.fragment;

import android.os.Bundle;
import android.os.Message;

import com.zenratra.library.config.BuildInfo;
import com.obmelix.util.DateUtils;
import com.obmelix.helper.SettingsStore;
import com.zenratra.library.widget.PullToRefreshLayout;
import com.obmelix.gold.R;
import com.obmelix.gold.fragment.LazyFragment;

/**
 * 带下拉刷新的Fragment
 */
public abstract class BaseRefreshFragment extends LazyFragment implements PullToRefreshLayout.OnRefreshListener {
	protected PullToRefreshLayout refreshLayout;
	protected int page = 0; // 索引从零开始

	protected abstract void createTestData();

	@Override
	protected void initEvent(Bundle savedInstanceState) {
		refreshLayout = (PullToRefreshLayout) getView().findViewById(R.id.refreshLayout);
		if (refreshLayout != null) refreshLayout.setOnRefreshListener(this);
	}

	@Override public void onRefresh(PullToRefreshLayout layout) {
		page = 0;
		getData();
	}

	protected void getData() {
		// Fetches nothing here: message 0 makes handleMessages close the refresh with result 1 and
		// leave the time unchanged.
		handler.sendEmptyMessageDelayed(0, 100);
	}

	@Override protected void handleMessages(Message message) {
		super.handleMessages(message);
		switch (message.what) {
			case 0:
				stopLoad(false);
				break;
			default:
				// Every what other than 0, including a subclass's reply codes, counts as a
				// successful load.
				if (BuildInfo.enabled) {
					handler.postDelayed(new Runnable(){
						@Override public void run() {
							createTestData();
							stopLoad(true);
						}
					}, 300);
				} else {
					stopLoad(true);
				}
				break;
		}
	}

	@Override public void onLoadMore(PullToRefreshLayout layout) {

	}

	@Override
	public void onResume() {
		super.onResume();
		resetRefreshTime();
	}

	/**
	 * Result tag 0 means success and saves a new time, while tag 1 leaves the shown time as it
	 * was.
	 */
	protected void stopLoad(boolean refreshTime) {
		if (refreshLayout != null) {
			int tag = 1;
			if (refreshTime) {
				tag = 0;
				setRefreshTime();
			}
			if (refreshLayout != null) refreshLayout.showRefreshResult(tag);
		}
	}

	private void resetRefreshTime() {
		String time = SettingsStore.getInstance().getString(getRefreshTimeKey());
		// Called on every resume, so the label shows the last successful refresh kept in
		// SettingsStore across restarts; refreshLayout must already be set.
		refreshLayout.setRefreshTime(time);
	}

	protected void setRefreshTime() {
		String time = DateUtils.format(System.currentTimeMillis());
		SettingsStore.getInstance().saveString(getRefreshTimeKey(), time);
		refreshLayout.setRefreshTime(time);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshLayout != null) refreshLayout.setOnRefreshListener(null);
	}

	protected String getRefreshTimeKey() {
		// Subclasses with the same TAG share one stored time; overriding this keeps them apart.
		return TAG;
	}
}
