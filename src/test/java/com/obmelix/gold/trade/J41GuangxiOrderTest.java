package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.fragment.TradeEntrustFragment;
import com.obmelix.gold.fragment.TradePositionFragment;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J41: the Guangxi trading page shows the quote server's last price; a confirmed buy (open long) below it reaches the
 * trade server as an order, and its cancel withdraws it (the row offers no second cancel); a buy at the last price deals,
 * and the position row's close-all sells it at that price, where the trade server deals it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J41GuangxiOrderTest {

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

        List<String> before = StandIns.gateway.trade().orders("8800000001");
        Fragment confirm = buy(trade, "200.00", null);
        idleUntil(() -> StandIns.gateway.trade().orders("8800000001").size() > before.size());
        assertEquals("4041 Au(T+D) 1 o", StandIns.gateway.trade().orders("8800000001").get(0));

        // the entered order is listed on the entrust tab with its cancel button; cancel, confirm
        ((ViewPager) trade.findViewById(R.id.vp_trade_pager)).setCurrentItem(1);
        idleUntil(() -> cancelButton(trade) != null && cancelButton(trade).getVisibility() == View.VISIBLE);
        cancelButton(trade).performClick();
        confirm = confirmNew(trade, confirm);
        idleUntil(() -> StandIns.gateway.trade().orders("8800000001").get(0).endsWith(" d"));
        assertEquals("4041 Au(T+D) 1 d", StandIns.gateway.trade().orders("8800000001").get(0));
        idleUntil(() -> cancelButton(trade).getVisibility() != View.VISIBLE);
        assertNotEquals(View.VISIBLE, cancelButton(trade).getVisibility());

        // a buy at the last price deals at once and opens a long position
        TradeScreens.settle(500); // the click guard of the last tap lifts
        confirm = buy(trade, quoted, confirm);
        idleUntil(() -> StandIns.gateway.trade().orders("8800000001").size() > before.size() + 1);
        assertEquals("4041 Au(T+D) 1 c", StandIns.gateway.trade().orders("8800000001").get(0));

        // the position row's close-all sells it at the page's last price, where the trade server deals it
        ((ViewPager) trade.findViewById(R.id.vp_trade_pager)).setCurrentItem(0);
        RecyclerView positions = TradeScreens.list(trade, TradePositionFragment.class);
        idleUntil(() -> positions.getAdapter().getItemCount() > 0);
        TradeScreens.laidOut(positions).getChildAt(0).findViewById(R.id.tv_trade_item_button_1_1).performClick();
        confirmNew(trade, confirm);
        idleUntil(() -> StandIns.gateway.trade().orders("8800000001").size() > before.size() + 2);
        assertEquals("4043 Au(T+D) 1 c", StandIns.gateway.trade().orders("8800000001").get(0));
    }

    /** Enters a one-lot buy at the price, taps buy and confirms; returns the confirm dialog. */
    private static Fragment buy(GuangxiTradeActivity trade, String price, Fragment before) throws Exception {
        ((EditText) trade.findViewById(R.id.new_trade_price).findViewById(R.id.et_num_editer)).setText(price);
        ((EditText) trade.findViewById(R.id.new_trade_num).findViewById(R.id.et_num_editer)).setText("1");
        trade.findViewById(R.id.ll_trade_operate_plus).performClick();
        return confirmNew(trade, before);
    }

    /** Waits for a confirm dialog other than the one before and taps its OK button; returns it. */
    private static Fragment confirmNew(GuangxiTradeActivity trade, Fragment before) throws Exception {
        idleUntil(() -> trade.getSupportFragmentManager().findFragmentByTag("confirm") != null
                && trade.getSupportFragmentManager().findFragmentByTag("confirm") != before);
        DialogFragment confirm = (DialogFragment) trade.getSupportFragmentManager().findFragmentByTag("confirm");
        confirm.getDialog().findViewById(R.id.popup_dialog_btn_positive).performClick();
        return confirm;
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
