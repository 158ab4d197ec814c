package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static com.obmelix.gold.trade.TradeScreens.pufaList;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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

/** J31: a long Pufa position picked on the trading page is closed (price and lots typed, close, confirm): the spot server takes a selling close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J31PufaCloseTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void pickedLongPositionIsClosed() throws Exception {
        Backend b = StandIns.backend;
        Backend.SpotAccount a = TradeScreens.pufaAccount("11010119800101031X", "13900000031", "100000");
        synchronized (b) {
            b.entrust(a, "3", Backend.BUY, Backend.OPEN, b.prices.get("3").add(new BigDecimal("5")), 2); // dealt at once: long 2
        }
        MainActivity main = TradeScreens.pufaTrading(a);
        idleUntil(() -> pufaList(main, PufaTradePositionFragment.class) != null && pufaList(main, PufaTradePositionFragment.class).getAdapter().getItemCount() == 1);
        RecyclerView positions = TradeScreens.laidOut(pufaList(main, PufaTradePositionFragment.class));
        positions.getChildAt(0).findViewById(R.id.item_trade_position).performClick();
        ((EditText) main.findViewById(R.id.new_trade_price).findViewById(R.id.et_num_editer)).setText("250.00");
        ((EditText) main.findViewById(R.id.new_trade_num).findViewById(R.id.et_num_editer)).setText("1");
        main.findViewById(R.id.ll_trade_operate_null).performClick();
        TradeScreens.confirm(main);
        idleUntil(() -> a.entrusts.size() == 2);

        Backend.Entrust close = a.entrusts.get(0);
        assertEquals("3 " + Backend.SELL + " " + Backend.CLOSE + " 1", close.product + " " + close.way + " " + close.openClose + " " + close.amount);
    }
}
