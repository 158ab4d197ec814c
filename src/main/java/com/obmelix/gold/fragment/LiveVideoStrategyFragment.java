/*
 * Shows a room's strategy list in pages of 20 inside a pull-to-refresh view. doRequest sends the
 * page cursor, the page size, the sort direction and the room id from the fragment arguments.
 * requestSuccess appends the returned rows, or replaces the old rows when a header refresh is
 * pending, and tells the view whether more pages may exist. A footer load continues from the id of
 * the adapter's last row. A header refresh restarts from 0 and sets isRefreshing, so the next
 * non-empty answer clears the old rows first.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.obmelix.adapter.QuickAdapter;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.adapter.StrategyAdapter;
import com.obmelix.gold.model.StrategyModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.view.pullview.PullToRefreshView;

public class LiveVideoStrategyFragment extends BaseFragment implements
        PullToRefreshView.OnFooterLoadListener,
        PullToRefreshView.OnHeaderRefreshListener {

    @Bind(R.id.lv_live_strategy)
    ListView mLvLiveStrategy;
    @Bind(R.id.prv_live_strategy)
    PullToRefreshView mPrvLiveStrategy;

    private QuickAdapter<StrategyModel.Strategy> strategyAdapter;

    /**
     * 0 asks for the first page; after a footer load it holds the last loaded row's id rather than
     * a row count.
     */
    private int pageStart = 0;
    /**
     * Also the threshold for a full page: an answer with at least this many rows keeps load-more
     * enabled.
     */
    private int pageSize = 20;

    private String sortDir = "1";
    /**
     * Set by a header refresh and cleared only when a non-empty answer arrives, so after an empty
     * refresh the next non-empty page still clears the list before adding to it.
     */
    private boolean isRefreshing = false;

    public static LiveVideoStrategyFragment newInstance(int roomId) {
        Bundle args = new Bundle();
        args.putInt("room_id", roomId);
        LiveVideoStrategyFragment fragment = new LiveVideoStrategyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_live_strategy;
    }

    @Override
    protected void initView() {
        mPrvLiveStrategy.setPullRefreshEnable(true);
        mPrvLiveStrategy.setOnHeaderRefreshListener(this);
        mPrvLiveStrategy.setOnFooterLoadListener(this);
    }

    @Override
    protected void doRequest() {
        RequestTask.get(ApiUrls.strategyListUrl)
                .params("start", pageStart)
                .params("count", pageSize)
                .params("dir", sortDir)
                .params("room_id", getArguments().getInt("room_id"))
                .model(StrategyModel.class).call(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is created here and read by onLoadMore, which takes the last row's id from
        // it.
        strategyAdapter = new StrategyAdapter(parentActivity);
        mLvLiveStrategy.setAdapter(strategyAdapter);
    }

    @Override
    public void requestSuccess(String tag, BaseModel model) {
        showContentView();
        StrategyModel strategyModel = (StrategyModel) model;
        // An empty first page or refresh leaves the current rows as they are and shows the empty view.
        if (CollectionUtil.isNotEmpty(strategyModel.data)) {
            if (isRefreshing == true) {
                strategyAdapter.clear();
                isRefreshing = false;
            }
            // A full page means more may follow: 20 rows give finishLoadMore(true), while 7 rows
            // give finishLoadMore(false).
            if (strategyModel.data.size() >= pageSize) {
                mPrvLiveStrategy.finishLoadMore(true);
            } else {
                if (mPrvLiveStrategy != null) {
                    mPrvLiveStrategy.finishLoadMore(false);
                }
            }
            strategyAdapter.addAll(strategyModel.data);
        } else if (pageStart != 0) {
            if (mPrvLiveStrategy != null) {
                mPrvLiveStrategy.finishLoadMore(false);
            }
        } else {
            showEmptyView("还没有策略内容", R.drawable.text_blank_page);
        }
        // Runs on every answer, so the header's refreshing state ends whichever branch was taken.
        if (mPrvLiveStrategy != null) {
            mPrvLiveStrategy.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        // Continues from the last row's id, so start carries a cursor rather than an offset such
        // as 20 or 40.
        pageStart = strategyAdapter.getLastItemId();
        doRequest();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageStart = 0;
        isRefreshing = true;
        doRequest();
    }
}
