package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.fragment.TradeEntrustFragment;
import com.obmelix.gold.fragment.TradePositionFragment;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Guangxi trading page shows the quote server's last price; a confirmed buy (open long) below it reaches the
 * trade server as an order, and its cancel withdraws it (the row offers no second cancel); a buy at the last price deals,
 * and the position row's close-all sells it at that price, where the trade server deals it; a row's close closes its own
 * product and side, and a closed side leaves no row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class GuangxiOrderTest {

    @Test
    public void ordersCancelAndCloseAllAtTheQuotedPrice() throws Exception {
        MainScreen.start(43); // the program's start: MainActivity's quote service runs
        GuangxiTradeActivity trade = TradeScreens.guangxiTrading("j41user");
        StandIns.quote.held = true; // the market stands still: the page and the trade server see one price
        TradeScreens.settle(1500);
        String quoted = StandIns.backend.quotes.get("AuT+D").toPlainString();
        TextView last = trade.findViewById(R.id.tv_trade_market_line_1_1);
        idleUntil(() -> last.getText().toString().equals(quoted));
        assertEquals(quoted, last.getText().toString());

        Fragment confirm = TradeScreens.order(trade, R.id.ll_trade_operate_plus, "200.00", null);
        assertEquals("4041 Au(T+D) 1 o", StandIns.gateway.trade().orders("8800000001").get(0));
        EditText price = trade.findViewById(R.id.new_trade_price).findViewById(R.id.et_num_editer);
        price.getText().replace(0, 3, "201"); // the whole yuan of a price with two decimals can be typed over
        assertEquals("201.00", price.getText().toString());

        // the entered order is listed on the entrust tab with its cancel button; cancel, confirm
        ((ViewPager) trade.findViewById(R.id.vp_trade_pager)).setCurrentItem(1);
        idleUntil(() -> cancelButton(trade) != null && cancelButton(trade).getVisibility() == View.VISIBLE);
        cancelButton(trade).performClick();
        confirm = TradeScreens.confirmNew(trade, confirm);
        idleUntil(() -> StandIns.gateway.trade().orders("8800000001").get(0).endsWith(" d"));
        assertEquals("4041 Au(T+D) 1 d", StandIns.gateway.trade().orders("8800000001").get(0));
        idleUntil(() -> cancelButton(trade).getVisibility() != View.VISIBLE);
        assertNotEquals(View.VISIBLE, cancelButton(trade).getVisibility());

        // a buy at the last price deals at once and opens a long position
        confirm = TradeScreens.order(trade, R.id.ll_trade_operate_plus, quoted, confirm);
        assertEquals("4041 Au(T+D) 1 c", StandIns.gateway.trade().orders("8800000001").get(0));

        // the position row's close-all sells it at the page's last price, where the trade server deals it
        ((ViewPager) trade.findViewById(R.id.vp_trade_pager)).setCurrentItem(0);
        confirm = TradeScreens.closeRow(trade, 1, 0, confirm);
        assertEquals("4043 Au(T+D) 1 c", StandIns.gateway.trade().orders("8800000001").get(0));

        // silver long, then gold long and short: from the gold page the silver row closes silver, the short row the
        // short, and the closed short leaves no row
        pick(trade, 2);
        confirm = TradeScreens.order(trade, R.id.ll_trade_operate_plus, StandIns.backend.quotes.get("AgT+D").toPlainString(), confirm);
        pick(trade, 0);
        // tapping the silver row on the gold page turns the page's quotes to silver
        String silver = StandIns.backend.quotes.get("AgT+D").toPlainString();
        RecyclerView rows = TradeScreens.list(trade, TradePositionFragment.class);
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        TradeScreens.laidOut(rows).getChildAt(0).findViewById(R.id.item_trade_position).performClick();
        idleUntil(() -> last.getText().toString().equals(silver));
        assertEquals(silver, last.getText().toString());
        pick(trade, 0);
        confirm = TradeScreens.order(trade, R.id.ll_trade_operate_plus, quoted, confirm);
        confirm = TradeScreens.order(trade, R.id.ll_trade_operate_reduce, quoted, confirm);
        confirm = TradeScreens.closeRow(trade, 3, 0, confirm); // Ag long, Au long, Au short
        assertEquals("4043 Ag(T+D) 1 c", StandIns.gateway.trade().orders("8800000001").get(0));
        TradeScreens.closeRow(trade, 2, 1, confirm);
        assertEquals("4044 Au(T+D) 1 c", StandIns.gateway.trade().orders("8800000001").get(0));
        RecyclerView positions = TradeScreens.list(trade, TradePositionFragment.class);
        idleUntil(() -> positions.getAdapter().getItemCount() != 2);
        assertEquals(1, positions.getAdapter().getItemCount());
    }

    /** Picks the product of the index in the page's product picker. */
    private static void pick(GuangxiTradeActivity trade, int index) {
        trade.findViewById(R.id.tv_trade_spinner).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        TradeScreens.find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(index);
        picker.findViewById(R.id.btnSubmit).performClick();
    }

    /** The cancel button of the entrust tab's first row, once the row is there. */
    private static View cancelButton(GuangxiTradeActivity trade) {
        RecyclerView list = TradeScreens.list(trade, TradeEntrustFragment.class);
        if (list == null || list.getAdapter().getItemCount() == 0) {
            return null;
        }
        return TradeScreens.laidOut(list).getChildAt(0).findViewById(R.id.tv_trade_item_button_2);
    }
}
