package com.obmelix.gold.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obmelix.gold.StandIns;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.DllCall;
import com.obmelix.gold.market.netSocket.service.SocketService;
import com.obmelix.gold.quote.DynaDataListener;
import com.obmelix.gold.quote.DynamicQuotePresenter;
import com.obmelix.gold.trend.TrendDataManager;
import com.obmelix.gold.trend.TrendListener;
import com.obmelix.util.PriceUtil;
import com.talranix.kedelllibrary.stock.TimePoint;
import com.talranix.kedelllibrary.stock.TradeSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J06: the quote service links to the quote server; AuT+D's price and intraday points reach the app's models. */
@RunWith(RobolectricTestRunner.class)
public class J06QuoteConnectionTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    private final List<DynaData> gold = new ArrayList<>();
    private final List<Integer> pointCounts = new ArrayList<>();
    private double lastPoint;
    private int sessionMinutes;

    @Test
    public void serviceLinksAndGoldQuoteAndIntradayArrive() throws Exception {
        // The system keeps the connectivity broadcast sticky: the service's receiver gets it on registering.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        waitFor(() -> DllCall.getInstance().getMarketBaseInfos() != null);

        // As HomeFragment (price cards) and LiveMarketFragment (time chart) subscribe.
        DynamicQuotePresenter.getInstance(new DynaDataListener() {
            @Override
            public void onDataChanged(List<DynaData> list) {
                for (DynaData d : list) {
                    if ("AuT+D".equals(d.getSec_static().mLabel)) gold.add(d);
                }
            }
        }).subscribe();
        TrendDataManager.getInstance(new TrendListener() {
            @Override
            public void onTrendUpdated(Vector<TimePoint> minuteBars, List<TradeSession> tradeTimes, float high,
                                       float low, float average, float preClose, int deal, boolean isZST) {
                List<TimePoint> points = new ArrayList<>(minuteBars);
                int minutes = 0;
                for (TradeSession t : tradeTimes) {
                    minutes += Math.floorMod(t.getEnd() / 100 * 60 + t.getEnd() % 100 - t.getOpen() / 100 * 60 - t.getOpen() % 100, 1440) + 1;
                }
                sessionMinutes = minutes;
                pointCounts.add(points.size());
                if (!points.isEmpty()) lastPoint = points.get(points.size() - 1).getPrice();
            }

            @Override
            public void onDynaData(DynaData ziosData, byte tradeFlag) {
            }

            @Override
            public void onMinuteBar(TimePoint minuteBar) {
            }
        }).requestInterest();

        // The server re-pushes the subscription, so more than one update arrives.
        waitFor(() -> gold.size() >= 2 && pointCounts.size() >= 2);

        DynaData last = gold.get(gold.size() - 1);
        float pow = (float) Math.pow(10, last.getSec_static().m_nPriceDigit);
        double price = last.getSec_dyna().m_dwNew / pow;
        double preClose = PriceUtil.getPreClose(last.getSec_static(), pow);
        assertEquals(2, last.getSec_static().m_nPriceDigit);
        assertTrue("price " + price, price > 100 && price < 1000);
        assertTrue("pre-close " + preClose, preClose > 100 && preClose < 1000);
        assertNotEquals("change against the previous close", 0, price - preClose, 1e-9);
        // One point a minute of the trading day so far: more than one, never more than the sessions hold.
        for (int n : pointCounts) assertTrue("intraday points " + pointCounts + " of " + sessionMinutes, n > 1 && n <= sessionMinutes);
        assertTrue("last intraday point " + lastPoint, lastPoint > 100 && lastPoint < 1000);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
