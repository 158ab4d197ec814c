/*
 * Shows the trading account's funds and open positions: a total, a split into available, position
 * margin and frozen amounts with a doughnut chart of their shares, and a list of positions with
 * per-row floating and closing profit. initData sends two account requests, C703 for balances and
 * C705 for positions. Their callbacks fill the text views and the shared positions list, and
 * updateEmptyState then refreshes the adapter and swaps the list with the empty text. The loading
 * view shown in initView gives way to the content view on a good C703 reply, or to the error view
 * plus the trade login screen on a failed one. Callbacks do nothing once onDestroy has unbound the
 * views.
 */
package com.obmelix.gold.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alibaba.fastjson.JSONObject;
import com.obmelix.activity.BaseActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.model.TradePosition;
import com.obmelix.gold.trade.presenter.BaseTradePresenter;
import com.obmelix.gold.trade.presenter.QuotePresenter;
import com.obmelix.gold.trade.presenter.TradePositionPresenter;
import com.obmelix.helper.ToastHelper;
import com.obmelix.view.DoughnutChartView;
import com.obmelix.view.recyclerview.DividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的资产
 */
public class MyAssetsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyAssetsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_my_assets;
    }

    @Bind(R.id.tv_assets_total)
    TextView tvAssetsTotal;
    @Bind(R.id.tv_assets_static)
    TextView tvAssetsStatic;
    @Bind(R.id.view_assets_chart)
    DoughnutChartView mChartView;
    @Bind(R.id.tv_assets_enable)
    TextView tvAssetsEnable;
    @Bind(R.id.tv_assets_position)
    TextView tvAssetsPosition;
    @Bind(R.id.tv_assets_disable)
    TextView tvAssetsDisable;
    @Bind(R.id.tv_assets_position_total)
    TextView tvAssetsPositionTotal;
    @Bind(R.id.rv_assets_record)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_assets_operate)
    Button btnAssetsOperate;
    @Bind(R.id.activity_my_assets)
    LinearLayout activityMyAssets;
    @Bind(R.id.scroll_assets)
    ScrollView mScrollView;
    @Bind(R.id.tv_assets_empty)
    TextView mEmptyView;

    /**
     * Backing list of the adapter below, shared by reference: requestPositions clears and refills
     * it in place, and updateEmptyState must run afterwards so the list is redrawn.
     */
    private ArrayList<TradePosition> positions = new ArrayList<>();
    private BaseTradePresenter tradeRequest = new BaseTradePresenter();
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Both values are 0 until a successful C703 reply sets them; canGetAmount is what onClick
     * hands to CapitalActivity.
     */
    private double floatSurplus = 0;// 账户浮动盈亏
    private double canGetAmount = 0;

    /**
     * Row binder for one position. Direction 1 is read as long ("多") and anything else as short
     * ("空"), which picks the long or short lot count and average prices. Profits are priced
     * against the current quote and shown with two decimals, or as "0" when they come out zero.
     */
    private BaseQuickAdapter<TradePosition> startPrice = new BaseQuickAdapter<TradePosition>(R.layout.item_my_assets_record, positions) {
        @Override
        protected void convert(BaseViewHolder viewholder, TradePosition trade) {
            viewholder.setText(R.id.tv_assets_item_1, trade.getProd_code());

            DecimalFormat df = new DecimalFormat("0.00");
            String buy_sell = "";
            int amount = 0;
            double open_avg_price = 0;
            double posi_avg_price = 0;
            double openPrice = 0;
            double posiPrice = 0;
            boolean isBuy = false;
            if (trade.getDirection() == 1) {
                buy_sell = "多";    //买卖
                isBuy = true;
                amount = trade.getCurr_long_amt();    //手数
                open_avg_price = trade.getLong_open_avg_price();    //开仓均价
                posi_avg_price = trade.getLong_posi_avg_price();    //持仓均价
                openPrice = trade.getLong_open_avg_price();    //开仓均价
                posiPrice = trade.getLong_posi_avg_price();    //持仓均价
            } else {
                buy_sell = "空"; //买卖
                isBuy = false;
                amount = trade.getCurr_short_amt(); //手数
                open_avg_price = trade.getShort_open_avg_price();    //开仓均价
                posi_avg_price = trade.getShort_posi_avg_price();    //持仓均价
                openPrice = trade.getShort_open_avg_price();    //开仓均价
                posiPrice = trade.getShort_posi_avg_price();    //持仓均价
            }

            viewholder.setText(R.id.tv_assets_item_2, buy_sell);
            viewholder.setText(R.id.tv_assets_item_3, amount + "");
            viewholder.setText(R.id.tv_assets_item_4, df.format(openPrice));

            // A quote of 0 is treated as "no price yet": both profit figures stay 0 and the row
            // shows "0" for them.
            double lastPrice = QuotePresenter.getLastPrice(trade.getProd_code());

            double float_profit = 0;

            // Lots are scaled per product code: Au(T+D) × 1000, mAu(T+D) × 100, Ag(T+D) × 1. Any
            // other code leaves the profit at 0. For example, long Au(T+D) with quote 400.50,
            // holding average 400.00 and 2 lots gives (400.50 − 400.00) × 1000 × 2 = 1000.00.
            if (lastPrice != 0) {
                if (trade.getProd_code().equals("Au(T+D)")) {
                    float_profit = (lastPrice - posiPrice) * 1000 * amount;
                } else if (trade.getProd_code().equals("mAu(T+D)")) {
                    float_profit = (lastPrice - posiPrice) * 100 * amount;
                } else if (trade.getProd_code().equals("Ag(T+D)")) {
                    float_profit = (lastPrice - posiPrice) * amount;
                }
            }

            // A short position gains when the price falls, so the sign is flipped; the example
            // above held short shows -1000.00.
            if (!isBuy) {
                float_profit = float_profit * -1;
            }
            String floatProfitString = "0";
            if (float_profit != 0) {
                floatProfitString = df.format(float_profit);
            }
            viewholder.setText(R.id.tv_assets_item_5, floatProfitString);
            viewholder.setText(R.id.tv_assets_item_6, df.format(posi_avg_price));


            // Same scaling as above, but measured from the opening average instead of the holding
            // average. With quote 400.50, opening average 399.00 and 2 lots of Au(T+D), long gives
            // 3000.00 and short gives -3000.00.
            double cover_profit = 0;
            if (lastPrice != 0) {
                if (trade.getProd_code().equals("Au(T+D)")) {
                    cover_profit = (lastPrice - openPrice) * 1000 * amount;
                } else if (trade.getProd_code().equals("mAu(T+D)")) {
                    cover_profit = (lastPrice - openPrice) * 100 * amount;
                } else if (trade.getProd_code().equals("Ag(T+D)")) {
                    cover_profit = (lastPrice - openPrice) * amount;
                }
                if (!isBuy) {
                    cover_profit = -1 * cover_profit;
                }
            } else {
                cover_profit = 0;
            }
            if (cover_profit != 0) {
                viewholder.setText(R.id.tv_assets_item_7, df.format(cover_profit));
            } else {
                viewholder.setText(R.id.tv_assets_item_7, "0");
            }
        }
    };

    @Override
    protected void initView() {
        // Must run before any bound field is used; it fills the fields through the ViewBinder.
        ButterKnife.bind(this, getContentLayout());
        setTitle(getString(R.string.my_assets_title));

        getTitleBar().setRightText(R.string.my_assets_introduction);

        getTitleBar().setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeIntroduceActivity.launch(MyAssetsActivity.this);
            }
        });

        // Rows are laid out by the inner LayoutManager, whose canScrollVertically() always returns false.
        mRecyclerView.setLayoutManager(new LayoutManager(this));
        // startPrice is the position adapter declared above.
        mRecyclerView.setAdapter(startPrice);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources(), R.color.bg_gray2, R.dimen.line_size, 1));
        // Posted so it runs after the pending layout pass, leaving the scroll view at its top once
        // the content has been measured.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
        // Stays until the C703 callback shows the content view or the error view.
        showLoadingView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both requests are asynchronous. The immediate updateEmptyState sees the still-empty
        // list, so the empty text shows until C705 answers.
        requestAssets();
        requestPositions();
        updateEmptyState();

    }

    /**
     * Re-sends both requests; the earlier positions remain listed until a new C705 reply replaces
     * them.
     */
    @Override
    public void retryRequest() {
        requestAssets();
        requestPositions();
    }

    /**
     * C703 账户信息查询
     */
    public void requestAssets() {

        // Result fields come back on paramsJson; a failed reply shows the error view and opens the
        // trade login screen.
        tradeRequest.sendAccountRequest(50, "C703", new BaseTradePresenter.ResponseCallback() {
            @Override
            public void onResponse(JSONObject paramsJson, Object paramsObject, String errorCode, String errorMessage, boolean rspStatus) {
                // onDestroy's unbind nulls this field, so a reply arriving after the screen is
                // gone is ignored.
                if (tvAssetsTotal == null) {
                    return;
                }
                if (rspStatus) {
                    double US_curr_can_use = paramsJson.getDoubleValue("curr_can_use");// 可用
                    double US_posi_margin = paramsJson.getDouble("posi_margin");// 持仓保证金
                    double US_froz_bal = paramsJson.getDouble("froz_bal");// 冻结金额
                    floatSurplus = paramsJson.getDouble("float_surplus");// 浮动盈亏
                    canGetAmount = paramsJson.getDouble("curr_can_get");// 可提
                    double US_curr_bal = paramsJson.getDouble("curr_bal");
                    // With curr_bal 10000 and float_surplus -250, the total reads 9750.00元. When
                    // float_surplus + curr_can_use is exactly 0, it reads 0.00元 whatever curr_bal
                    // holds.
                    if ((floatSurplus + US_curr_can_use) != 0) {
                        tvAssetsTotal.setText(amountFormat.format(US_curr_bal + floatSurplus) + "元");
                    } else {
                        tvAssetsTotal.setText("0.00元");
                    }
                    // Static funds add absolute values, so negative amounts in the reply still
                    // count: 600, -300 and 100 give 1000.00.
                    tvAssetsStatic.setText(amountFormat.format(Math.abs(US_curr_can_use) + Math.abs(US_posi_margin) + Math.abs(US_froz_bal)));

                    // These three texts use Double's own string form rather than amountFormat, so
                    // 600 shows as 600.0 and long fractions are not cut to two places.
                    tvAssetsEnable.setText(US_curr_can_use + "");// 可用
                    US_posi_margin = Math.abs(US_posi_margin);
                    tvAssetsPosition.setText(US_posi_margin + ""); // 持仓
                    tvAssetsDisable.setText(US_froz_bal + ""); // 冻结
                    tvAssetsPositionTotal.setText(amountFormat.format(floatSurplus)); // 持仓总盈亏
                    // The margin here is already non-negative from the line above. With 600, 300
                    // and 100 the shares are 0.6, 0.3 and 0.1; a zero sum gives three zeros
                    // instead of NaN.
                    double sum = US_curr_can_use + US_posi_margin + US_froz_bal;
                    float enable = sum != 0 ? (float) (US_curr_can_use / sum) : 0f;
                    float position = sum != 0 ? (float) (US_posi_margin / sum) : 0f;
                    float disabled = sum != 0 ? (float) (US_froz_bal / sum) : 0f;
                    drawChart(enable, position, disabled);
                    showContentView();
                } else {
                    showErrorView();
                    ToastHelper.showWrong(errorMessage);
                    TradeLoginActivity.launch(MyAssetsActivity.this);
                }
            }
        }, null);
    }

    /**
     * C705 查询持仓
     */
    public void requestPositions() {
        // Positions arrive as a string under list_defer_posi_info, parsed by
        // TradePositionPresenter.
        tradeRequest.sendAccountRequest(50, "C705", new BaseTradePresenter.ResponseCallback() {
            @Override
            public void onResponse(JSONObject paramsJson, Object paramsObject, String errorCode, String errorMessage, boolean rspStatus) {
                if (mEmptyView == null) {
                    return;
                }
                // A failed reply leaves the list and its views as they were.
                if (rspStatus) {
                    List<TradePosition> trades = TradePositionPresenter.parsePositions(paramsJson.getString("list_defer_posi_info"));
                    // Cleared before adding, so repeated replies replace the rows instead of
                    // appending; a null parse result leaves the list empty.
                    positions.clear();
                    if (trades != null) {
                        positions.addAll(trades);
                    }
                    updateEmptyState();
                }
            }
        }, null);
    }

    /**
     * Values and colours are paired by index (available, position, frozen), so both lists must
     * keep the same order and length. A RuntimeException from the chart is printed and otherwise
     * ignored, leaving the previous drawing in place.
     */
    private void drawChart(float available, float position, float freeze) {
        ArrayList<Float> rateValue = new ArrayList<>();
        rateValue.add(available);
        rateValue.add(position);
        rateValue.add(freeze);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.button_ffb));
        colors.add(getResources().getColor(R.color.bg_5b));
        colors.add(getResources().getColor(R.color.button_red_n));
        try {
            mChartView.setData(rateValue, colors);
            mChartView.invalidateChart();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields that the request callbacks check.
        ButterKnife.unbind(this);
    }
    /**
     * The adapter is notified before the visibility swap, so the list is current whenever it is
     * shown.
     */
    public void updateEmptyState() {

        startPrice.notifyDataSetChanged();


        if (positions.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The screen finishes before CapitalActivity starts. canGetAmount is 0 if no C703 reply has
     * succeeded yet.
     */
    @OnClick(R.id.btn_assets_operate)
    public void onClick() {
        finish();
        CapitalActivity.start(MyAssetsActivity.this, canGetAmount);
    }
    /**
     * Reporting no vertical scroll keeps the RecyclerView from taking vertical drags inside
     * mScrollView.
     */
    public class LayoutManager extends LinearLayoutManager {

        public LayoutManager(Context context) {
            super(context);
        }
        /**
         * Never set to true here, so canScrollVertically() returns false whatever the superclass says.
         */
        private boolean canScroll = false;

        @Override
        public boolean canScrollVertically() {
            return canScroll && super.canScrollVertically();
        }
    }
}
