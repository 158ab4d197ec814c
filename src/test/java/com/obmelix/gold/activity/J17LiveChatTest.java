package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static com.obmelix.gold.activity.LiveTests.chatMessage;
import static com.obmelix.gold.activity.LiveTests.chatPosition;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.protocol.jni.VideoroomMessage.RoomChatMsg;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** J17: the teacher's message shows in the room chat; tapping his name and sending replies to him. */
@RunWith(RobolectricTestRunner.class)
public class J17LiveChatTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void othersMessageAppearsAndReplyGoesToThem() throws Exception {
        Backend.User me = AccountTests.loggedIn("chatter17", "123456", "小张");
        LiveRoomActivity room = LiveTests.enter(10001, "金市早知道");
        ListView chat = room.findViewById(R.id.lv_live_chat);

        StandIns.gateway.teacherSays(10001, 0, "早盘看多[微笑]");
        idleUntil(() -> chatMessage(chat, "早盘看多") != null);
        RoomChatMsg teacher = chatMessage(chat, "早盘看多");
        assertNotNull(LiveTests.contents(chat), teacher);
        assertEquals("李明", teacher.getSrcalias());

        View row = chat.getAdapter().getView(chatPosition(chat, teacher), null, chat);
        row.findViewById(R.id.textroom_chat_tv_from).performClick();
        EditText input = room.findViewById(R.id.chat_et_message);
        assertEquals("回复 李明： ", input.getText().toString());
        input.append("老师好");
        room.findViewById(R.id.chat_bt_send).performClick();

        idleUntil(() -> chatMessage(chat, "老师好") != null);
        RoomChatMsg reply = chatMessage(chat, "老师好");
        assertNotNull(LiveTests.contents(chat), reply);
        assertEquals("老师好", reply.getContent());
        assertEquals(me.id, reply.getSrcid());
        assertEquals(teacher.getSrcid(), reply.getToid());
    }
}
