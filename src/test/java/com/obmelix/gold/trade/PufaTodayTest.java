/*
 * Places one buy that deals and one that stays pending, opens the trading page and counts the rows
 * in the entrust, position and deal tabs. The rows helper returns -1 while a tab's list doesn't
 * exist yet. That lets the idleUntil conditions be polled before the fragments are created,
 * without throwing. The deal tab is counted only after the pager has moved to it.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.openaccount.fragment.PufaTradeDealFragment;
import com.obmelix.gold.openaccount.fragment.PufaTradeEntrustFragment;
import com.obmelix.gold.openaccount.fragment.PufaTradePositionFragment;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/**
 * The Pufa trading page shows today's positions, entrusts and deals of the account. Its usable funds are
 * stopped by the first commit's emptied strings (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PufaTodayTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    private static int rows(MainActivity main, Class<? extends Fragment> tab) {
        RecyclerView list = TradeScreens.pufaList(main, tab);
        // -1 never equals a real count, so a missing list never satisfies a check such as == 2 or
        // > 0.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void tradingPageShowsPositionsEntrustsDeals() throws Exception {
        Backend b = StandIns.backend;
        Backend.SpotAccount a = TradeScreens.pufaAccount("110101198001010037", "13900000033", "100000");
        synchronized (b) {
            // The first bid is 5 above this price and the second a fixed 200.00. With a price of
            // 280, for example, the first goes in at 285 and deals while the second waits.
            BigDecimal price = b.prices.get("3");
            b.entrust(a, "3", Backend.BUY, Backend.OPEN, price.add(new BigDecimal("5")), 2); // dealt at once
            b.entrust(a, "3", Backend.BUY, Backend.OPEN, new BigDecimal("200.00"), 1);       // stays pending
        }
        MainActivity main = TradeScreens.pufaTrading(a);
        // Both entrusts appear on the entrust tab, dealt or not, which is why it expects 2; the
        // one deal yields the position.
        idleUntil(() -> rows(main, PufaTradeEntrustFragment.class) == 2 && rows(main, PufaTradePositionFragment.class) > 0);

        assertEquals(2, rows(main, PufaTradeEntrustFragment.class));
        assertEquals(1, rows(main, PufaTradePositionFragment.class));
        ((ViewPager) main.findViewById(R.id.vp_trade_pager)).setCurrentItem(2); // the deal tab
        // Polled only after the page change, since the deal tab's rows are awaited from this point
        // on.
        idleUntil(() -> rows(main, PufaTradeDealFragment.class) > 0);
        // The single dealt entrust gives exactly one deal row.
        assertEquals(1, rows(main, PufaTradeDealFragment.class));
    }
}
