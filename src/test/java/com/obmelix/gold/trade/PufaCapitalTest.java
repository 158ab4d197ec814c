/*
 * Creates a spot account and logs it in to the trading page. It then follows the menu to the
 * capital activity and checks that the card tab displays the account's acctNo. The tab is found by
 * fragment class, not by pager position.
 */
package com.obmelix.gold.trade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.openaccount.activity.PufaCapitalActivity;
import com.obmelix.gold.openaccount.fragment.PufaChangeCardFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/**
 * The capital page (trading menu) shows the account's bank card on its card tab. The e-account balance and
 * the card change are stopped by the first commit's emptied strings (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PufaCapitalTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /**
     * Returns the first fragment of the given class held by the manager. get() throws
     * NoSuchElementException when none matches, which fails the test at once.
     */
    private static Fragment tab(PufaCapitalActivity page, Class<? extends Fragment> type) {
        return page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    @Test
    public void cardShown() throws Exception {
        Backend.SpotAccount a = TradeScreens.pufaAccount("110101198706150072", "13900000035", "100000");
        MainActivity main = TradeScreens.pufaTrading(a);
        Intent capital = TradeScreens.menu(main, R.id.tv_trade_pupup_1);
        PufaCapitalActivity page = Robolectric.buildActivity(PufaCapitalActivity.class, capital).setup().get();

        ((ViewPager) page.findViewById(R.id.vp_capital)).setCurrentItem(2); // change card
        // The tab is looked up only after the pager has moved to index 2, so its fragment and view
        // exist when getView is called.
        TextView card = tab(page, PufaChangeCardFragment.class).getView().findViewById(R.id.cardnoTx);
        // There is no idleUntil before this read, so the card number has to be on the view by the
        // time setup has finished.
        assertEquals(a.acctNo, card.getText().toString());
    }
}
