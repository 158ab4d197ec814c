/*
 * Logs in, enters room 10001, and has the gateway send one message with target 0 and one addressed
 * to me.id. The chat list must hold both, the mine list only the addressed one, and the pager must
 * stay on index 1. The test then moves to index 2 and waits for the course list to load three
 * rows; the first row must contain the text "金市早知道 早盘".
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** A message to me goes to the "my" tab as well as the live chat; the syllabus tab lists the room's courses. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTabsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void chatMineAndSyllabusTabs() throws Exception {
        Backend.User me = AccountTests.loggedIn("reader21", "123456", "学员");
        LiveRoomActivity room = LiveTests.enter(10001, "金市早知道");
        ListView chat = room.findViewById(R.id.lv_live_chat);
        ListView mine = room.findViewById(R.id.lv_mine_chat);

        StandIns.gateway.teacherSays(10001, 0, "大家早上好");
        StandIns.gateway.teacherSays(10001, me.id, "你的问题收到了");
        // Waits on the addressed message in the mine list; the asserts that follow then read both
        // lists directly.
        idleUntil(() -> LiveTests.chatMessage(mine, "你的问题收到了") != null);
        assertNotNull(LiveTests.chatMessage(chat, "大家早上好"));
        assertNotNull(LiveTests.chatMessage(chat, "你的问题收到了"));
        assertNotNull(LiveTests.chatMessage(mine, "你的问题收到了"));
        assertNull(LiveTests.chatMessage(mine, "大家早上好"));
        ViewPager pager = room.findViewById(R.id.live_room_vp_pager);
        // Index 1 is the room's second tab.
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        ListView courses = room.findViewById(R.id.lv_live_course);
        // Courses load only after the switch, so the wait needs the adapter to exist and hold
        // three rows.
        idleUntil(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 3);
        assertEquals(3, courses.getAdapter().getCount());
        // getView builds row 0, and withText searches it for an exact match.
        assertNotNull(LiveTests.withText(courses.getAdapter().getView(0, null, courses), "金市早知道 早盘"));
    }
}
