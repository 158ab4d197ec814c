/*
 * Shows a time chart and a block of quote figures for one instrument, kept current by polling.
 * initData gives this fragment to TrendDataManager as its TrendListener and makes one interest
 * request. A RefreshTimer repeats that request between onResume and onPause. onTrendUpdated
 * redraws the chart, onDynaData fills the text fields, and onDestroyView removes the listener
 * again. The trade button adjusts EntrustTabs' static selection and opens MainActivity with
 * selection 2.
 */
package com.obmelix.gold.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenratra.library.util.StockColorFormatter;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.market.data.RefreshTimer;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.interfaces.NetDll;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.gold.trend.TrendDataManager;
import com.obmelix.gold.trend.TrendListener;
import com.obmelix.util.PriceUtil;
import com.talranix.kedelllibrary.util.NumberFormatter;
import com.talranix.kedelllibrary.stock.TimeChartView;
import com.talranix.kedelllibrary.stock.TimePoint;
import com.talranix.kedelllibrary.stock.TradeSession;

import java.util.List;
import java.util.Vector;

public class LiveMarketFragment extends BaseFragment implements View.OnClickListener, TrendListener {
    RefreshTimer marketPresenter;
    TrendDataManager marketListener;

    @Bind(R.id.kaiTxt)
    TextView kaiTxt;
    @Bind(R.id.zuoshuoTxt)
    TextView zuoshuoTxt;
    @Bind(R.id.maxTxt)
    TextView maxTxt;
    @Bind(R.id.minTxt)
    TextView minTxt;
    @Bind(R.id.liangTxt)
    TextView liangTxt;
    @Bind(R.id.chicangliangTxt)
    TextView chicangliangTxt;

    TimeChartView chartView;
    private DynaData dynaData;
    private static boolean autoRefresh = true;
    private final String tag = getClass().getSimpleName();
    private final int duration = 300;

    @Override
    protected int setContentLayout() {
        return R.layout.layout_timechart_popup;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, getContentView());
        chartView = (TimeChartView) $(R.id.timechartview);
        chartView.setDrawDownChart(false);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        $(R.id.live_trade_btn).setOnClickListener(this);
        // getInstance receives this fragment, so the TrendListener callbacks below are what it
        // drives.
        marketListener = TrendDataManager.getInstance(this);
        marketPresenter = new RefreshTimer();
        // The timer callback only repeats the interest request. It stays idle until onResume
        // starts the timer.
        marketPresenter.setListener(new RefreshTimer.RefreshListener() {
            @Override
            public void onRefresh() {
                if (marketListener != null)
                    marketListener.requestInterest();
            }
        });
        // This first request is made at once, before any timer tick.
        if (marketListener != null)
            marketListener.requestInterest();
    }


    @Override
    public void onTrendUpdated(Vector<TimePoint> timePoints,
                               List<TradeSession> mSessions, float high, float low, float average, float preClose, int priceDigits, boolean hasRange) {
        // Sets the price digits, then converts the points and sessions into the chart's candle and
        // trade-record types.
        chartView.setNum(priceDigits);
        chartView.setData(TimeChartView.toCandles(timePoints), TimeChartView.toTradeRecords(mSessions), high, low, average, preClose, hasRange);
    }

    @Override
    public void onDynaData(DynaData dynaData, byte flag) {
        // An update that arrives while the fragment is detached or hidden is dropped entirely, and
        // the stored dynaData stays as it was.
        if (dynaData != null && !isDetached() && !isHidden()) {
            this.dynaData = dynaData;

            // Raw prices are integers scaled by 10^m_nPriceDigit. For example, with 2 digits
            // mMultiple is 100, and a raw high of 123456 becomes 1234.56.
            float mMultiple = (float) Math.pow(10, dynaData.getSec_static().m_nPriceDigit);

            NetDll.NetInterface.SEC_STATIC sec_static = dynaData.getSec_static();
            NetDll.NetInterface.SEC_DYNA sec_dyna = dynaData.getSec_dyna();
            double mAvgPrice = PriceUtil.calcAvgPrice(sec_static,
                    mMultiple);

            SpannableString spannableString;
            // Each price is colored against the average from PriceUtil, using the same digit
            // count.
            spannableString = StockColorFormatter.buildColoredDiff((float) sec_dyna.m_dwHigh / mMultiple, mAvgPrice, sec_static.m_nPriceDigit, false);
            // Checking maxTxt covers all six fields, because the ViewBinder sets and clears them
            // together.
            if (maxTxt != null) {
                maxTxt.setText(spannableString);

                spannableString = StockColorFormatter.buildColoredDiff((float) sec_dyna.m_dwOpen / mMultiple, mAvgPrice, sec_static.m_nPriceDigit, false);
                kaiTxt.setText(spannableString);
                // The average price is shown by plain string concatenation, not through
                // StockColorFormatter like the other prices.
                zuoshuoTxt.setText(mAvgPrice + "");
                spannableString = StockColorFormatter.buildColoredDiff((float) sec_dyna.m_dwLow / mMultiple, mAvgPrice, sec_static.m_nPriceDigit, false);
                minTxt.setText(spannableString);

                // Open interest and volume are not scaled by mMultiple. They go through
                // NumberFormatter with 2 as its second argument.
                String chicang = NumberFormatter.getInstance().format(sec_dyna.m_dwOpenInterest, 2);
                chicangliangTxt.setText(chicang);

                String chengjiaoliang = NumberFormatter.getInstance().format(sec_dyna.lVolume, 2);
                liangTxt.setText(chengjiaoliang);
            }
        }
    }

    @Override
    public void onMinuteBar(TimePoint timePoint) {
        // Only runs after an onDynaData has been stored, since the price scale comes from that
        // stored dynaData.
        if (timePoint != null && dynaData != null && !isDetached() && !isHidden()) {
            NetDll.NetInterface.SEC_STATIC sec_static = dynaData.getSec_static();
            float multiple = (float) Math.pow(10, dynaData.getSec_static().m_nPriceDigit);
            NetDll.NetInterface.SEC_DYNA sec_dyna = dynaData.getSec_dyna();
            double mAvgPrice = PriceUtil.calcAvgPrice(sec_static, multiple);
        }
    }

    @Override
    public void onResume() {
        // Starts the timer with 3000 ms for both arguments. onPause stops it, so requests repeat
        // only while the fragment is resumed.
        marketPresenter.start(3000L, 3000L);
        super.onResume();
    }

    @Override
    public void onPause() {
        marketPresenter.stop();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from TrendDataManager before the views are released.
        TrendDataManager.removeListener(this);
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_trade_btn:
                // A static selection of 1 is kept, and any other value becomes 5 before
                // MainActivity opens with selection 2.
                if (EntrustTabs.selectedTab != 1) {
                    EntrustTabs.selectedTab = 5;
                }
                MainActivity.startWithSelect(getActivity(), 2);
                break;
            default:
                break;
        }

    }

    /**
     * Toggles the whole content view, so the chart and the figures show or hide together.
     */
    public void setContentVisible(boolean visibility) {
        if (visibility) {
            getContentView().setVisibility(View.VISIBLE);
        } else {
            getContentView().setVisibility(View.GONE);
        }
    }


}
