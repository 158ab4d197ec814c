package com.dorvaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmelix.helper.ServerHosts;
import com.obmelix.stubs.gateway.GatewayServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01: the application from the manifest starts, and its auto-login ends in a guest login. */
@RunWith(RobolectricTestRunner.class)
public class J01LaunchTest {

    private static GatewayServer gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = GatewayServer.start();
        System.setProperty(ServerHosts.GATEWAY, gateway.address());
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        System.clearProperty(ServerHosts.GATEWAY);
        gateway.close();
    }

    @Test
    public void autoLoginEndsInGuestLoginAnsweredByGateway() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JJCJApplication);
        LoginManager login = LoginManager.getInstance();
        long end = System.currentTimeMillis() + 10000;
        while ((!login.isLoggedIn() || login.getToken() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(login.isLoggedIn());
        assertTrue(login.isGuest());
        assertEquals(1, gateway.guestLogins());
        GatewayServer.User user = gateway.userForToken(login.getToken());
        assertNotNull(user);
        assertEquals(user.userid, login.getUserId());
    }
}
