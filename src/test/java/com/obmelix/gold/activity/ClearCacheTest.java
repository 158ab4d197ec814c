/*
 * Two tests clear the cache from MineFragment after planting a file at cache/volley/entry through
 * DocumentUriUtils.writeFile. The first reads the size row, confirms the dialog, and waits for the
 * row to read 0.00KB and the file to be gone. The second holds TaskExecutor2 busy with a
 * latch-blocked task, confirms, destroys the activity, then releases the latch and waits up to ten
 * seconds for a marker task posted afterwards before checking the file.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.fragment.MineFragment;
import com.obmelix.util.DocumentUriUtils;
import com.obmelix.util.TaskExecutor2;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab shows the cache size; after confirming, the cache is cleared and the size shows zero. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class ClearCacheTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void clearAfterConfirming() throws Exception {
        MineFragment mine = (MineFragment) MainScreen.tab(R.id.main_mine);
        View page = mine.getView();
        File cached = new File(new File(mine.getContext().getCacheDir(), "volley"), "entry");
        StringBuilder data = new StringBuilder();
        // 3000 'x' characters are about 2.93 KB, enough that a two-decimal KB label cannot round
        // to 0.00KB.
        for (int i = 0; i < 3000; i++) {
            data.append('x');
        }
        DocumentUriUtils.writeFile(cached, data.toString());
        mine.getActivity().findViewById(R.id.main_home).performClick();
        mine.getActivity().findViewById(R.id.main_mine).performClick();   // the page reloads each time it is shown
        TextView size = page.findViewById(R.id.mine_mi_clear_cache).findViewById(R.id.menu_item_tv_right);
        // The label's own text is the failure message; it must end in KB and differ from 0.00KB.
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB") && !"0.00KB".equals(size.getText().toString()));

        page.findViewById(R.id.mine_mi_clear_cache).performClick();
        // The confirmation is a DialogFragment in the fragment's child manager under the tag
        // "confirm"; its positive button starts the clearing.
        DialogFragment confirm = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("confirm");
        confirm.getDialog().findViewById(R.id.popup_dialog_btn_positive).performClick();
        idleUntil(() -> "0.00KB".equals(size.getText().toString()));
        assertEquals("0.00KB", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void leavingBeforeTheDeletionRuns() throws Exception {
        ActivityController<MainActivity> controller = MainScreen.start(43);
        // The condition never holds, so this only runs the looper for as long as the first
        // argument allows.
        MainScreen.idleUntil(3, () -> false);
        controller.get().findViewById(R.id.main_mine).performClick();
        MineFragment mine = (MineFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        File cached = new File(new File(mine.getContext().getCacheDir(), "volley"), "entry");
        DocumentUriUtils.writeFile(cached, "x");

        // The user confirms and leaves before the background deletion runs: it still clears the cache.
        CountDownLatch busy = new CountDownLatch(1);
        // Blocks on busy until it is counted down, holding back whatever the executor is given
        // after it, the deletion included.
        TaskExecutor2.postTask(0, () -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        mine.getView().findViewById(R.id.mine_mi_clear_cache).performClick();
        MineTests.confirm(mine.getChildFragmentManager());
        // The activity is torn down while the deletion is still waiting, which is the case this
        // test covers.
        controller.pause().stop().destroy();
        busy.countDown();
        CountDownLatch done = new CountDownLatch(1);
        // done counts down only when this later task runs; await returns false on the ten-second
        // timeout and fails the test.
        TaskExecutor2.postTask(0, done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertFalse(cached.exists());
    }
}
