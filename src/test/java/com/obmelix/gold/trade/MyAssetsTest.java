/*
 * Places a position on the trade server directly through StandIns.gateway and reads the account's
 * funds reply. It then opens the assets page from the trading menu and checks that the page's
 * margin, frozen balance and first row match that reply. Requests and replies are fastjson
 * objects. The page is built with Robolectric and polled with idleUntil until its asynchronous
 * loads have landed.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MyAssetsActivity;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the trading page's menu, my assets shows the account's funds and its positions from the trade server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class MyAssetsTest {

    /**
     * Runs once for the class, so the servers are up before any test sends requests to them.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void fundsAndPositionsAreShown() throws Exception {
        // a buy above the market price deals at once: an Au(T+D) long position with its margin
        String sid = StandIns.gateway.trade().handle(49, "", "{\"ExchCode\":\"C004\",\"user_id\":\"8800000001\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}").getString("session_id");
        StandIns.gateway.trade().handle(50, sid, "{\"ExchCode\":\"C405\",\"prod_code\":\"Au(T+D)\",\"order_type\":\"0\",\"price\":\"400\",\"volume\":\"1\"}");
        // Read after the order, so its posi_margin and froz_bal already include the new position
        // and serve as the expected values below.
        JSONObject funds = StandIns.gateway.trade().handle(50, sid, "{\"ExchCode\":\"C703\"}");

        GuangxiTradeActivity trade = TradeScreens.guangxiTrading("j44user");
        Intent intent = TradeScreens.menu(trade, R.id.tv_trade_pupup_2);
        MyAssetsActivity assets = Robolectric.buildActivity(MyAssetsActivity.class, intent).setup().get();
        RecyclerView rows = assets.findViewById(R.id.rv_assets_record);
        TextView margin = assets.findViewById(R.id.tv_assets_position);
        // The margin text and the list are both filled asynchronously. Asserting before both are
        // non-empty would read blank text or an empty adapter.
        idleUntil(() -> margin.getText().length() > 0 && rows.getAdapter().getItemCount() > 0);

        // Compared as doubles with a 0.001 tolerance, so a shown 12.50 still matches a reply value
        // of 12.5.
        assertEquals(funds.getDoubleValue("posi_margin"), Double.parseDouble(margin.getText().toString()), 0.001);
        assertEquals(funds.getDoubleValue("froz_bal"), Double.parseDouble(((TextView) assets.findViewById(R.id.tv_assets_disable)).getText().toString()), 0.001);
        // getChildAt only sees child views that exist, so the list goes through
        // TradeScreens.laidOut before row 0 is read for the product ordered above.
        assertEquals("Au(T+D)", ((TextView) TradeScreens.laidOut(rows).getChildAt(0).findViewById(R.id.tv_assets_item_1)).getText().toString());
    }
}
