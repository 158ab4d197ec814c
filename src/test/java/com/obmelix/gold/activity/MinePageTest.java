package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.fragment.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** The Mine tab sends a guest to login, and shows a user's nick, coins and credits, each item opening its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class MinePageTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void guestGoesToLoginUserSeesTotalsAndScreens() throws Exception {
        LoginManager login = LoginManager.getInstance();
        idleUntil(login::isLoggedIn);
        if (!login.isGuest()) {   // an earlier test in this JVM left a user logged in
            login.logout2();
            login.loginAsGuest();
        }
        idleUntil(() -> login.isLoggedIn() && login.isGuest());
        assertTrue(login.isGuest());
        MineFragment mine = (MineFragment) MainScreen.tab(R.id.main_mine);
        MainActivity main = (MainActivity) mine.getActivity();
        View page = mine.getView();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the launch itself started
        }
        assertTrue(page.findViewById(R.id.mine_tv_login).isShown());
        page.findViewById(R.id.mine_mi_coin).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));

        Backend.User u = AccountTests.loggedIn("j57user", "mine57", "小金");
        StandIns.backend.credit(u, true, 88, "充值");   // on top of the 100 coins given at registration
        StandIns.backend.addListenMinutes(u, 30);
        main.findViewById(R.id.main_home).performClick();
        main.findViewById(R.id.main_mine).performClick();   // the page reloads each time it is shown
        TextView coin = page.findViewById(R.id.mine_tv_coin);
        TextView credit = page.findViewById(R.id.mine_tv_credit);
        idleUntil(() -> "188.0 金币".contentEquals(coin.getText()) && "30 积分".contentEquals(credit.getText()));
        TextView nick = page.findViewById(R.id.mine_tv_nick);
        assertEquals("小金", nick.getText().toString());
        assertEquals("188.0 金币", coin.getText().toString());
        assertEquals("30 积分", credit.getText().toString());
        // The last row, a logged-in user's nick, has a height: the page scrolls to it inside the window.
        assertTrue(MainScreen.shownInWindow(nick));
        assertFalse(page.findViewById(R.id.mine_tv_login).isShown());   // 登录 and 注册 sit in the hidden login group
        assertFalse(page.findViewById(R.id.mine_iv_register).isShown());

        int[] items = {R.id.mine_mi_coin, R.id.mine_mi_subscribe, R.id.mine_mi_setting, R.id.mine_ll_detail,
                R.id.mine_mi_phone_service, R.id.mine_mi_school, R.id.mine_mi_announced, R.id.mine_mi_disclosure};
        Class<?>[] screens = {MyAccountActivity.class, MineSubcriberActivity.class, AboutActivity.class, MyDetailActivity.class,
                ServiceListActivity.class, SchoolActivity.class, AnnounceActivity.class, MyRiskDisclosureActivity.class};
        for (int i = 0; i < items.length; i++) {
            page.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), next(main));
        }
    }

    private static String next(MainActivity main) {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertTrue("nothing started", started != null);
        return started.getComponent().getClassName();
    }
}
