/*
 * Starts the quote link by hand, opens room 10001, and waits until its price field is filled. The
 * detail arrow must show the time chart with a filled open field, and the trade tab must start
 * MainActivity. The second test opens a room through its controller, destroys it, and clears its
 * price field. It then opens another room; once that room shows a price, the old field must still
 * be empty.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.market.netSocket.DllCall;
import com.obmelix.gold.market.netSocket.service.SocketService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The room shows the gold price; the detail arrow opens the time chart with its fields; trade opens the trade tab; a room left takes no more prices. */
@RunWith(RobolectricTestRunner.class)
public class LiveMarketTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void priceChartAndTrade() throws Exception {
        quoteLink();
        LiveRoomActivity room = LiveTests.enter(10001, "金市早知道");
        TextView price = room.findViewById(R.id.tv_trade_stockprice);
        idleUntil(() -> price.getText().length() > 0);
        assertFalse(price.getText().toString().isEmpty());

        room.findViewById(R.id.iv_trade_detail).performClick();
        TextView open = room.findViewById(R.id.kaiTxt);
        idleUntil(() -> open.isShown() && open.getText().length() > 0);
        assertEquals(View.VISIBLE, room.findViewById(R.id.timechartview).getVisibility());
        assertFalse(open.getText().toString().isEmpty());

        room.findViewById(R.id.tv_live_room_trade).performClick();
        Intent trade = shadowOf(room).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), trade.getComponent().getClassName());
    }

    /** The quote link runs as MainActivity starts it, behind every room. */
    private static void quoteLink() throws Exception {
        // Sticky, so a receiver registered later, once the service starts, still gets the
        // connectivity change.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // create, then one start command with flags 0 and start id 1.
        Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        // Rooms opened after this point find the market base info already loaded.
        idleUntil(() -> DllCall.getInstance().getMarketBaseInfos() != null);
    }

    @Test
    public void aRoomLeftTakesNoMorePrices() throws Exception {
        quoteLink();
        ActivityController<LiveRoomActivity> left = LiveTests.open(10001, "金市早知道");
        TextView leftPrice = left.get().findViewById(R.id.tv_trade_stockprice);
        idleUntil(() -> leftPrice.getText().length() > 0);
        // Ends the room in the order the system would: pause, stop, destroy.
        left.pause().stop().destroy();
        // Emptying the field makes any later write to it visible.
        leftPrice.setText("");

        TextView price = LiveTests.enter(10002, "黄金夜盘解读").findViewById(R.id.tv_trade_stockprice);
        idleUntil(() -> price.getText().length() > 0);
        // By now prices are arriving, so any update still reaching the left room would have filled
        // this field again.
        assertEquals("", leftPrice.getText().toString());
    }
}
