/*
 * Shows a paged list of coin or credit records fetched from a URL given at creation, with
 * pull-down refresh and pull-up loading. newInstance stores the URL and a type in the arguments.
 * initView binds the views, wires the adapter and pull listeners, and sets the empty-state text
 * from the type. Refresh resets page to 1 and load-more increments it before requestCoinList sends
 * a GET. requestSuccess then replaces or appends records in coinList, which the adapter reads
 * directly. The first request comes from lazyLoad, and the two failure callbacks only end the pull
 * indicators.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenratra.library.util.CollectionUtil;
import com.obmelix.AppSession;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.contract.PositionPresenter;
import com.obmelix.gold.model.CoinModel;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;
import com.obmelix.util.Logger;
import com.obmelix.view.pullview.PullToRefreshView;
import com.obmelix.view.recyclerview.DividerItemDecoration;
import com.obmelix.view.recyclerview.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币/积分  列表
 */
public class GoldListFragment extends BaseFragment {
    @Bind(R.id.rv_trade_list)
    EmptyRecyclerView mTradeRecyclerView;

    private PositionPresenter coinPresenter = new PositionPresenter();

    @Bind(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @Bind(R.id.ll_attention_empty)
    LinearLayout llAttentionEmpty;

    @Bind(R.id.prv_coin)
    PullToRefreshView prvCoin;

    /**
     * The adapter is built on this same list. In this class the list is only cleared and appended
     * to, never reassigned, so notifyDataSetChanged reflects every change.
     */
    protected ArrayList<CoinModel._list> coinList = new ArrayList<>();
    private BaseQuickAdapter<CoinModel._list> coinAdapter;

    private final String tag = getClass().getSimpleName();
    /**
     * Sent as the 'page' parameter, with 1 as the first page. It changes only in the pull
     * listeners, never from the server's reply.
     */
    protected int page = 1;
    /**
     * Sent as 'perpage' and compared with each reply's record count to decide what finishLoadMore
     * receives.
     */
    protected final int pageSize = 7;

    /**
     * Puts url and type into the argument Bundle, which requestCoinList and updateEmptyTip read
     * back. A fragment created without it gets an empty url and type 0.
     */
    public static GoldListFragment newInstance(String url, int type) {
        GoldListFragment listFragment = new GoldListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        listFragment.setArguments(args);
        return listFragment;
    }

    {
        // The instance initializer builds the adapter before any view exists. It inflates
        // item_coin_credit per record and fills in the name, date and integral text.
        coinAdapter = new BaseQuickAdapter<CoinModel._list>(R.layout.item_coin_credit, coinList) {

            @Override
            protected void convert(BaseViewHolder helper, CoinModel._list item) {
                helper.setText(R.id.tv_coin_event, item.getName());
                helper.setText(R.id.tv_coin_time, item.getDate_time());
                helper.setText(R.id.tv_coin_value, item.getIntegral());
            }
        };
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_coin_list;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because every later line and updateEmptyTip touch the bound
        // fields.
        ButterKnife.bind(this, getContentView());
        mTradeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTradeRecyclerView.setAdapter(coinAdapter);
        mTradeRecyclerView.addItemDecoration(new DividerItemDecoration(this.getResources(), R.color.bg_gray2, R.dimen.line_size, 1));
        // Gives the list its empty-state layout, whose tip text updateEmptyTip sets next.
        mTradeRecyclerView.setEmptyView(llAttentionEmpty);
        updateEmptyTip();
        prvCoin.setPullRefreshEnable(true);//打开刷新
        prvCoin.setLoadMoreEnable(true);
        prvCoin.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                Logger.d(tag, "onHeaderRefresh..........");
                // A refresh always asks for page 1 again. requestSuccess then clears the old
                // records because the reply reports page 1.
                page = 1;
                requestCoinList();
            }
        });
        prvCoin.setOnFooterLoadListener(new PullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onLoadMore(PullToRefreshView view) {
                Logger.d(tag, "onFooterLoad..........");
                // Incremented before the request, so after pages 1 and 2 have loaded this asks for
                // page 3.
                page++;
                requestCoinList();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        Logger.d(tag, "mIsVisibleToUser=" + mIsVisibleToUser + "..................");
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment.getUserVisibleHint()) {
            requestCoinList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why every response callback checks prvCoin first.
        ButterKnife.unbind(this);
    }

    /**
     * Builds the GET from the 'url' argument (empty if there are no arguments), the current page,
     * pageSize and the session code. The reply is parsed as CoinModel, and this fragment is passed
     * as both the tag and the call target.
     */
    public void requestCoinList() {
        String url = "";
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        RequestTask.get(url)
                .params("page", page)
                .params("perpage", pageSize)
                .params("start_date", "")//开始日期
                .params("end_date", "")//结束日期
                .params("code", AppSession.getInstance().getCode())
                .model(CoinModel.class)
                .tag(this)
                .call(this);

    }

    /**
     * Type 1 shows the coin tip and type 2 the credit tip. Any other value, including 0 when there
     * are no arguments, leaves the layout's own text.
     */
    protected void updateEmptyTip() {
        int type = 0;
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        if (type == 1) {
            tvEmptyTip.setText(R.string.mine_coin_empty_tip);
        } else if (type == 2) {
            tvEmptyTip.setText(R.string.mine_credit_empty_tip);
        }
    }

    @Override
    public void requestSuccess(String path, BaseModel model) {
        super.requestSuccess(path, model);
        // Once the views are unbound nothing here runs, so a late reply changes neither the views
        // nor coinList.
        if (prvCoin != null) {
            prvCoin.finishRefresh();
            Logger.d(tag, "requestSuccess...............");
            if (model instanceof CoinModel) {
                CoinModel.Data datas = ((CoinModel) model).getData();
                // Missing data or an empty list ends loading with false and keeps the records
                // already shown.
                if (datas == null) {
                    prvCoin.finishLoadMore(false);
                    return;
                }
                List<CoinModel._list> dataList = datas.get_list();
                if (CollectionUtil.isEmpty(dataList)) {
                    prvCoin.finishLoadMore(false);
                    return;
                }
                CoinModel._page pageInfo = datas.get_page();
                // Clearing depends on the page the server reports, not on the local page field.
                // With no page info the records are appended.
                if (pageInfo != null && pageInfo.getPage() == 1) {//第一页，需清空之前的数据
                    coinList.clear();
                }
                // True only for a full page: 7 records give true, 5 give false.
                prvCoin.finishLoadMore(dataList.size() == pageSize);
                coinList.addAll(dataList);
                coinAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void requestException(String path, int code, BaseModel model) {
        super.requestException(path, code, model);
        // Both failure paths stop the refresh and load-more indicators with false and leave
        // coinList unchanged.
        if (prvCoin != null) {
            prvCoin.finishRefresh();
            prvCoin.finishLoadMore(false);
        }
        Logger.d(tag, "requestException...............");
    }

    @Override
    public void requestError(String path, int code) {
        super.requestError(path, code);
        if (prvCoin != null) {
            prvCoin.finishRefresh();
            prvCoin.finishLoadMore(false);
        }
        Logger.d(tag, "requestError...............");
    }
}
