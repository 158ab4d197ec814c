/*
 * Logs a user in, loads the room list until room 10000 is known, and enters room 10001 through
 * LiveTests. It then clicks the room's service button and checks that the started intent's team is
 * room 10000. Finally it builds a LiveRoomActivity from that intent and waits until JoinRoomHelper
 * reports room 10000 and the chat list shows the join message.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.helper.RoomDataHelper;
import com.obmelix.protocol.jni.HttpMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service button of a room opens the customer-service room, which is then joined. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRoomTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void serviceButtonEntersServiceRoom() throws Exception {
        AccountTests.loggedIn("asker20", "123456", "咨询者");
        RoomDataHelper.getInstance().refresh();
        // Room 10000 is the room the service button must open, so the test waits until the room
        // list has it.
        idleUntil(() -> RoomDataHelper.getInstance().get10000Room() != null);
        LiveRoomActivity room = LiveTests.enter(10001, "金市早知道");

        room.findViewById(R.id.btn_live_chat_service).performClick();
        Intent started = shadowOf(room).getNextStartedActivity();
        assertNotNull(started);
        // The team travels as a serializable extra; its room id picks the service room.
        assertEquals(10000, ((HttpMessage.Team) started.getSerializableExtra("team")).getRoomid());
        LiveRoomActivity service = Robolectric.buildActivity(LiveRoomActivity.class, started).setup().get();
        ListView chat = service.findViewById(R.id.lv_live_chat);
        // Both conditions are needed, since the current room id and the chat message may update at
        // different times.
        idleUntil(() -> JoinRoomHelper.getInstance().getCurrentRoomId() == 10000 && LiveTests.chatMessage(chat, "加入房间成功") != null);
        assertEquals(10000, JoinRoomHelper.getInstance().getCurrentRoomId());
        assertNotNull(LiveTests.chatMessage(chat, "加入房间成功"));
    }
}
