/*
 * Logs in, enters room 10002, opens the room's floating menu, and checks that the follow button
 * lies wholly inside the window before tapping it. Following is confirmed in three places:
 * JoinRoomHelper's collected state, the backend user's follows set, and the resource behind the
 * button's top layer. A second tap brings up a dialog tagged "confirm", and its OK button
 * unfollows; the same three places are then checked for the reverse.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;

import android.support.v4.app.DialogFragment;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.helper.JoinRoomHelper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The follow button, whole in the window once the room's menu is open, follows the room and shows it followed; pressing it again and confirming unfollows it. */
@RunWith(RobolectricTestRunner.class)
public class LiveFollowTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void followThenUnfollow() throws Exception {
        Backend.User me = AccountTests.loggedIn("follower19", "123456", "关注者");
        LiveRoomActivity room = LiveTests.enter(10002, "黄金夜盘解读");

        ((FloatingActionsMenu) room.findViewById(R.id.fab_live_chat)).expand();
        // The menu expands with an animation; one second of looper time lets it settle before the
        // button is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View follow = room.findViewById(R.id.btn_live_chat_follow);
        Rect shown = new Rect();
        // A visible rectangle as tall as the view means no part of the button is clipped.
        assertTrue(MainScreen.shownInWindow(follow) && follow.getGlobalVisibleRect(shown) && shown.height() == follow.getHeight());
        follow.performClick();
        idleUntil(() -> JoinRoomHelper.getInstance().isRoomCollected(10002));
        assertTrue(JoinRoomHelper.getInstance().isRoomCollected(10002));
        assertTrue(me.follows.contains(10002));
        assertEquals(R.drawable.live_room_follow_s, icon(room));

        room.findViewById(R.id.btn_live_chat_follow).performClick();
        // The second tap does not unfollow at once; it shows a DialogFragment, looked up by its
        // tag.
        idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("confirm") != null);
        DialogFragment confirm = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("confirm");
        // The OK button is found by its exact text in the dialog's decor view.
        View ok = LiveTests.withText(confirm.getDialog().getWindow().getDecorView(), "确定");
        ok.performClick();
        idleUntil(() -> !JoinRoomHelper.getInstance().isRoomCollected(10002));
        assertFalse(JoinRoomHelper.getInstance().isRoomCollected(10002));
        assertFalse(me.follows.contains(10002));
        assertEquals(R.drawable.selector_follow, icon(room));
    }

    private static int icon(LiveRoomActivity room) {
        // Idles first so any pending background change is applied before the drawable is read.
        shadowOf(Looper.getMainLooper()).idle();
        LayerDrawable layers = (LayerDrawable) room.findViewById(R.id.btn_live_chat_follow).getBackground();
        return shadowOf(layers.getDrawable(layers.getNumberOfLayers() - 1)).getCreatedFromResId(); // the icon is the button's top layer
    }
}
