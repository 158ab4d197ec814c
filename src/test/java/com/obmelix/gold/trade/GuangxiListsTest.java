/*
 * Puts one dealt order on the trade account directly through the gateway before any screen exists.
 * It then logs in through TradeScreens.guangxiLogin and builds GuangxiTradeActivity. The position
 * page must show that product in its first row. The deals page, at pager index 2, must list at
 * least one entry.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static com.obmelix.gold.trade.TradeScreens.list;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.fragment.TradeDealFragment;
import com.obmelix.gold.fragment.TradePositionFragment;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Guangxi trading page lists the account's positions and today's deals from the trade server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class GuangxiListsTest {

    /**
     * Runs once, before any test of the class, so the gateway and backend that StandIns holds are
     * up when the first direct call is made.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void positionsAndDealsAreListed() throws Exception {
        // a buy above the market price deals at once: one Au(T+D) long position and one deal
        String sid = StandIns.gateway.trade().handle(49, "", "{\"ExchCode\":\"C004\",\"user_id\":\"8800000001\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}").getString("session_id");
        // Sent under the session id that the first call returned, before the app logs in, so the
        // position already exists when the list first loads.
        StandIns.gateway.trade().handle(50, sid, "{\"ExchCode\":\"C405\",\"prod_code\":\"Au(T+D)\",\"order_type\":\"0\",\"price\":\"400\",\"volume\":\"1\"}");
        // Logs the app in with the same trade account, 8800000001, so the page reads the account
        // that holds the order just placed.
        TradeScreens.guangxiLogin("j42user", "8800000001", "123456");

        GuangxiTradeActivity trade = Robolectric.buildActivity(GuangxiTradeActivity.class).setup().get();
        // Waits for both the fragment and a row, because the position list fills only after the
        // trade server answers.
        idleUntil(() -> list(trade, TradePositionFragment.class) != null && list(trade, TradePositionFragment.class).getAdapter().getItemCount() > 0);
        // Laid out so that getChildAt(0) has a view; the adapter count alone creates none.
        RecyclerView positions = TradeScreens.laidOut(list(trade, TradePositionFragment.class));
        assertEquals("Au(T+D)", ((TextView) positions.getChildAt(0).findViewById(R.id.tv_trade_list_code)).getText().toString());

        ((ViewPager) trade.findViewById(R.id.vp_trade_pager)).setCurrentItem(2);
        // The deals page is built only once the pager moves to it, so list() can be null at first.
        idleUntil(() -> list(trade, TradeDealFragment.class) != null && list(trade, TradeDealFragment.class).getAdapter().getItemCount() > 0);
        assertEquals(true, list(trade, TradeDealFragment.class).getAdapter().getItemCount() > 0);
    }
}
