package com.obmelix.gold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.obmelix.activity.UpdateDialogActivity;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.DecimalFormat;

import standin.Backend;

/** After the splash the update check finds the newer version the api holds and shows the update dialog with its size; the download is saved under its md5. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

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
            assertTrue(update[0].getStringExtra("INTENT_PATH").endsWith(".apk"));
            UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, update[0]).setup().get();
            assertTrue(!dialog.isFinishing());
            String shownSize = ((TextView) dialog.findViewById(R.id.tv_size)).getText().toString();
            // Tapping update downloads the file from the api (the progress bar shows), then offers to install it.
            dialog.findViewById(R.id.bt_choose_update).performClick();
            View install = dialog.findViewById(R.id.v_install);
            assertTrue(MainScreen.idleUntil(15, () -> install.getVisibility() == View.VISIBLE));

            // Installing hands over the downloaded file: it is named by its md5, and the dialog showed its size.
            install.performClick();
            Uri apk = shadowOf(dialog).getNextStartedActivity().getData();
            File saved = new File(apk.getPath());
            String md5 = Backend.md5(Files.readAllBytes(saved.toPath()));
            assertEquals(md5 + ".apk", saved.getName());
            assertEquals(update[0].getStringExtra("INTENT_MD5"), md5);
            String size = new DecimalFormat("0.00").format(saved.length() / 1024f / 1024f) + "M";
            assertTrue(saved.length() > 1024 * 1024);
            assertEquals(dialog.getString(R.string.update_dialog_size, size), shownSize);
        } finally {
            StandIns.backend.latestVersion = 43;
        }
    }
}
