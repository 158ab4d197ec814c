/*
 * Calls TradeScreens.pufaLogin for accounts in different states and checks where the returned
 * intent leads. An account without a deposit goes to the deposit activity; one with a deposit goes
 * to MainActivity. The last argument chooses whether the code given is correct. With a wrong code
 * the helper returns null and a toast is shown.
 */
package com.obmelix.gold.trade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.openaccount.PufaChongZhiActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Log in to Pufa trading on the trade tab with id card, phone and SMS code; the account's status picks the next page; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PufaLoginTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void statusLeadsToDepositOrTrading() throws Exception {
        TradeScreens.pufaAccount("11010519491231002X", "13900000029", null);
        Intent next = TradeScreens.pufaLogin("11010519491231002X", "13900000029", true);
        assertEquals(PufaChongZhiActivity.class.getName(), next.getComponent().getClassName());

        // A deposit of 10000 moves this account past the deposit step, so the same kind of login
        // now lands on the main activity.
        TradeScreens.pufaAccount("110101199003074477", "13900000129", "10000");
        next = TradeScreens.pufaLogin("110101199003074477", "13900000129", true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("select", 0)); // the trading page
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        // false asks pufaLogin to send a wrong code; a null result means no next page was
        // produced.
        Intent next = TradeScreens.pufaLogin("11010519491231002X", "13900000229", false);
        assertEquals(null, next);
        // The expected text comes from the app's own string resource, so the check follows
        // whatever the resources resolve to.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_error_code_wrong), ShadowToast.getTextOfLatestToast());
    }
}
