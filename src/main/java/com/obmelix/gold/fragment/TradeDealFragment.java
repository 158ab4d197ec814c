/*
 * Shows trade deal records as rows in a RecyclerView, with each record held as an array of
 * strings. The fragment binds its views in initView and then attaches the adapter. Deals are
 * loaded at start only when a trade session exists, and are reloaded on each trade-updated event.
 * loadDeals asks the presenter for records and refills the shared deals list in place. The
 * adapter's convert then maps fixed array positions onto each row's text views.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorvaro.LoginManager;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.gold.R;
import com.obmelix.gold.trade.presenter.TradePositionPresenter;
import com.obmelix.gold.widget.ViewProvider;
import com.obmelix.helper.AppEvents;
import com.obmelix.model.BaseEvent;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成交查询
 */
public class TradeDealFragment extends BaseFragment implements ViewProvider {
    @Bind(R.id.rv_trade_list)
    RecyclerView mTradeRecyclerView;

    private TradePositionPresenter dealLoader = new TradePositionPresenter();
    /**
     * The adapter is built over this list. loadDeals changes its contents in place and then
     * notifies the adapter.
     */
    protected ArrayList<String[]> deals = new ArrayList<>();
    private com.chad.library.adapter.base.BaseQuickAdapter<String[]> dealAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<String[]>
            (R.layout.item_trade_deal, deals) {

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, String[] item) {
            try {
                final DecimalFormat decimalFormat = new DecimalFormat("0.00");

                String code = item[8];
                helper.setText(R.id.tv_trade_list_code, code);

                String bsTypeValue = "";
                // Only these four type codes get a label. Any other value leaves the type text
                // empty.
                if (item[5].equals("4041")) {
                    bsTypeValue = "延期开多仓";
                } else if (item[5].equals("4042")) {
                    bsTypeValue = "延期开空仓";
                } else if (item[5].equals("4043")) {
                    bsTypeValue = "延期平多仓";
                } else if (item[5].equals("4044")) {
                    bsTypeValue = "延期平空仓";
                }
                helper.setText(R.id.tv_trade_list_1_1, bsTypeValue);
                String count = item[9];
                helper.setText(R.id.tv_trade_list_1_2, count);

                String price = item[14];
                helper.setText(R.id.tv_trade_list_1_3, price);

                helper.setText(R.id.tv_trade_list_2_2, item[10]);

                String time = item[7];
                // Expects six digits, two each for hours, minutes and seconds. For example,
                // "093015" becomes "09:30:15". Any other length shows "--".
                if (time.length() == 6) {
                    time = time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6);
                    helper.setText(R.id.tv_trade_list_2_3, time);
                } else {
                    helper.setText(R.id.tv_trade_list_2_3, "--");
                }
            } catch (Exception e) {
                // rows with missing fields are left partly filled
            }
        }
    };

    public static TradeDealFragment newInstance() {
        return new TradeDealFragment();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_trade_list;
    }

    @Override
    protected void initView() {
        // Must run before the RecyclerView setup, because mTradeRecyclerView stays null until
        // bound.
        ButterKnife.bind(this, getContentView());

        mTradeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTradeRecyclerView.setAdapter(dealAdapter);
        mTradeRecyclerView.addItemDecoration(new DividerItemDecoration(getResources(),
                R.color.bg_gray2, R.dimen.list_divider_height, 1));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a trade session nothing loads at start. The list stays empty until a
        // trade-updated event arrives.
        if (LoginManager.getInstance().hasTradeSession()) {
            loadDeals();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view reference, so getView2 returns null after this.
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Only trade-updated events reload the list. Every event still passes through the base
        // handling first.
        if (event.getEvent() == AppEvents.EVENT_TRADE_UPDATED) {
            loadDeals();
        }
    }

    public void loadDeals() {
        dealLoader.queryDetailList(new TradePositionPresenter.StringArraysCallback() {
            @Override
            public void onResult(List<String[]> result) {
                // Clearing first means a null result leaves an empty list. The single notify then
                // redraws all rows.
                deals.clear();
                if (result != null) {
                    deals.addAll(result);
                }
                dealAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override public View getView2() {
        return mTradeRecyclerView;
    }
}
