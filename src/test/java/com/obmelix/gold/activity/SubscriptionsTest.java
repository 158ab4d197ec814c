/*
 * Seeds the StandIns backend with two followed rooms and one visit for a logged-in user, then
 * opens MineSubcriberActivity. The test reads its two pages' GridViews through count() and name().
 * It unfollows the first room and deletes the history entry, confirming each through
 * MineTests.confirm, then waits until the backend user's follows and footprints change and the
 * open grid shrinks.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** My subscriptions and my viewing history list the user's rooms; unfollow and delete reach the server, and the open grid drops an unfollowed room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class SubscriptionsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void listUnfollowAndDeleteFootprint() throws Exception {
        Backend.User u = AccountTests.loggedIn("j61user", "sub61", "订阅者");
        // Backend state is set before the screen is built, so the first load sees rooms 10001 and
        // 10003 followed and 10002 visited.
        StandIns.backend.follow(u, 10001, true);
        StandIns.backend.follow(u, 10003, true);
        StandIns.backend.visit(u, 10002);
        MineSubcriberActivity screen = Robolectric.buildActivity(MineSubcriberActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Page 0 lists the two followed rooms.
        idleUntil(() -> count(root, 0) == 2);
        assertEquals("金市早知道", name(root, 0, 0));
        assertEquals("白银策略室", name(root, 0, 1));

        // The first GridView in the tree is the subscriptions page.
        GridView follows = MineTests.views(root, GridView.class).get(0);
        // A fresh item view is built for position 0, the first followed room, and its select
        // button is clicked.
        follows.getAdapter().getView(0, null, follows).findViewById(R.id.home_live_tv_select).performClick();
        MineTests.confirm(screen.getSupportFragmentManager());
        idleUntil(() -> !u.follows.contains(10001));
        // Only 10003 remains, so the list prints as "[10003]".
        assertEquals("[10003]", u.follows.toString());
        idleUntil(() -> count(root, 0) == 1);
        assertEquals("白银策略室", name(root, 0, 0)); // the open grid drops the unfollowed room

        ((ViewPager) screen.findViewById(R.id.vp_subscribe_detail)).setCurrentItem(1);
        // Page 1 is the viewing history, holding the single visited room.
        idleUntil(() -> count(root, 1) == 1);
        assertEquals("黄金夜盘解读", name(root, 1, 0));
        // The second GridView is the history page, found once the pager has created it.
        GridView history = MineTests.views(root, GridView.class).get(1);
        history.getAdapter().getView(0, null, history).findViewById(R.id.home_live_tv_select).performClick();
        MineTests.confirm(screen.getSupportFragmentManager());
        // The delete empties the backend's footprint list for this user.
        idleUntil(() -> u.footprints.isEmpty());
        assertTrue(u.footprints.isEmpty());
    }

    /**
     * Returns 0 while the page's grid does not exist yet or has no adapter, so idleUntil can poll
     * before loading finishes without throwing.
     */
    private static int count(View root, int page) {
        List<GridView> grids = MineTests.views(root, GridView.class);
        ListAdapter adapter = grids.size() > page ? grids.get(page).getAdapter() : null;
        return adapter == null ? 0 : adapter.getCount();
    }

    private static String name(View root, int page, int position) {
        // Throws if the page's grid is missing, so it is only called after count() has seen items
        // on that page.
        GridView grid = MineTests.views(root, GridView.class).get(page);
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.home_live_tv_name)).getText().toString();
    }
}
