package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.OpenWebAccountActivity;
import com.obmelix.gold.openaccount.activity.PufaCapitalActivity;
import com.obmelix.gold.openaccount.fragment.PufaChangeCardFragment;
import com.obmelix.gold.openaccount.fragment.PufaWithdrawFragment;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** J35: the capital page (trading menu) shows the bank e-account balance on the withdraw tab and opens the bank's card-change page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J35PufaCapitalTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    private static Fragment tab(PufaCapitalActivity page, Class<? extends Fragment> type) {
        return page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    @Test
    public void balanceShownAndCardChangeOpensBankPage() throws Exception {
        Backend.SpotAccount a = TradeScreens.pufaAccount("110101198706150072", "13900000035", "100000");
        StandIns.backend.charge(a, new BigDecimal("520.50")); // money on the bank e-account
        MainActivity main = TradeScreens.pufaTrading(a);
        Intent capital = TradeScreens.menu(main, R.id.tv_trade_pupup_1);
        PufaCapitalActivity page = Robolectric.buildActivity(PufaCapitalActivity.class, capital).setup().get();

        ((ViewPager) page.findViewById(R.id.vp_capital)).setCurrentItem(1); // withdraw
        TextView balance = tab(page, PufaWithdrawFragment.class).getView().findViewById(R.id.withdrawTx);
        idleUntil(() -> balance.getText().toString().contains("520.5"));
        assertEquals("电子账户余额520.5元", balance.getText().toString());

        ((ViewPager) page.findViewById(R.id.vp_capital)).setCurrentItem(2); // change card
        tab(page, PufaChangeCardFragment.class).getView().findViewById(R.id.btn_changecard).performClick();
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(OpenWebAccountActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(OpenWebAccountActivity.EXTRA_URL).contains("spot=card&idno=" + a.idNo));
    }
}
