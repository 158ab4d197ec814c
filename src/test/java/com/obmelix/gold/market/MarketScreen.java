package com.obmelix.gold.market;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.obmelix.gold.R;
import com.obmelix.gold.market.netSocket.DllCall;
import com.obmelix.gold.market.netSocket.service.SocketService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The quote socket linked to the stand-in quote server, and a fragment host; shared by the market job tests. */
final class MarketScreen {
    private MarketScreen() {
    }

    /** Starts the stand-ins and the app's socket service, as MainActivity does, and waits for the market table. */
    static void link() throws Exception {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        idleUntil(() -> DllCall.getInstance().getMarketBaseInfos() != null);
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout container = new LinearLayout(host);
        container.setId(R.id.main_vp_pager);
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().add(R.id.main_vp_pager, fragment).commitNow();
        return host;
    }

    /** Runs the main looper (its clock in step with real time) until done, for at most 20 s. */
    static void idleUntil(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
