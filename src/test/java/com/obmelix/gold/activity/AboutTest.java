/*
 * Drives one AboutActivity instance through three checks in order: the version label, the intent
 * queued by clicking the licence label, and the toast from the update button. The update answer
 * arrives later, so the test runs the main looper through AccountTests.idleUntil before asserting
 * the toast.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** About shows the version, opens the user agreement in the web page, and a manual update check answers "latest". */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class AboutTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once, before any test in the class; the activity under test is built only after
        // this.
        StandIns.start();
    }

    @Test
    public void versionAgreementAndUpdateCheck() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // contains, not equals, so text around the version number in the label does not fail the
        // check.
        assertTrue(((TextView) about.findViewById(R.id.about_tv_version)).getText().toString().contains("2.4.5"));

        about.findViewById(R.id.about_tv_license).performClick();
        // getNextStartedActivity takes the intent the click queued, so the test can check where it
        // points without running the web page.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the path and query are matched, not the host, and the extras string is the failure
        // message so a mismatch shows what was sent.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("/mobile.php?s=/Protocol/appyhxy"));

        about.findViewById(R.id.about_bt_check_update).performClick();
        // idleUntil gives up silently after ten seconds, so the assertion below is what fails a
        // missing or different toast.
        idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
