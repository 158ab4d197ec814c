/*
 * Places three buy entrusts for one account, opens the query page from the trading menu and
 * presses the entrust fragment's query button. Once the list holds all three, the first row's
 * order number and time are compared with the first entrust stored on the account. The expected
 * time is formatted in GMT+8 as HHmmss, whatever zone the JVM has been set to.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.openaccount.activity.PufaTradeQueryActivity;
import com.obmelix.gold.openaccount.fragment.PufaTradeEntrustQueryFrament;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** The trading menu's query page lists the account's entrusts from the spot server, at their Beijing times. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PufaQueryTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void entrustHistoryIsListed() throws Exception {
        Backend b = StandIns.backend;
        Backend.SpotAccount a = TradeScreens.pufaAccount("110101198604120059", "13900000034", "100000");
        // The test counts entrusts, not deals, so it expects three rows however many of these bids
        // fill.
        synchronized (b) {
            b.entrust(a, "3", Backend.BUY, Backend.OPEN, new BigDecimal("200.00"), 1);
            b.entrust(a, "3", Backend.BUY, Backend.OPEN, new BigDecimal("201.00"), 2);
            b.entrust(a, "3", Backend.BUY, Backend.OPEN, new BigDecimal("202.00"), 3);
        }
        MainActivity main = TradeScreens.pufaTrading(a);
        Intent query = TradeScreens.menu(main, R.id.tv_trade_pupup_query);
        PufaTradeQueryActivity page = Robolectric.buildActivity(PufaTradeQueryActivity.class, query).setup().get();
        // The entrust tab is found by type among the page's fragments; get() fails the test if the
        // page made none.
        Fragment entrusts = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PufaTradeEntrustQueryFrament).findFirst().get();
        // Pressing the button sends the query. The wait below then polls until its rows arrive.
        entrusts.getView().findViewById(R.id.btn_capital).performClick();
        RecyclerView list = entrusts.getView().findViewById(R.id.rv_assets_record);
        // Waiting for exactly three also keeps duplicated rows from passing.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(3, list.getAdapter().getItemCount());
        TradeScreens.laidOut(list);
        // Row 0 must be the first entrust placed, so the listing keeps the server's order. For the
        // time, an entrust at epoch 0 ms would be expected as 080000.
        assertEquals(a.entrusts.get(0).no, ((TextView) list.getChildAt(0).findViewById(R.id.entrust_order)).getText().toString());
        // the page set the JVM's zone to GMT; the server still answers in its own, Beijing time
        assertEquals(DateTimeFormatter.ofPattern("HHmmss").withZone(ZoneId.of("GMT+8")).format(Instant.ofEpochMilli(a.entrusts.get(0).time)),
                ((TextView) list.getChildAt(0).findViewById(R.id.entrust_time)).getText().toString());
    }
}
