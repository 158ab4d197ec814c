package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.fragment.HomeAudioFragment;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.protocol.jni.HttpMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J23: after leaving a joined room the audio bar shows it, reopens it, and closing the bar leaves the room. */
@RunWith(RobolectricTestRunner.class)
public class J23MiniAudioBarTest {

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
        assertTrue(JoinRoomHelper.getInstance().isInRoom());

        ActivityController<FragmentActivity> main = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeAudioFragment bar = new HomeAudioFragment();
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar).commitNow();
        bar.refreshTeamInfo();
        TextView title = main.get().findViewById(R.id.audio_text_title);
        assertEquals("金市早知道 10001", title.getText().toString());
        assertEquals(View.VISIBLE, bar.getContentView().getVisibility());

        main.get().findViewById(R.id.quick_audio_ll).performClick();
        Intent reopened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(10001, ((HttpMessage.Team) reopened.getSerializableExtra("team")).getRoomid());

        bar.refreshTeamInfo();
        main.get().findViewById(R.id.audio_close_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> !JoinRoomHelper.getInstance().isInRoom());
        assertFalse(JoinRoomHelper.getInstance().isInRoom());
        assertEquals(View.GONE, bar.getContentView().getVisibility());
    }
}
