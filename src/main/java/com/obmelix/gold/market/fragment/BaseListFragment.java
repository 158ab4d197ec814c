/*
 * An abstract list screen that ties a ListView with id android.R.id.list to an adapter from
 * createAdapter and pages through the inherited page counter. Refresh and becoming visible reset
 * page to 0, load-more increments it, and each then calls getData. Results come back through
 * onDataLoaded, which clears the adapter on page 0 before appending, so later pages pile up below
 * earlier ones. Both init and lazyLoad can build the HandlerHolder-backed uiHandler, and lazyLoad
 * then starts a refresh. The shared ImageLoader is paused while the list scrolls.
 */
package com.obmelix.gold.market.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenratra.library.utils.HandlerHolder;
import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.widget.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Base list fragment; subclasses supply the adapter.
 */
public abstract class BaseListFragment extends BaseRefreshFragment implements AdapterView.OnItemClickListener,
		HandlerHolder.Callback {
	public ListView listView;
	/**
	 * Built only when null in initEvent, so a recreated view reuses the same adapter and its
	 * items.
	 */
	protected ArrayAdapter adapter;
	protected Handler uiHandler;
	HandlerHolder handlerHolder;

	protected abstract ArrayAdapter createAdapter();

	@Override
	protected void init() {
		handlerHolder = new HandlerHolder<>(this);
		uiHandler = handlerHolder.getHandler();
	}

	/**
	 * Page 0 replaces the contents, while page 2 is appended after pages 0 and 1. Null or empty
	 * data on page 0 leaves the list empty and on later pages changes nothing. Data that arrives
	 * before initEvent has created the adapter is dropped.
	 */
	public void onDataLoaded(List data) {
		if (page == 0 && adapter != null) {
			adapter.clear();
		}
		if (CollectionUtil.isNotEmpty(data) && adapter != null) {
			adapter.addAll(data);
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void initEvent(Bundle savedInstanceState) {
		super.initEvent(savedInstanceState);
		// Needs a created view whose layout contains a ListView with android.R.id.list.
		listView = (ListView) getView().findViewById(android.R.id.list);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view , int scrollState) {
				// Image decoding is held off while the list moves and resumes once it comes to
				// rest.
				if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					ImageLoader.getInstance().pause();
				} else {
					ImageLoader.getInstance().resume();
				}
			}

			@Override
			public void onScroll(AbsListView view , int firstVisibleItem , int visibleItemCount ,
								 int totalItemCount) {
			}
		});
		if (adapter == null) {
			adapter = createAdapter();
		}
		// Hook that runs after the adapter exists but before it is attached to the list.
		initOptions();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	protected void initOptions() {

	}

	@Override protected void lazyLoad() {
		if (handlerHolder == null) {
			handlerHolder = new HandlerHolder<>(this);
			uiHandler = handlerHolder.getHandler();
		}
		// Needs R.id.refreshLayout in the layout, because it is used here without a null check.
		refreshLayout.refresh();
	}

	@Override public void onUserVisible() {
		super.onUserVisible();
		page = 0;
		getData();
	}

	@Override public void onRefresh(PullToRefreshLayout layout) {
		page = 0;
		getData();
	}

	@Override public void onLoadMore(PullToRefreshLayout layout) {
		// Each load-more moves one page forward, so after two calls page is 2.
		page++;
		getData();
	}

	@Override public void onItemClick(AdapterView<?> parent , View view , int position , long id) {

	}
}
