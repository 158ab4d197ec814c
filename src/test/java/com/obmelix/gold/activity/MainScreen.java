package com.obmelix.gold.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.StartApp;
import com.obmelix.helper.SettingsStore;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Backend;

/** The launcher as the system starts it (the stand-in servers up); shared by the job tests of MainActivity and its tabs. */
public final class MainScreen {
    private MainScreen() {
    }

    /** Starts MainActivity from the launcher intent; introVersion 43 has the intro taken as seen. */
    public static MainActivity launch(int introVersion) throws Exception {
        return start(introVersion).get();
    }

    /** As launch, with the controller that drives the activity's later intents and lifecycle. */
    public static ActivityController<MainActivity> start(int introVersion) throws Exception {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        // The gift pictures are taken as already downloaded: the gif decoder's native library is not on the host.
        File gifts = new File(app.getFilesDir(), "gift");
        gifts.mkdirs();
        for (Backend.Gift g : StandIns.backend.gifts) {
            new File(gifts, "gift_" + g.id + ".gif").createNewFile();
        }
        SettingsStore.getInstance().setIntroVersion(introVersion);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The system keeps the last connectivity broadcast sticky; the quote service connects on it.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // The system runs the services the launch started (the quote service).
        StartApp.runStartedServices(app);
        return main;
    }

    /** Launches with the intro seen, waits out the splash, taps the tab's radio button and returns the page it shows. */
    public static Fragment tab(int radioId) throws Exception {
        MainActivity main = launch(43);
        idleUntil(3, () -> false);
        main.findViewById(radioId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.main_vp_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Runs the main looper (its clock in step with real time) until done, for at most the given seconds. */
    public static boolean idleUntil(int seconds, BooleanSupplier done) throws Exception {
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Scrolls the view's scrolling parents to it, as a user does; true when it then has a height inside the window. */
    public static boolean shownInWindow(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect());
    }
}
