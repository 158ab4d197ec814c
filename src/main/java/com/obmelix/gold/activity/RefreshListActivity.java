/*
 * Provides paged loading for list screens that use a PullToRefreshView: the header pull resets
 * pageNumber to 1, the footer load moves it on, and both then call the abstract loadData.
 * Subclasses implement loadData using pageNumber and pageSize and keep items up to date. initData
 * binds the listeners in setupPullRefresh after initView has bound the view.
 */
package com.obmelix.gold.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratra.library.util.CollectionUtil;
import com.obmelix.gold.R;
import com.obmelix.view.pullview.PullToRefreshView;

import java.util.List;

public abstract class RefreshListActivity extends ProgressActivity implements
        PullToRefreshView.OnFooterLoadListener,
        PullToRefreshView.OnHeaderRefreshListener {

    @Bind(R.id.prv_list)
    PullToRefreshView mPullToRefreshView;

    protected List items;
    // 每页的数量
    protected final int pageSize = 20;
    /**
     * Starts at 1 and counts from 1; onHeaderRefresh resets it to 1 and onLoadMore may increase
     * it.
     */
    protected int pageNumber = 1;

    @Override
    protected int setContentLayout() {
        return 0;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setupPullRefresh();
    }

    protected void setupPullRefresh() {
        // The view is registered as both refresh and load-more source, and this activity receives
        // both callbacks.
        mPullToRefreshView.setPullRefreshEnable(true);
        mPullToRefreshView.setLoadMoreEnable(true);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterLoadListener(this);
    }

    @Override // PullToRefreshView.OnFooterLoadListener
    public void onLoadMore(PullToRefreshView view) {
        // The page advances only when items already holds entries. If items is null or empty,
        // pageNumber stays where it is and loadData requests the same page again. For example,
        // with pageNumber 1 and an empty list it stays 1; with twenty loaded items it becomes 2.
        if (CollectionUtil.isNotEmpty(items)) {
            pageNumber++;
        }
        loadData();
    }

    @Override  // PullToRefreshView.OnHeaderRefreshListener
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNumber = 1;
        loadData();
    }

    public abstract void loadData();
}
