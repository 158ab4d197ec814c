package com.talranix.kedelllibrary.stock;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.market.view.TimeDetailsViewH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * J27: the minute points and trade sessions the quote detail screen builds reach the time chart as
 * its candles and HHMM trade records, and the landscape detail row shows the touched minute.
 */
@RunWith(RobolectricTestRunner.class)
public class J27TimeChartDataTest {

    @Test
    public void minutePointsReachChartAndDetailRow() {
        Vector<TimePoint> points = new Vector<TimePoint>();
        TimePoint p = new TimePoint();
        p.setPrice(281.5);
        p.setAvgPrice(281.25);
        p.setVolume(120);
        p.setAmount(33780);
        p.setTotalVolume(500);
        p.setTotalAmount(140000);
        points.add(p);
        List<TradeSession> sessions = new ArrayList<TradeSession>();
        TradeSession night = new TradeSession();
        night.setOpen((short) 2000);
        night.setEnd((short) 230);
        sessions.add(night);

        Vector<Candle> candles = TimeChartView.toCandles(points);
        assertEquals(281.5, candles.get(0).getOpen(), 0);
        assertEquals(281.25, candles.get(0).getAmount(), 0);
        assertEquals(500, candles.get(0).getLow(), 0);
        List<TradeRecord> records = TimeChartView.toTradeRecords(sessions);
        assertEquals(2000, records.get(0).getMarket());
        assertEquals(230, records.get(0).getSide());
        assertEquals(390, night.getDuration());

        TimeDetailsViewH row = new TimeDetailsViewH(RuntimeEnvironment.getApplication());
        row.onTimeSelected(row, candles, 0, 280.0, 2);
        assertEquals("281.50", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("281.25", ((TextView) row.findViewById(R.id.tv_ave_price)).getText().toString());
    }
}
