/*
 * Logs a newly registered user in, then taps positions of the home menu grid and checks where each
 * leads. Positions 0, 5, 6 and 7 must start the screen paired with them in the screens array.
 * Positions 2, 3 and 1 must only turn MainActivity's pager. Before every tap, tap returns to the
 * home tab and waits for the grid's eight children, so each tap starts from the same screen
 * whatever the previous one opened.
 */
package com.obmelix.gold.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.LiveRoomActivity;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.activity.OpenAccountActivity;
import com.obmelix.gold.activity.TurtorTeamActivity;
import com.obmelix.gold.activity.WebViewActivity;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.util.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home menu grid opens its targets: product page, tutor team, open account, service room, and the trade, market and live tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class HomeMenuTest {

    @Test
    public void menuItemsOpenTheirTargets() throws Exception {
        HomeFragment home = HomeScreen.open();
        StandIns.backend.register("13900000009", "abc123", "菜单用户");
        LoginManager login = LoginManager.getInstance();
        // The password is sent as its MD5 digest, and the wait below holds the taps back until the
        // login is a real, non-guest one.
        login.loginByUsername("13900000009", Md5Utils.md5("abc123"));
        MainScreen.idleUntil(15, () -> login.isLoggedIn() && !login.isGuest());

        // items[i] pairs with screens[i]: position 0 must open WebViewActivity, 5
        // TurtorTeamActivity, 6 OpenAccountActivity and 7 LiveRoomActivity, so both arrays must
        // keep the same length and order.
        int[] items = {0, 5, 6, 7};
        Class<?>[] screens = {WebViewActivity.class, TurtorTeamActivity.class, OpenAccountActivity.class, LiveRoomActivity.class};
        Intent started = null;
        for (int i = 0; i < items.length; i++) {
            tap(home, items[i]);
            // peek leaves the intent queued so the next line reads that same one; the wait covers
            // a screen that is started later by work posted on the looper.
            MainScreen.idleUntil(15, () -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
            started = shadowOf(home.getActivity()).getNextStartedActivity();
            assertNotNull("item " + items[i], started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // Only the last intent, from position 7, is checked for its team extra, which must carry
        // room 10000.
        assertEquals(10000, ((HttpMessage.Team) started.getSerializableExtra("team")).getRoomid());

        ViewPager pager = home.getActivity().findViewById(R.id.main_vp_pager);
        int[] tabItems = {2, 3, 1};
        int[] pages = {3, 1, 6};   // market, live, trading
        // The pager is read right after tap, whose looper idle has already run any tab change the
        // click posted.
        for (int i = 0; i < tabItems.length; i++) {
            tap(home, tabItems[i]);
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    /** Goes back to the home tab and taps the menu item. */
    private static void tap(HomeFragment home, int position) throws Exception {
        home.getActivity().findViewById(R.id.main_home).performClick();
        GridView menu = home.getView().findViewById(R.id.expandedMenu);
        MainScreen.idleUntil(15, () -> menu.getChildCount() == 8);
        // The item's own position is passed as both the position and the id of the click.
        menu.performItemClick(menu.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
