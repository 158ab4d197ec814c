/*
 * Logs a user in through AccountTests.loggedIn, opens MyDetailActivity and taps its logout button,
 * then taps the positive button of the confirm dialog it shows. It then waits for the screen to
 * finish and for LoginManager to be logged in again as a guest.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The logged-in user logs out from the profile screen after confirming, and goes on as a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class LogoutTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void logoutAfterConfirming() throws Exception {
        AccountTests.loggedIn("j56user", "bye123", "老陈");
        MyDetailActivity activity = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
        Button logout = activity.findViewById(R.id.setting_ll_logout);
        assertEquals(activity.getString(R.string.logout), logout.getText().toString());
        logout.performClick();
        // The dialog may appear only after the looper runs, so polling for it keeps
        // getLatestDialog from returning null here.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.popup_dialog_btn_positive).performClick();

        LoginManager login = LoginManager.getInstance();
        // Both conditions are waited for together, so isGuest and isLoggedIn are read only after
        // the follow-up guest login has completed and not just when the screen closes.
        idleUntil(() -> activity.isFinishing() && login.isLoggedIn());
        assertTrue(activity.isFinishing());
        assertTrue(login.isGuest());
        assertTrue(login.isLoggedIn());
    }
}
