/*
 * Enters live room 10001 as a logged-in listener through LiveTests.enter and presses back, which
 * leaves JoinRoomHelper still in the room, then launches MainActivity and drives its
 * HomeAudioFragment bar. After each hide or mini-icon click, a second of looper time lets the
 * animations run; the full bar and mini icon then swap visibility, and the icon's
 * AnimationDrawable starts or stops. Tapping the bar starts LiveRoomActivity with the room as its
 * serialized team extra. The close button ends membership in the room and hides the bar.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.fragment.HomeAudioFragment;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.protocol.jni.HttpMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** After leaving a joined room the audio bar shows it, hides to its mini icon and comes back, reopens the room, and closing the bar leaves the room. */
@RunWith(RobolectricTestRunner.class)
public class MiniAudioBarTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void barReopensAndClosesRoom() throws Exception {
        AccountTests.loggedIn("listener23", "123456", "听众");
        LiveRoomActivity room = LiveTests.enter(10001, "金市早知道");
        room.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back leaves the activity but not the room; the bar only has something to show while
        // isInRoom holds.
        assertTrue(JoinRoomHelper.getInstance().isInRoom());

        MainActivity main = MainScreen.launch(43);   // its onResume refreshes the bar
        HomeAudioFragment bar = (HomeAudioFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_quick_video);
        TextView title = main.findViewById(R.id.audio_text_title);
        // The title joins the room name and its id with a space.
        assertEquals("金市早知道 10001", title.getText().toString());
        assertEquals(View.VISIBLE, bar.getContentView().getVisibility());

        View full = main.findViewById(R.id.quick_audio_ll);
        View mini = main.findViewById(R.id.audio_rl);
        AnimationDrawable miniIcon = (AnimationDrawable) ((ImageView) main.findViewById(R.id.audio_iv_mini)).getDrawable();
        assertEquals(View.GONE, mini.getVisibility());
        main.findViewById(R.id.audio_hide_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, full.getVisibility());
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertTrue(miniIcon.isRunning());
        main.findViewById(R.id.audio_iv_mini).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(View.GONE, mini.getVisibility());
        assertFalse(miniIcon.isRunning());
        // Coming back, the full bar must be slid fully back to its place, not left partway
        // off-screen.
        assertEquals(0f, full.getTranslationX(), 0f);

        main.findViewById(R.id.quick_audio_ll).performClick();
        Intent reopened = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(10001, ((HttpMessage.Team) reopened.getSerializableExtra("team")).getRoomid());

        // Called by hand in place of the onResume that returning from the reopened room would run.
        bar.refreshTeamInfo();   // as MainActivity.onResume does on coming back
        main.findViewById(R.id.audio_close_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Leaving the room completes asynchronously, so the looper time above is followed by
        // polling isInRoom.
        idleUntil(() -> !JoinRoomHelper.getInstance().isInRoom());
        assertFalse(JoinRoomHelper.getInstance().isInRoom());
        assertEquals(View.GONE, bar.getContentView().getVisibility());
    }
}
