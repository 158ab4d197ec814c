/*
 * Seeds the backend with a buy that deals at once and opens the trading page for that account. It
 * then checks that the position tab's single row shows product, side and lots, joined by spaces.
 * The backend is changed only inside synchronized(b), so the change doesn't interleave with other
 * code that locks the same backend.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static com.obmelix.gold.trade.TradeScreens.pufaList;
import static com.obmelix.gold.trade.TradeScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.openaccount.fragment.PufaTradePositionFragment;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/**
 * A long Pufa position stands on the trading page's position tab with its product, side and lots. Closing it
 * is stopped by the first commit's emptied strings (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PufaCloseTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void longPositionIsListed() throws Exception {
        Backend b = StandIns.backend;
        Backend.SpotAccount a = TradeScreens.pufaAccount("11010119800101031X", "13900000031", "100000");
        // Holds the backend's monitor while the entrust and its deal are made, so code locking the
        // same object never sees them half-made.
        synchronized (b) {
            // Five above the current price puts the bid over the market, so it deals; a fixed
            // 200.00 bid elsewhere in this document stays pending instead.
            b.entrust(a, "3", Backend.BUY, Backend.OPEN, b.prices.get("3").add(new BigDecimal("5")), 2); // dealt at once: long 2
        }
        MainActivity main = TradeScreens.pufaTrading(a);
        // The position fragment may not exist yet, so the null check comes first. Waiting for
        // exactly one row also keeps a duplicate row from passing.
        idleUntil(() -> pufaList(main, PufaTradePositionFragment.class) != null && pufaList(main, PufaTradePositionFragment.class).getAdapter().getItemCount() == 1);
        RecyclerView positions = TradeScreens.laidOut(pufaList(main, PufaTradePositionFragment.class));
        View row = positions.getChildAt(0);

        // The three cells are joined with single spaces, so the expected text reads product, side
        // and lot count in that order.
        assertEquals("Au(T+D) 多 2", text(row, R.id.tv_trade_list_code) + " " + text(row, R.id.tv_trade_list_1_3) + " " + text(row, R.id.tv_trade_list_1_2));
    }
}
