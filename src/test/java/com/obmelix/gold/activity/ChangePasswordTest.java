/*
 * Fills ChangePasswordActivity's three fields through fill and commits, then checks the result.
 * The success test logs in first and waits for the screen to finish, then checks on the back end
 * that only the new password still logs in. The mismatch test needs no login: its toast is
 * asserted straight after the click, without running the looper, so the refusal must come
 * synchronously from the click.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The logged-in user changes the password on the gateway; a confirmation that differs is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class ChangePasswordTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /**
     * Builds a new activity per call and returns right after the click without idling, leaving
     * each caller to decide whether to wait.
     */
    private static ChangePasswordActivity fill(String oldPassword, String newPassword, String confirm) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.change_password_et_old_password)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.change_password_et_new_password)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.change_password_et_new_password2)).setText(confirm);
        activity.findViewById(R.id.change_password_bt_commit).performClick();
        return activity;
    }

    @Test
    public void changePassword() throws Exception {
        AccountTests.loggedIn("j54user", "old123", "老赵");
        ChangePasswordActivity activity = fill("old123", "new456", "new456");
        // The activity finishing itself is the success signal; idleUntil gives up after ten
        // seconds, so the next assertion catches a failure.
        idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());
        // The back end login returns non-null for a working password and null otherwise, so these
        // two lines prove the old password was replaced.
        assertNotNull(StandIns.backend.login("j54user", "new456"));
        assertNull(StandIns.backend.login("j54user", "old123"));
    }

    @Test
    public void differentConfirmationIsRefused() {
        ChangePasswordActivity activity = fill("old123", "new456", "new457");

        // The refusal text comes from a forgot-password string resource, so both screens show the
        // same message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.forgot_password_password_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
