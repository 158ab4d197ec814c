/*
 * Logs in through AccountTests, enters room 10001 with LiveTests.enter, and drives the chat
 * against StandIns.gateway. A teacher message pushed by the gateway is found in the chat list.
 * Tapping his name starts a reply, an emoji is added from the face panel, and the reply is checked
 * both as sent content and as shown text with one image span. The second part opens the addressee
 * popup. It watches a second user, joined on a raw socket, appear there and raise the team's
 * online count, then disappear when the socket closes. Last, it picks the teacher from the popup
 * and sends once the send interval has passed.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static com.obmelix.gold.activity.LiveTests.chatMessage;
import static com.obmelix.gold.activity.LiveTests.chatPosition;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.protocol.jni.VideoroomMessage.RoomChatMsg;
import com.obmelix.view.DrawableImageSpan;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.Backend;

/** The teacher's message shows in the room chat; tapping his name and sending replies to him, with an emoji; a user who comes in after me shows in the 所有人 list and the online count until he leaves; choosing the teacher there addresses the next message to him. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void othersMessageAppearsAndReplyGoesToThem() throws Exception {
        Backend.User me = AccountTests.loggedIn("chatter17", "123456", "小张");
        LiveRoomActivity room = LiveTests.enter(10001, "金市早知道");
        ListView chat = room.findViewById(R.id.lv_live_chat);

        // Target 0, so the message is not addressed to me.
        StandIns.gateway.teacherSays(10001, 0, "早盘看多[微笑]");
        idleUntil(() -> chatMessage(chat, "早盘看多") != null);
        RoomChatMsg teacher = chatMessage(chat, "早盘看多");
        // The whole chat is the failure message, so a missed lookup shows every row.
        assertNotNull(LiveTests.contents(chat), teacher);
        assertEquals("李明", teacher.getSrcalias());

        // getView builds a fresh row for the message's position; its name field is what starts the
        // reply.
        View row = chat.getAdapter().getView(chatPosition(chat, teacher), null, chat);
        row.findViewById(R.id.textroom_chat_tv_from).performClick();
        EditText input = room.findViewById(R.id.chat_et_message);
        // The prefix ends with a space, so appended text follows it.
        assertEquals("回复 李明： ", input.getText().toString());
        input.append("老师好");
        ViewPager faces = room.findViewById(R.id.chat_vp_face_pager);
        assertFalse(faces.isShown()); // the emoji panel stays closed until the face button opens it
        room.findViewById(R.id.chat_iv_face).performClick();
        // The panel opens after a delay; 300 ms of looper time lets it show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(faces.isShown());
        GridView emojis = LiveTests.ofType(faces, GridView.class);
        // If no grid is attached yet, the adapter creates page 0 so its first emoji can be
        // clicked.
        if (emojis == null) {
            emojis = (GridView) faces.getAdapter().instantiateItem(faces, 0);
        }
        emojis.performItemClick(null, 0, 0);
        room.findViewById(R.id.chat_bt_send).performClick();

        idleUntil(() -> chatMessage(chat, "老师好") != null);
        RoomChatMsg reply = chatMessage(chat, "老师好");
        assertNotNull(LiveTests.contents(chat), reply);
        // The emoji goes out as the token "[$1$]" after the text, while the row renders it as a
        // single DrawableImageSpan.
        assertEquals("老师好[$1$]", reply.getContent());
        TextView shown = chat.getAdapter().getView(chatPosition(chat, reply), null, chat).findViewById(R.id.textroom_chat_tv_content);
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), DrawableImageSpan.class).length);
        assertEquals(me.id, reply.getSrcid());
        // The reply is addressed to the teacher's source id.
        assertEquals(teacher.getSrcid(), reply.getToid());

        // Sending clears the input.
        assertEquals("", input.getText().toString());
        ((ViewPager) room.findViewById(R.id.live_room_vp_pager)).setCurrentItem(0); // the reply moved the room to its second tab, where the input hides
        LiveTests.touch(room.findViewById(R.id.chat_all_to));
        // The click on the addressee bar opens the application's latest popup; its list is kept
        // and re-searched as users come and go.
        ListView users = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_lv_list);
        HttpMessage.Team team = (HttpMessage.Team) room.getIntent().getSerializableExtra("team");
        // Baseline count, read before the visitor joins; it should be one higher while his socket
        // is open and back to this value after.
        int online = team.getOnlineusercount();
        StandIns.backend.register("visitor17", "123456", "小王");
        // try-with-resources closes the socket at the end of the block, which is the visitor
        // leaving.
        try (Socket visitor = joinAsOther("visitor17", "123456", 10001)) {
            idleUntil(() -> LiveTests.withText(users, "小王") != null);
            assertNotNull(LiveTests.withText(users, "小王"));
            assertEquals(online + 1, team.getOnlineusercount());
        }
        idleUntil(() -> LiveTests.withText(users, "小王") == null);
        assertNull(LiveTests.withText(users, "小王"));
        assertEquals(online, team.getOnlineusercount());
        // Choosing the teacher in the popup puts the reply prefix back.
        LiveTests.touch(LiveTests.withText(users, "李明"));
        assertEquals("回复 李明： ", input.getText().toString());
        long nextSend = System.currentTimeMillis() + 3100; // one send per 3 s
        // Waits on real time, polling through idleUntil, until 3.1 s have passed since the
        // previous send.
        idleUntil(() -> System.currentTimeMillis() > nextSend);
        input.setText("大家好，今天金价怎么看？"); // the prefix written over: the whole text goes out
        room.findViewById(R.id.chat_bt_send).performClick();
        idleUntil(() -> chatMessage(chat, "今天金价怎么看") != null);
        assertEquals("大家好，今天金价怎么看？", chatMessage(chat, "今天金价怎么看").getContent());
    }

    /** Another user logs on and joins the room through the gateway on a socket of its own; closing the socket leaves the room. */
    private static Socket joinAsOther(String account, String password, int roomId) throws Exception {
        // address is "host:port"; the split gives the host first and the port second.
        String[] host = StandIns.gateway.address().split(":");
        Socket s = new Socket(host[0], Integer.parseInt(host[1]));
        Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
        // Two newline-ended JSON lines: login, then joinRoom with a bare numeric id. The account
        // and password are inserted unescaped, so they must contain no quote characters.
        out.write("{\"cmd\":\"login\",\"user\":\"" + account + "\",\"pwd\":\"" + password + "\"}\n"
                + "{\"ch\":\"room\",\"cmd\":\"joinRoom\",\"roomid\":" + roomId + "}\n");
        out.flush();
        // Returned open; the caller owns the socket and closes it to leave the room.
        return s;
    }
}
