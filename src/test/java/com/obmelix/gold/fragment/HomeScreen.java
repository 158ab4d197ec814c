package com.obmelix.gold.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;

import com.obmelix.gold.StandIns;
import com.obmelix.gold.market.netSocket.service.SocketService;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** The home tab (HomeFragment) in a plain activity, with the stand-in servers started; shared by the home job tests. */
final class HomeScreen {
    private HomeScreen() {
    }

    static FragmentActivity open() throws Exception {
        StandIns.start();
        // The gift pictures are taken as already downloaded: the gif decoder's native library is not on the host.
        File gifts = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gift");
        gifts.mkdirs();
        for (Backend.Gift g : StandIns.backend.gifts) {
            new File(gifts, "gift_" + g.id + ".gif").createNewFile();
        }
        // MainActivity starts the quote socket service before it shows the home tab.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        // ButterKnife's debouncing flag is static: a click whose re-enabling task was dropped with an earlier test's looper would swallow the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout container = new LinearLayout(host);
        container.setId(R.id.main_vp_pager);
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().add(R.id.main_vp_pager, new HomeFragment()).commitNow();
        return host;
    }

    /** Taps a view as a user would and lets the main looper run (ButterKnife's click debouncing is lifted by a posted task). */
    static void click(View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock in step with real time) until done, for at most 15 s. */
    static void idleUntil(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
