/*
 * Opens the live tab and waits for the room list to show three names. Text typed into the search
 * box then drives the result grid: a whole name or the number 10003 must show just that room. A
 * part of a name hides the grid, and clearing the text brings the room list back. Tapping the
 * click area of the "金市早知道" row must start LiveRoomActivity for room 10001. The shown and find
 * helpers also serve LiveCategoryTest: shown builds every adapter row afresh, and find searches
 * each row depth first.
 */
package com.obmelix.gold.fragment;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.activity.LiveRoomActivity;
import com.obmelix.protocol.jni.HttpMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live tab lists the rooms by group, the search box finds a room by its whole name or number, and a room opens. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Test
    public void roomsListedSearchedAndOpened() throws Exception {
        Fragment live = MainScreen.tab(R.id.main_live);
        View host = live.getView();
        AbsListView rooms = host.findViewById(R.id.home_lv_room);
        idleUntil(() -> shown(rooms, "金市早知道") != null);
        assertNotNull(shown(rooms, "黄金直播"));
        assertNotNull(shown(rooms, "金市早知道"));
        assertNotNull(shown(rooms, "白银策略室"));

        // The editable field is the android.R.id.edit child inside the et_live_list view, not that
        // view itself.
        EditText search = host.findViewById(R.id.et_live_list).findViewById(android.R.id.edit);
        AbsListView found = host.findViewById(R.id.room_grid_gv_grid);
        search.setText("黄金夜盘解读"); // a whole room name
        idleUntil(() -> shown(found, "黄金夜盘解读") != null);
        assertNotNull(shown(found, "黄金夜盘解读"));
        assertNull(shown(found, "金市早知道"));
        search.setText("10003"); // a room number
        idleUntil(() -> shown(found, "白银策略室") != null);
        assertNotNull(shown(found, "白银策略室"));
        assertNull(shown(found, "黄金夜盘解读"));
        search.setText("夜盘"); // part of a name matches nothing: the empty view stands in the grid's place
        // With no match the grid is hidden, so isShown turning false is what the wait looks for.
        idleUntil(() -> !found.isShown());
        assertFalse(found.isShown());
        search.setText("");
        // Emptying the box must bring the grouped room list back into view.
        idleUntil(() -> rooms.isShown());

        View tile = shown(rooms, "金市早知道");
        // The found TextView sits deep inside the row, so the loop climbs to the ancestor that
        // holds the home_live_ll_click area.
        while (tile.findViewById(R.id.home_live_ll_click) == null) {
            tile = (View) tile.getParent();
        }
        tile.findViewById(R.id.home_live_ll_click).performClick();
        Intent started = shadowOf(live.getActivity()).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(10001, ((HttpMessage.Team) started.getSerializableExtra("team")).getRoomid());
    }

    /** The view of the list's rows that shows this text (the rows are built as the list builds them). */
    static View shown(AbsListView list, String text) {
        // The loop stops at once while the adapter is null, so a list not yet filled yields null
        // instead of throwing, which lets idleUntil poll it safely.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convert view makes the adapter build a new row for every index, so rows off
            // screen are searched too.
            View v = find(list.getAdapter().getView(i, null, list), text);
            if (v != null) {
                return v;
            }
        }
        // Null means no row of the current adapter shows the text.
        return null;
    }

    private static View find(View root, String text) {
        // The match uses contains, not equals: searching "夜盘" would find the TextView holding
        // "黄金夜盘解读".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        // The loop condition also ends the search for views that are not groups, since they have
        // no children to visit.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
