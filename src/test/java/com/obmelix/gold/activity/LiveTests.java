/*
 * Helpers shared by the live-room tests. open builds a bare Activity and passes it to
 * JoinRoomHelper.startLiveRoom, then builds LiveRoomActivity from the intent that was started. It
 * waits until the helper reports that room and the chat shows the join notice; enter returns the
 * activity and open returns its controller. The chat helpers read RoomChatMsg items straight from
 * a list's adapter. withText and ofType search view trees depth first, and touch sends a real tap
 * through the root view.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.protocol.jni.HttpMessage;
import com.obmelix.protocol.jni.VideoroomMessage.RoomChatMsg;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the live-room job tests share: a room opened as the app opens it and joined, and finding views by text. */
final class LiveTests {

    /**
     * Static helpers only; never instantiated.
     */
    private LiveTests() {
    }

    /** Opens the room through JoinRoomHelper.startLiveRoom and waits until the gateway has joined it. */
    static LiveRoomActivity enter(int roomId, String name) throws Exception {
        return open(roomId, name).get();
    }

    /** As enter, with the room's controller, to end the room as the system does. */
    static ActivityController<LiveRoomActivity> open(int roomId, String name) throws Exception {
        HttpMessage.Team team = new HttpMessage.Team();
        team.roomId = roomId;
        team.teamName = name;
        // startLiveRoom starts the room from a caller activity, so a bare one is built to capture
        // the intent exactly as the app sends it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JoinRoomHelper.getInstance().startLiveRoom(from, team);
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class, started).setup();
        LiveRoomActivity room = controller.get();
        ListView chat = room.findViewById(R.id.lv_live_chat);
        // The room id changes on join, and the notice shows the room has put the join in its chat;
        // both must hold before the room is used.
        idleUntil(() -> JoinRoomHelper.getInstance().getCurrentRoomId() == roomId && chatMessage(chat, "加入房间成功") != null);
        // If the wait ended without this room current, the test fails here and reports which id
        // was current instead.
        if (JoinRoomHelper.getInstance().getCurrentRoomId() != roomId) {
            throw new AssertionError("room " + roomId + " not joined: " + JoinRoomHelper.getInstance().getCurrentRoomId());
        }
        return controller;
    }

    static String contents(ListView chat) {
        StringBuilder b = new StringBuilder();
        // A null list or adapter gives an empty string rather than an exception.
        for (int i = 0; chat != null && chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            RoomChatMsg m = (RoomChatMsg) chat.getAdapter().getItem(i);
            // Each row reads alias>toid:content followed by " | ".
            b.append(m.getSrcalias()).append('>').append(m.getToid()).append(':').append(m.getContent()).append(" | ");
        }
        return b.toString();
    }

    static RoomChatMsg chatMessage(ListView chat, String text) {
        for (int i = 0; chat != null && chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            RoomChatMsg m = (RoomChatMsg) chat.getAdapter().getItem(i);
            // A substring match; the first match in adapter order wins, rows with null content are
            // skipped, and no match returns null.
            if (m.getContent() != null && m.getContent().contains(text)) {
                return m;
            }
        }
        return null;
    }

    static int chatPosition(ListView chat, RoomChatMsg m) {
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            // Compared by identity, so only the very object from the adapter is found; -1 if
            // absent. Unlike chatMessage, this needs a non-null adapter.
            if (chat.getAdapter().getItem(i) == m) {
                return i;
            }
        }
        return -1;
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        // The whole text must match; the root is checked before its children, depth first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static <T extends View> T ofType(View root, Class<T> type) {
        // The root itself counts; otherwise the first match in a depth-first walk is returned, or
        // null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = ofType(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A finger down and up at the view's centre, sent through its window as a user's tap is. */
    static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre in window coordinates: a view at (100, 200) sized 80×40 gives (140, 220).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sent to the root view so hit testing picks the view as it would for a real finger; the
        // up follows 50 ms later in event time, at the same point.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 500 ms of looper time lets the handlers and popups posted by the tap run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
