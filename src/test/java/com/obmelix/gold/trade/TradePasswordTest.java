/*
 * Changes the trade password with oper_flag 1 and then the fund password with oper_flag 2 on an
 * account opened directly in the trade engine, then checks both against the engine: a fresh login
 * with the new trade password's MD5 is accepted, and the account holds the new fund password's
 * MD5. It then opens the Guangxi trading page, taps settings in its menu and logs out. Finally it
 * checks that LoginManager still has a non-guest app user with no trade session, and that
 * MainActivity, given the intent the settings page started, shows PufaLoginFragment as its current
 * pager page.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.activity.TradeChangePwdActivity;
import com.obmelix.gold.activity.TradeSettingActivity;
import com.obmelix.gold.fragment.PufaLoginFragment;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;
import com.obmelix.stubs.gateway.TradeEngine;
import com.obmelix.util.Md5Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Change the trade password, then the fund password; the trade server takes each new one in its place. Logging out
 * of trading ends the trade session only: the app user stays logged in and the trade tab shows the trade login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class TradePasswordTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    private static void change(int operFlag, String old, String now) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeChangePwdActivity.class).putExtra("oper_flag", operFlag);
        TradeChangePwdActivity page = Robolectric.buildActivity(TradeChangePwdActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.change_password_et_old_password)).setText(old);
        ((EditText) page.findViewById(R.id.change_password_et_new_password)).setText(now);
        ((EditText) page.findViewById(R.id.change_password_et_new_password2)).setText(now);
        page.findViewById(R.id.change_password_bt_commit).performClick();
        // idleUntil returns after 15 s even if the page never finishes, so the assertion below is
        // what fails a rejected change.
        idleUntil(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    @Test
    public void passwordsChangeAndLogoutKeepsTheAppUser() throws Exception {
        ActivityController<MainActivity> main = MainScreen.start(43);
        // The account is opened with old470, the password that both changes below give as the old
        // one.
        TradeEngine.Account account = StandIns.gateway.trade().openAccount("8800000047", "old470", "1080000047", "王五", "13900000047");
        TradeScreens.guangxiLogin("j47user", "8800000047", "old470");
        change(1, "old470", "new470");
        change(2, "old470", "fund470");

        // Logs in directly through the engine's handler with the MD5 of new470; RspCode 00000000
        // is the reply this test expects when the engine accepts it.
        String login = "{\"ExchCode\":\"C004\",\"user_id\":\"8800000047\",\"password\":\"" + Md5Utils.md5("new470") + "\"}";
        assertEquals("00000000", StandIns.gateway.trade().handle(49, "", login).getString("RspCode"));
        // Compared in lower case, the form in which the account holds the fund password's MD5.
        assertEquals(Md5Utils.md5("fund470").toLowerCase(), account.fundPassword);

        // logging out of trading from the trading page's settings
        GuangxiTradeActivity trade = Robolectric.buildActivity(GuangxiTradeActivity.class).setup().get();
        // Runs the main looper for 1.5 s so the trading page gets its first answers before its
        // menu is tapped.
        TradeScreens.settle(1500);
        Intent settings = TradeScreens.menu(trade, R.id.tv_trade_pupup_3);
        TradeSettingActivity page = Robolectric.buildActivity(TradeSettingActivity.class, settings).setup().get();
        page.findViewById(R.id.btn_trade_logout).performClick();
        idleUntil(page::isFinishing);

        LoginManager user = LoginManager.getInstance();
        assertTrue(page.isFinishing());
        assertTrue(user.isLoggedIn() && !user.isGuest());
        assertFalse(user.hasTradeSession());
        // Hands MainActivity the intent the settings page started, as the system would deliver it,
        // then runs the looper so the pager can switch.
        main.newIntent(shadowOf(page).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.get().findViewById(R.id.main_vp_pager);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof PufaLoginFragment);
    }
}
