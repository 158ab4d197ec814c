/*
 * Fills a ListView from an ArrayAdapter and pages its rows through pull-to-refresh. A ListLoader
 * built with this fragment as its callback delivers rows to onResult, which clears the adapter
 * when page is 0 and otherwise appends. Refresh and user visibility reset page to 0 and load-more
 * increments it; each then calls the inherited getData. initEvent runs the parent setup first, so
 * refreshLayout is found before the list is wired.
 */
package com.obmelix.gold.market.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.ListLoader;
import com.zenratra.library.widget.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 根据adapter填充listView
 *
 */
public abstract class AdapterListFragment extends PullRefreshFragment implements
        AdapterView.OnItemClickListener, ListLoader.Callback {
    public ListView listView;
    /**
     * Kept across view rebuilds, because initEvent creates it only when it is null.
     */
    protected ArrayAdapter adapter;
    protected Handler loaderHandler;

    ListLoader handlerHelper;

    @Override
    protected void init() {
        handlerHelper = new ListLoader<>(this);
        loaderHandler = handlerHelper.getHandler();
    }

    @Override
    public void onResult(List list) {
        // A page of 0 means a fresh load, so old rows are removed first. For example, after two
        // load-mores page is 2 and results append, but a refresh sets page back to 0 and the rows
        // are replaced. An empty first page leaves the list empty.
        if (page == 0 && adapter != null) {
            adapter.clear();
        }
        if (CollectionUtil.isNotEmpty(list) && adapter != null) {
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        super.initEvent(savedInstanceState);
        listView = ((ListView) getView().findViewById(android.R.id.list));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Image loading is paused for any non-idle scroll state and resumed once scrolling
                // stops.
                if (i != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().pause();
                } else {
                    ImageLoader.getInstance().resume();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        // Created only once, so a rebuilt view reuses the existing adapter and the rows it holds.
        if (adapter == null)
            adapter = createAdapter();
        // Subclass hook that runs before the adapter is attached and the click listener is set.
        initListView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    protected void initListView() {

    }

    @Override
    protected void lazyLoad() {
        // Created here as well when init has not set it up, so the loader exists before the
        // refresh starts.
        if (handlerHelper == null) {
            handlerHelper = new ListLoader<>(this);
            loaderHandler = handlerHelper.getHandler();
        }
        refreshLayout.refresh();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        page = 0;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = 0;
        getData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Moves to the next page, so onResult appends instead of clearing because page is above 0.
        page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    protected abstract ArrayAdapter createAdapter();
}
