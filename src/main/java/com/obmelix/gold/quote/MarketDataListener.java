/*
 * Receiver for MarketDataManager events: the dynamic quote of the selected market with its type
 * byte, the newest minute candle, and the whole timeline. The timeline comes with upper and lower
 * bounds, the previous close, the price digits and whether to draw a range line.
 */
package com.obmelix.gold.quote;

import com.obmelix.gold.market.moden.DynaData;
import com.talranix.kedelllibrary.stock.Candle;
import com.talranix.kedelllibrary.stock.TradeRecord;

import java.util.List;
import java.util.Vector;

public interface MarketDataListener {
    void onDynaData(DynaData dynaData, byte marketType);
    void onMinuteData(Candle candle);
    void onTimelineData(Vector<Candle> minuteData,
                        List<TradeRecord> tradeTimes,
                        float nHigh,
                        float nLow,
                        float nBuy,
                        float prevClose,
                        int dataDecimal,
                        boolean drawRangeLine);
}
