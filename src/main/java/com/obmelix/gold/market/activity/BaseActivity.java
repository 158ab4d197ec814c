/*
 * Base list screen that wires a ListView, an optional PullToRefreshLayout and a subclass-supplied
 * ArrayAdapter, then pages through results with pageIndex. Pull-to-refresh resets pageIndex to 1,
 * load-more increments it, and both call loadData. Subclasses deliver rows to onResult, which
 * clears the adapter only on page 1 before appending. The base loadData and onResult both end in
 * finishLoadingDelayed, which one second later closes the indicators and stores the current time
 * under getCacheKey. onResume shows that stored time again and calls loadData, so each return to
 * the screen starts a load.
 */
package com.obmelix.gold.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenratra.library.BaseListActivity;
import com.zenratra.library.config.DeviceConfig;
import com.zenratra.library.util.AppPrefs;
import com.zenratra.library.util.CollectionUtil;
import com.zenratra.library.util.DateUtil;
import com.zenratra.library.widget.PullToRefreshLayout;
import com.obmelix.gold.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public abstract class BaseActivity extends BaseListActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {
    public ListView listView;
    protected PullToRefreshLayout refreshLayout;
    protected ArrayAdapter adapter;
    /**
     * One-based page number; page 1 means a fresh load, which onResult replaces instead of
     * appending to.
     */
    protected int pageIndex = 1;
    /**
     * Only read in initViews(Bundle), to decide whether fillDummyData runs.
     */
    protected boolean autoLoad = true;
    /**
     * Simple name of the concrete subclass, not of BaseActivity.
     */
    protected String tag = getClass().getSimpleName();

    @Override
    public void onResult(List objects) {
        // An empty result changes nothing, so the rows already shown stay; the indicator is still
        // closed below.
        if (CollectionUtil.isNotEmpty(objects)) {
            // On page 1 the old rows go first, so a refresh replaces the list; on later pages,
            // e.g. pageIndex 3, new rows are added after pages 1 and 2.
            if (pageIndex == 1 && adapter != null) {
                adapter.clear();
            }

            if (adapter != null) {
                adapter.addAll(objects);
            }
        }

        finishLoadingDelayed();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // refreshLayout may be missing from the layout, which is why every use of it below checks
        // for null.
        listView = (ListView) findViewById(android.R.id.list);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refreshLayout);
        // The subclass hook runs before createAdapter and before any listener is attached.
        initViews();
        adapter = createAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }

        if (autoLoad) {
            fillDummyData();
        }

        listView.setOnScrollListener(this);
    }

    protected void initViews() {
    }

    protected abstract ArrayAdapter createAdapter();

    @Override
    protected void loadData() {
        finishLoadingDelayed();
    }

    // In debug mode the list is filled with placeholder rows
    protected void fillDummyData() {
        if (adapter != null) {
            if (DeviceConfig.debug) {
                for (int i = 0; i < 10; i++) {
                    adapter.add(new Object());
                }
            }
        }
    }

    @Override
    public void setRefreshing(boolean b) {
        // true passes result code 0 and false passes 1, and the header and the footer get the same
        // code.
        int i = b ? 0 : 1;
        if (refreshLayout != null) {
            refreshLayout.showRefreshResult(i);
            refreshLayout.showLoadResult(i);
        }
    }

    /**
     * Shows the refresh header while loading; loading ends through finishLoadingDelayed.
     */
    protected void showLoading(boolean show) {
        // When hiding, or when there is no refreshLayout, this falls to setRefreshing(true), the
        // same call finishLoadingDelayed uses to end loading.
        if (show && refreshLayout != null) {
            refreshLayout.refresh();
        } else {
            setRefreshing(true);
        }
    }

    protected void finishLoadingDelayed() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the indicator stays visible one more second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                saveRefreshTime();
            }
        }, 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation, so each resume also
        // triggers loadData.
        updateRefreshTime();
    }

    protected void updateRefreshTime() {
        // Reads the time that saveRefreshTime stored under the same key.
        String str = AppPrefs.getLoginInfo(getCacheKey());
        if (refreshLayout != null) {
            refreshLayout.setRefreshTime(str);
        }

        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    // Image loading is held back while the list is scrolling
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            ImageLoader.getInstance().pause();
        } else {
            ImageLoader.getInstance().resume();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        // Going back to page 1 makes onResult clear the adapter before adding the new rows.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        // The page number goes up before the load and is not lowered if that page comes back
        // empty.
        pageIndex++;
        loadData();
    }

    protected void saveRefreshTime() {
        // Saved under getCacheKey, so the time is still there after the screen is left and
        // resumed.
        String time = DateUtil.formatDateTime(System.currentTimeMillis());
        AppPrefs.saveLoginInfo(getCacheKey(), time);
        if (refreshLayout != null) {
            refreshLayout.setRefreshTime(time);
        }
    }

    protected String getCacheKey() {
        // pageName is inherited; screens with the same pageName share one saved refresh time.
        return pageName;
    }

}
