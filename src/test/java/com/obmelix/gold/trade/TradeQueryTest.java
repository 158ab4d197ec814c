/*
 * Places an Au(T+D) buy for account 8800000001 directly on the trade engine, where it deals at
 * once, and backdates its records to the app's last workday. It then opens the history query from
 * the Guangxi trading page's menu. The entrust tab, and then the holdings tab reached by moving
 * the ViewPager to item 2, are each queried through their button, laid out and read from their
 * first row.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static com.obmelix.gold.trade.TradeScreens.page;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.TradeQueryActivity;
import com.obmelix.gold.fragment.HisHoldFragment;
import com.obmelix.gold.fragment.TradeEntrustQueryFrament;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the trading page's menu, the history query lists the settlement day's entrusts and holdings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class TradeQueryTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void entrustsAndHoldingsAreListed() throws Exception {
        // a buy above the market price deals at once: a dealt entrust and an Au(T+D) long holding, on the settlement day
        String sid = StandIns.gateway.trade().handle(49, "", "{\"ExchCode\":\"C004\",\"user_id\":\"8800000001\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}").getString("session_id");
        // The order is sent with the session_id that the login above returned.
        StandIns.gateway.trade().handle(50, sid, "{\"ExchCode\":\"C405\",\"prod_code\":\"Au(T+D)\",\"order_type\":\"0\",\"price\":\"400\",\"volume\":\"1\"}");
        // Shifts the account's records back by the number of days from the last workday to today,
        // the day the history pages open on.
        StandIns.gateway.trade().backdate("8800000001", TradeScreens.sinceLastWorkday()); // made on the last workday

        // guangxiTrading logs in with the same account, 8800000001, so the query lists the order
        // made above.
        GuangxiTradeActivity trade = TradeScreens.guangxiTrading("j46user");
        Intent intent = TradeScreens.menu(trade, R.id.tv_trade_pupup_history);
        TradeQueryActivity query = Robolectric.buildActivity(TradeQueryActivity.class, intent).setup().get();

        RecyclerView entrusts = queried(query, TradeEntrustQueryFrament.class);
        assertEquals("Au(T+D)", text(entrusts, R.id.entrust_code));
        assertEquals("延期开多仓", text(entrusts, R.id.entrust_trade_type));
        assertEquals("全部成交", text(entrusts, R.id.entrust_status));

        ((ViewPager) query.findViewById(R.id.vp_subscribe_detail)).setCurrentItem(2);
        // HisHoldFragment is passed where a TradeEntrustQueryFrament subtype is required, so the
        // same helper serves both tabs.
        RecyclerView holdings = queried(query, HisHoldFragment.class);
        assertEquals("Au(T+D)", text(holdings, R.id.entrust_code));
    }

    /** Waits for the page's settlement day, taps its query button and waits for rows. */
    private static RecyclerView queried(TradeQueryActivity query, Class<? extends TradeEntrustQueryFrament> type) throws Exception {
        // The page is looked up again on every check, because it is null until the fragment has a
        // view; waiting for 年 in startTimeTx means waiting for a formatted date.
        idleUntil(() -> page(query, type) != null && ((TextView) page(query, type).findViewById(R.id.startTimeTx)).getText().toString().contains("年"));
        View page = page(query, type);
        page.findViewById(R.id.btn_capital).performClick();
        RecyclerView rows = page.findViewById(R.id.rv_assets_record);
        // Like every idleUntil, this gives up silently after 15 s; an empty list then fails in
        // text, which finds no row.
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Without this layout the tab has no height here, and getChildAt(0) would return no row.
        return TradeScreens.laidOut(rows);
    }

    private static String text(RecyclerView rows, int id) {
        // Reads only the first laid-out row; every assertion in this test compares that one row.
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }
}
