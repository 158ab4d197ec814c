package com.obmelix.gold.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obmelix.gold.StandIns;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.gold.market.netSocket.DllCall;
import com.obmelix.gold.market.netSocket.service.SocketService;
import com.obmelix.gold.trend.TrendDataManager;
import com.obmelix.gold.trend.TrendListener;
import com.talranix.kedelllibrary.stock.TimePoint;
import com.talranix.kedelllibrary.stock.TradeSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quote service links to the quote server; London gold's moving price and its intraday points reach the app's models. */
@RunWith(RobolectricTestRunner.class)
public class QuoteConnectionTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    private final List<Double> londonGold = new ArrayList<>();
    private final List<Integer> pointCounts = new ArrayList<>();
    private double lastPoint;
    private int sessionMinutes;

    @Test
    public void serviceLinksAndLondonGoldPriceMoves() throws Exception {
        // The system keeps the connectivity broadcast sticky: the service's receiver gets it on registering.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        waitFor(() -> DllCall.getInstance().getMarketBaseInfos() != null);

        // As the live room's product picker turns the chart to the fourth product, London gold (PM AU), traded round the clock.
        TrendDataManager.getInstance(new TrendListener() {
            @Override
            public void onTrendUpdated(Vector<TimePoint> minuteBars, List<TradeSession> tradeTimes, float high,
                                       float low, float average, float preClose, int priceDigits, boolean hasRange) {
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
                if ("AU".equals(ziosData.getSec_static().mLabel)) {
                    assertEquals(2, ziosData.getSec_static().m_nPriceDigit);
                    londonGold.add(ziosData.getSec_dyna().m_dwNew / 100.0);
                }
            }

            @Override
            public void onMinuteBar(TimePoint minuteBar) {
            }
        }).switchPage(3);

        // The server re-pushes the subscription, so the price is seen to move.
        waitFor(() -> new HashSet<>(londonGold).size() >= 2 && !pointCounts.isEmpty());

        for (double price : londonGold) assertTrue("price " + price, price > 1000 && price < 2000);
        // One point a minute of the trading day so far, never more than the sessions hold.
        for (int n : pointCounts) assertTrue("intraday points " + pointCounts + " of " + sessionMinutes, n > 0 && n <= sessionMinutes);
        assertTrue("last intraday point " + lastPoint, lastPoint > 1000 && lastPoint < 2000);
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
