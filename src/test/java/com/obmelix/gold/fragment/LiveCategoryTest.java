/*
 * Opens the live tab and waits until a room-list row shows "黄金直播". The test then climbs from that
 * text to the view holding the group title and taps it. The LiveCategoryActivity it starts is
 * built from the intent, and its grid must show "黄金夜盘解读" and "金市早知道" but not "白银策略室". Tapping the
 * item whose team has room id 10002 must start LiveRoomActivity with that team. shown comes from
 * LiveListTest and idleUntil from AccountTests.
 */
package com.obmelix.gold.fragment;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static com.obmelix.gold.fragment.LiveListTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.activity.LiveCategoryActivity;
import com.obmelix.gold.activity.LiveRoomActivity;
import com.obmelix.protocol.jni.HttpMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A group's title opens its category page, which lists only that group's rooms; a room opens from it. */
@RunWith(RobolectricTestRunner.class)
public class LiveCategoryTest {

    @Test
    public void categoryOpensAndRoomFromIt() throws Exception {
        Fragment live = MainScreen.tab(R.id.main_live);
        View host = live.getView();
        AbsListView rooms = host.findViewById(R.id.home_lv_room);
        idleUntil(() -> shown(rooms, "黄金直播") != null);
        View title = shown(rooms, "黄金直播");
        // shown returns the TextView with the text, so the loop climbs its parents until one
        // contains the group-title container that takes the click.
        while (title.findViewById(R.id.home_room_group_ll_title) == null) {
            title = (View) title.getParent();
        }
        title.findViewById(R.id.home_room_group_ll_title).performClick();
        Intent category = shadowOf(live.getActivity()).getNextStartedActivity();
        assertEquals(LiveCategoryActivity.class.getName(), category.getComponent().getClassName());

        LiveCategoryActivity page = Robolectric.buildActivity(LiveCategoryActivity.class, category).setup().get();
        AbsListView grid = page.findViewById(R.id.room_grid_gv_grid);
        idleUntil(() -> shown(grid, "黄金夜盘解读") != null);
        assertNotNull(shown(grid, "金市早知道"));
        assertNull(shown(grid, "白银策略室"));
        // pos ends at the index of the item whose team has room 10002; if several match, the last
        // one wins.
        int pos = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((HttpMessage.Team) grid.getAdapter().getItem(i)).getRoomid() == 10002) {
                pos = i;
            }
        }
        // getView with a null convert view builds a fresh row to pass as the clicked view, so the
        // click does not depend on the grid having laid out its children.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        Intent room = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(10002, ((HttpMessage.Team) room.getSerializableExtra("team")).getRoomid());
    }
}
