package com.obmelix.gold.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;

import java.lang.reflect.Field;

/** The home tab as MainActivity shows it from the launcher; shared by the home job tests. */
final class HomeScreen {
    private HomeScreen() {
    }

    static HomeFragment open() throws Exception {
        // ButterKnife's debouncing flag is static: a click whose re-enabling task was dropped with an earlier test's looper would swallow the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return (HomeFragment) MainScreen.tab(R.id.main_home);
    }

    /** Taps a view as a user would and lets the main looper run (ButterKnife's click debouncing is lifted by a posted task). */
    static void click(View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
