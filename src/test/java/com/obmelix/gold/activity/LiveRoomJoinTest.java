package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorvaro.LoginManager;
import com.dorvaro.MediaManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.helper.ApiUrls;
import com.obmelix.helper.JoinRoomHelper;
import com.obmelix.protocol.jni.HttpMessage;
import com.tencent.rtmp.TXLivePlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * A room opened through JoinRoomHelper.startLiveRoom is joined on the gateway, says so in its
 * chat; a room with a password is joined once the password is typed, and its stream is played.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJoinTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void openedRoomIsJoinedAndPasswordRoomAsksForIt() throws Exception {
        LoginManager login = LoginManager.getInstance();
        idleUntil(() -> login.isLoggedIn() && login.getToken() != null);
        LiveTests.enter(10001, "金市早知道");
        assertTrue(JoinRoomHelper.getInstance().isInRoom());
        assertEquals(10001, JoinRoomHelper.getInstance().getCurrentRoomId());

        HttpMessage.Team locked = new HttpMessage.Team();
        locked.roomId = 10003;
        locked.teamName = "白银策略室";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JoinRoomHelper.getInstance().startLiveRoom(from, locked);
        Intent started = shadowOf(from).getNextStartedActivity();
        Robolectric.buildActivity(LiveRoomActivity.class, started).setup();
        idleUntil(() -> passwordPopup() != null);
        EditText password = passwordPopup().findViewById(R.id.room_password_editor);
        assertNotNull(password);
        password.setText("8888");
        passwordPopup().findViewById(R.id.room_password_ok).performClick();
        idleUntil(() -> JoinRoomHelper.getInstance().getCurrentRoomId() == 10003);
        assertEquals(10003, JoinRoomHelper.getInstance().getCurrentRoomId());
        // The teacher on the mic lets playback run, also once the room's lists come again after
        // the join: the player was handed the room's stream, audio only on mobile data (the
        // Wi-Fi warning turns video off).
        idleUntil(() -> MediaManager.getInstance().isPlaying());
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(MediaManager.getInstance().isPlaying());
        assertEquals(ApiUrls.getRtmpUrl() + 10003 + "?only-audio=1",
                playedUrl(MediaManager.getInstance().getPlayer()));
    }

    /** The url the player stand-in was last asked to play. */
    private static String playedUrl(TXLivePlayer player) throws Exception {
        Field url = TXLivePlayer.class.getDeclaredField("playUrl");
        url.setAccessible(true);
        return (String) url.get(player);
    }

    private static android.view.View passwordPopup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w != null && w.isShowing() && w.getContentView().findViewById(R.id.room_password_ok) != null
                ? w.getContentView() : null;
    }
}
