package com.dorvaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.market.netSocket.service.SocketService;
import com.obmelix.helper.SettingsStore;

import java.lang.reflect.Field;
import java.time.Duration;

import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application from the manifest starts, and its auto-login ends in a guest login; the launcher shows the
 * splash, starts the quote service, loads the service hotline and leaves the splash after 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Runs before the application (and so ApiUrls) is loaded. */
    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.start();
    }

    @Test
    public void autoLoginEndsInGuestLoginAnsweredByGateway() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JJCJApplication);
        LoginManager login = LoginManager.getInstance();
        // The deadline is in real time because replies come from server threads, which the shadow
        // clock does not drive.
        long end = System.currentTimeMillis() + 20000;
        while ((!login.isLoggedIn() || login.getToken() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(login.isLoggedIn());
        assertTrue(login.isGuest());
        assertTrue(StandIns.gateway.guestLogins() >= 1);
        assertNotNull(login.getToken());
        assertEquals("游客" + login.getUserId(), login.getNick());

        Application app = RuntimeEnvironment.getApplication();
        // Set before the activity is built so that its setup sees the value.
        SettingsStore.getInstance().setIntroVersion(43); // the intro was seen
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.splash_ll_root).getVisibility());
        // Robolectric only records the start request and does not run the service, so the first
        // recorded request is read here and must name the quote socket service.
        assertEquals(SocketService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Field hotline = MainActivity.class.getDeclaredField("text");
        hotline.setAccessible(true);
        end = System.currentTimeMillis() + 10000;
        while (hotline.get(main) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(StandIns.backend.serviceTel, hotline.get(main));
        // Two more seconds of shadow time let the splash screen's delay run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, main.findViewById(R.id.splash_ll_root).getVisibility());
    }
}
