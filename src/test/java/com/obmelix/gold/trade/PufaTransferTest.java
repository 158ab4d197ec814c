/*
 * Charges an account's bank side with 1000, opens the in/out capital page from the trading menu
 * and moves 300 in through the first tab. The transfer leads to OpenWebAccountActivity and moves
 * the money at once in the backend, which is checked on a.funds and a.bank. Each transfer's time
 * is then moved back to the last workday. The history tab's query must then list two rows, with
 * the 300.00 row first.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.OpenWebAccountActivity;
import com.obmelix.gold.openaccount.activity.PufaOutInCapitalActivity;
import com.obmelix.gold.openaccount.fragment.PufaTransferInFragment;
import com.obmelix.gold.openaccount.fragment.PufaTransferInOutQueryFrament;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** Money goes from the bank e-account into the gold account (trading menu, in/out page); the history tab lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PufaTransferTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /**
     * Returns the view of the first fragment of that class; get() throws if the page made none.
     */
    private static View tab(PufaOutInCapitalActivity page, Class<? extends Fragment> type) {
        return page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void transferInThenListed() throws Exception {
        Backend.SpotAccount a = TradeScreens.pufaAccount("110101198807200091", "13900000036", "100000");
        // The bank side starts at 1000, so moving 300 in leaves 700.
        StandIns.backend.charge(a, new BigDecimal("1000"));
        MainActivity main = TradeScreens.pufaTrading(a);
        Intent outIn = TradeScreens.menu(main, R.id.tv_trade_pupup_2);
        PufaOutInCapitalActivity page = Robolectric.buildActivity(PufaOutInCapitalActivity.class, outIn).setup().get();

        View in = tab(page, PufaTransferInFragment.class);
        TextView bank = in.findViewById(R.id.withdrawTx);
        // The amount is typed only once the bank text shows 1000, which shows the page has loaded
        // the account before the click.
        idleUntil(() -> bank.getText().toString().contains("1000"));
        ((EditText) in.findViewById(R.id.et_capital_in_out_money)).setText("300");
        in.findViewById(R.id.btn_capital).performClick();
        // peek leaves the intent queued, so the get on the next line still returns it.
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(OpenWebAccountActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // compareTo ignores scale, so 100300 equals a value such as 100300.00. The 100000
        // deposited at opening plus 300 gives 100300, and 1000 minus 300 gives the bank's 700.
        assertEquals(0, new BigDecimal("100300").compareTo(a.funds));
        assertEquals(0, new BigDecimal("700").compareTo(a.bank));

        for (Backend.Transfer t : a.transfers) {
            // 86,400,000 ms is one day. If sinceLastWorkday returned 3, each time would move back
            // 259,200,000 ms.
            t.time -= TradeScreens.sinceLastWorkday() * 86_400_000L; // made on the last workday, the settlement day
        }
        ((ViewPager) page.findViewById(R.id.vp_capital)).setCurrentItem(2); // history
        View history = tab(page, PufaTransferInOutQueryFrament.class);
        TextView from = history.findViewById(R.id.startTimeTx);
        // The query is sent only once the start date field has text, so the range it uses has been
        // set.
        idleUntil(() -> from.getText().toString().contains("年")); // the settlement date has come
        history.findViewById(R.id.btn_capital).performClick();
        RecyclerView list = history.findViewById(R.id.rv_assets_record);
        // Two rows are expected though this test moved money once, so the count covers every
        // record the server returns for the range.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        TradeScreens.laidOut(list);
        // Shown with two decimals: the typed 300 comes back as 300.00.
        assertEquals("300.00", ((TextView) list.getChildAt(0).findViewById(R.id.entrust_price)).getText().toString());
        assertEquals("入金", ((TextView) list.getChildAt(0).findViewById(R.id.entrust_direction)).getText().toString());
    }
}
