/*
 * Drives the capital screen end to end. TradeScreens logs a user into Guangxi trading, and a menu
 * entry on the trading page yields the Intent that builds CapitalActivity. The transfer-in page
 * then submits an amount and a password, and its confirm dialog is accepted. The transfers page
 * must then show that deposit in its first row. Every wait goes through TradeScreens.idleUntil,
 * because the pages, the dialog and the list fill in only after the looper runs.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static com.obmelix.gold.trade.TradeScreens.page;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.CapitalActivity;
import com.obmelix.gold.fragment.CapitalInOutFragment;
import com.obmelix.gold.fragment.CapitalTransferInFragment;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the trading page's menu, the capital screen moves money in from the bank and lists it among the transfers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class CapitalTest {

    /**
     * Runs once, before any test of the class, so the servers behind StandIns are up before the
     * trade login.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void transferInIsListed() throws Exception {
        GuangxiTradeActivity trade = TradeScreens.guangxiTrading("j43user");
        // TradeScreens.menu returns the Intent that the menu item starts; the test builds the
        // activity from it by hand, since Robolectric records started activities without creating
        // them.
        Intent intent = TradeScreens.menu(trade, R.id.tv_trade_pupup_1);
        CapitalActivity capital = Robolectric.buildActivity(CapitalActivity.class, intent).setup().get();
        // The transfer-in page is a ViewPager fragment, and page() gives null until the pager has
        // created it.
        idleUntil(() -> page(capital, CapitalTransferInFragment.class) != null);

        View in = page(capital, CapitalTransferInFragment.class);
        ((EditText) in.findViewById(R.id.et_capital_in_out_money)).setText("1234.50");
        ((EditText) in.findViewById(R.id.et_capital_in_out_password)).setText("123456");
        in.findViewById(R.id.btn_capital).performClick();
        // The confirm dialog is a DialogFragment found by its tag, and it appears only after the
        // looper runs, so the test waits for it.
        idleUntil(() -> capital.getSupportFragmentManager().findFragmentByTag("confirm") != null);
        ((DialogFragment) capital.getSupportFragmentManager().findFragmentByTag("confirm")).getDialog()
                .findViewById(R.id.popup_dialog_btn_positive).performClick();
        // The test takes an emptied amount field as the mark of a finished transfer, so the list
        // is not read before the new entry exists.
        idleUntil(() -> ((EditText) in.findViewById(R.id.et_capital_in_out_money)).getText().length() == 0);

        ((ViewPager) capital.findViewById(R.id.vp_capital)).setCurrentItem(2);
        // Pager index 2 holds the transfer list, and the wait needs both the fragment and at least
        // one row, since the rows load after the page shows.
        idleUntil(() -> page(capital, CapitalInOutFragment.class) != null
                && ((RecyclerView) page(capital, CapitalInOutFragment.class).findViewById(R.id.rv_capital_list)).getAdapter().getItemCount() > 0);
        // An adapter count alone creates no child views, so laidOut lays the list out before
        // getChildAt(0) is used.
        RecyclerView rows = TradeScreens.laidOut(page(capital, CapitalInOutFragment.class).findViewById(R.id.rv_capital_list));
        assertEquals("存入", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_capital_value_2)).getText().toString());
        // The first row must be this deposit, with its amount shown exactly as it was typed, two
        // decimals included.
        assertEquals("1234.50", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_capital_value_3)).getText().toString());
    }
}
