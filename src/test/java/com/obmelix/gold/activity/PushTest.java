package com.obmelix.gold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obmelix.gold.StandIns;
import com.obmelix.helper.PushRegistrar;
import com.obmelix.push.XMPushReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** A clicked push message about a live room opens that room. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void pushedRoomOpens() throws Exception {
        MainActivity main = MainScreen.launch(43);
        // The push handler is made when the login (the guest's at start) succeeds.
        assertTrue(MainScreen.idleUntil(10, () -> PushRegistrar.getInstance() != null));
        Backend.Room room = StandIns.backend.rooms.values().iterator().next();
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"msgtype\":1,\"room_name\":\"" + room.name + "\",\"team_icon\":\"\",\"online_num\":"
                + room.online + ",\"roomid\":" + room.id + ",\"team_id\":" + room.id + "}");
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with the message under the SDK's message key, the way a
        // clicked push would reach it.
        new XMPushReceiver().onReceive(app, new Intent().putExtra(PushMessageReceiver.KEY_MESSAGE, message));

        // The application's started intents are drained, including those the launch itself
        // started, and the last LiveRoomActivity intent is kept.
        Intent opened = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (LiveRoomActivity.class.getName().equals(i.getComponent().getClassName())) {
                opened = i;
            }
        }
        assertNotNull(opened);
        assertEquals(room.id, ((com.obmelix.protocol.jni.HttpMessage.Team) opened.getSerializableExtra("team")).getRoomid());
        // MainActivity must still be running after the room is opened.
        assertTrue(!main.isFinishing());
    }
}
