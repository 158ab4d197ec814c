package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static com.obmelix.gold.trade.TradeScreens.pufaList;
import static com.obmelix.gold.trade.TradeScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.openaccount.fragment.PufaTradeEntrustFragment;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/**
 * A pending Pufa entrust stands on the trading page's entrust tab with its price and lots. Revoking it is
 * stopped by the first commit's emptied strings (README). An empty list from the server empties the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PufaRevokeTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void pendingEntrustIsListed() throws Exception {
        Backend b = StandIns.backend;
        Backend.SpotAccount a = TradeScreens.pufaAccount("110101198001010213", "13900000032", "100000");
        Backend.Entrust e;
        synchronized (b) {
            e = b.entrust(a, "3", Backend.BUY, Backend.OPEN, new BigDecimal("200.00"), 1); // below the market: stays pending
        }
        MainActivity main = TradeScreens.pufaTrading(a);
        ((ViewPager) main.findViewById(R.id.vp_trade_pager)).setCurrentItem(1); // the entrust tab
        idleUntil(() -> pufaList(main, PufaTradeEntrustFragment.class) != null && pufaList(main, PufaTradeEntrustFragment.class).getAdapter().getItemCount() == 1);
        RecyclerView list = TradeScreens.laidOut(pufaList(main, PufaTradeEntrustFragment.class));
        View row = list.getChildAt(0);

        assertEquals("200.00 1", text(row, R.id.tv_trade_list_1_3) + " " + text(row, R.id.tv_trade_list_2_2));
        assertEquals(Backend.ENTRUST_PENDING, e.status);

        synchronized (b) {
            a.entrusts.clear(); // a new trading day: the server lists no entrust
        }
        ((ViewPager) main.findViewById(R.id.vp_trade_pager)).setCurrentItem(0);
        ((ViewPager) main.findViewById(R.id.vp_trade_pager)).setCurrentItem(1); // shown again, the tab asks anew
        idleUntil(() -> pufaList(main, PufaTradeEntrustFragment.class).getAdapter().getItemCount() == 0);
        assertEquals(0, pufaList(main, PufaTradeEntrustFragment.class).getAdapter().getItemCount());
    }
}
