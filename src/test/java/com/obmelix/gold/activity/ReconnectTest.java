/*
 * Starts SocketService and waits until the SocketClient singleton reports OK while holding a
 * socket. It then closes every entry of the private conns list in StandIns.quote through
 * reflection, and waits until the client is OK again on a different socket that is connected and
 * open. socket() reads the client's private mSocket weak reference on every poll, so each check
 * sees the current socket.
 */
package com.obmelix.gold.activity;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.obmelix.gold.StandIns;
import com.obmelix.gold.market.netSocket.SocketClient;
import com.obmelix.gold.market.netSocket.service.SocketService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.QuoteServer;

/** The quote service links again after the quote server drops its connection. */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void serviceRelinksAfterServerDrop() throws Exception {
        // The system keeps the connectivity broadcast sticky: the service's receiver gets it on registering.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Creates the service and then delivers one start command, with flags 0 and start id 1.
        Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        SocketClient client = SocketClient.getInstance();
        // Both the state and a non-null socket are required, so that first below is never null.
        assertTrue(MainScreen.idleUntil(15, () -> client.state == SocketClient.SocketState.OK && socket(client) != null));
        Socket first = socket(client);

        // The server drops every connection it holds (it keeps listening).
        Field conns = QuoteServer.class.getDeclaredField("conns");
        conns.setAccessible(true);
        for (Object conn : (List<?>) conns.get(StandIns.quote)) {
            // Each connection's close method is declared on its own class and may be private,
            // hence getDeclaredMethod and setAccessible.
            Method close = conn.getClass().getDeclaredMethod("close");
            close.setAccessible(true);
            close.invoke(conn);
        }

        assertTrue("relinked", MainScreen.idleUntil(60, () -> {
            Socket now = socket(client);
            // now != first compares identity, so the old socket never counts; isConnected and
            // !isClosed reject a new socket that has already dropped.
            return client.state == SocketClient.SocketState.OK && now != null && now != first && now.isConnected() && !now.isClosed();
        }));
        assertNotSame(first, socket(client));
    }

    private static Socket socket(SocketClient client) {
        try {
            Field f = SocketClient.class.getDeclaredField("mSocket");
            f.setAccessible(true);
            WeakReference<?> ref = (WeakReference<?>) f.get(client);
            // Yields null both when the field is unset and when the weak reference has been
            // cleared.
            return ref == null ? null : (Socket) ref.get();
        } catch (ReflectiveOperationException e) {
            // A renamed or retyped field fails the test here instead of reading as "no socket".
            throw new AssertionError(e);
        }
    }
}
