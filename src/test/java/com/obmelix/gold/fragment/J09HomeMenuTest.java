package com.obmelix.gold.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.widget.GridView;

import com.obmelix.gold.activity.OpenAccountActivity;
import com.obmelix.gold.activity.TurtorTeamActivity;
import com.obmelix.gold.activity.WebViewActivity;

/** J09: the home menu grid opens its targets (product page, tutor team, open account). */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J09HomeMenuTest {

    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        FragmentActivity home = HomeScreen.open();
        GridView menu = home.findViewById(R.id.expandedMenu);
        HomeScreen.idleUntil(() -> menu.getChildCount() == 8);
        assertEquals(WebViewActivity.class.getName(), click(home, menu, 0).getComponent().getClassName());
        assertEquals(TurtorTeamActivity.class.getName(), click(home, menu, 5).getComponent().getClassName());
        assertEquals(OpenAccountActivity.class.getName(), click(home, menu, 6).getComponent().getClassName());
    }

    private static Intent click(FragmentActivity home, GridView menu, int position) throws Exception {
        menu.performItemClick(menu.getChildAt(position), position, position);
        Intent[] started = new Intent[1];
        HomeScreen.idleUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return started[0];
    }
}
