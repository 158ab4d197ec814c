package com.obmelix.gold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obmelix.activity.UpdateDialogActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J03: after the splash the update check finds the newer version the api holds and shows the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class J03UpdateTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void newerVersionOpensUpdateDialog() throws Exception {
        StandIns.backend.latestVersion = 44;
        try {
            MainActivity main = MainScreen.launch(43);
            Intent[] update = new Intent[1];
            assertTrue(MainScreen.idleUntil(15, () -> {
                for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                    if (UpdateDialogActivity.class.getName().equals(i.getComponent().getClassName())) {
                        update[0] = i;
                    }
                }
                return update[0] != null;
            }));
            assertEquals("44", update[0].getStringExtra("INTENT_VERSION"));
            assertTrue(update[0].getStringExtra("INTENT_PATH").endsWith("/page/download"));
            UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, update[0]).setup().get();
            assertTrue(!dialog.isFinishing());
            // Tapping update downloads the file from the api (the progress bar shows), then offers to install it.
            dialog.findViewById(R.id.bt_choose_update).performClick();
            View install = dialog.findViewById(R.id.v_install);
            assertTrue(MainScreen.idleUntil(15, () -> install.getVisibility() == View.VISIBLE));
        } finally {
            StandIns.backend.latestVersion = 43;
        }
    }
}
