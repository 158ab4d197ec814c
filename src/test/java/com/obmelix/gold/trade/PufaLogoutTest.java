/*
 * Puts a logged-in session into the static AppSession fields and opens the logout activity with
 * the login model as its PARAM_CAPITAL extra. It clicks logout, then the positive button of the
 * dialog tagged confirm. It checks that both session fields are cleared and that MainActivity is
 * started with select 2. AppSession is static, so what is set here stays in the JVM unless logout
 * clears it.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.dorvaro.JJCJApplication;
import com.obmelix.AppSession;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.activity.PufalogoutActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Log out of Pufa trading after confirming; the trade login page (main tab 2) comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PufaLogoutTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void confirmedLogoutReturnsToTradeLogin() throws Exception {
        PufaLoginModel model = new PufaLoginModel();
        model.setIdNo("11010519491231002X");
        model.setIdName("张三");
        // Set before the activity is built, so the page starts from a logged-in session; the
        // assertions below check that logout resets both fields.
        AppSession.loggedIn = true;
        AppSession.loginModel = model;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PufalogoutActivity.class).putExtra("PARAM_CAPITAL", model);
        PufalogoutActivity page = Robolectric.buildActivity(PufalogoutActivity.class, intent).setup().get();
        page.findViewById(R.id.btn_trade_logout).performClick();
        // The click only shows the dialog. A DialogFragment's show is committed asynchronously, so
        // the test waits until its tag can be found before pressing the button.
        idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("confirm") != null);
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("confirm")).getDialog()
                .findViewById(R.id.popup_dialog_btn_positive).performClick();

        // The session is cleared by the positive button, so these checks come only after that
        // click.
        assertFalse(AppSession.loggedIn);
        assertNull(AppSession.loginModel);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("select", 0));
    }
}
