/*
 * Receives minute-chart bars, the newest bar and quote data from TrendDataManager, all delivered
 * on the thread that owns its handler.
 */
package com.obmelix.gold.trend;

import com.obmelix.gold.market.moden.DynaData;
import com.talranix.kedelllibrary.stock.TimePoint;
import com.talranix.kedelllibrary.stock.TradeSession;

import java.util.List;
import java.util.Vector;

public interface TrendListener {
    void onTrendUpdated(Vector<TimePoint> minuteBars,
                        List<TradeSession> tradeTimes
            , float high, float low, float average, float preClose,
                        int priceDigits, boolean hasRange);

    void onDynaData(DynaData ziosData, byte tradeFlag);

    void onMinuteBar(TimePoint minuteBar);
}
