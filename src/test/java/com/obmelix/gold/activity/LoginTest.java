package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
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

/** Log in with account and password (remembered for the next time), refused without a password; back out as a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class LoginTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void loginWithPasswordIsRemembered() throws Exception {
        StandIns.backend.register("j50user", "abc123", "老李");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_username)).setText("j50user");
        ((EditText) activity.findViewById(R.id.login_et_password)).setText("abc123");
        activity.findViewById(R.id.login_bt_login).performClick();
        // The activity finishing marks the end of the login round trip; asserting earlier would
        // read LoginManager too soon.
        idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        LoginManager login = LoginManager.getInstance();
        assertFalse(login.isGuest());
        assertEquals("老李", login.getNick());
        // A fresh LoginActivity that opens with the username already filled in shows the account
        // was stored for the next time.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("j50user", ((EditText) again.findViewById(R.id.login_et_username)).getText().toString());
    }

    @Test
    public void emptyPasswordIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_username)).setText("j50user");
        // No password is typed, so the click must stop at the toast.
        activity.findViewById(R.id.login_bt_login).performClick();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.show_empty_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLogsInAsGuest() throws Exception {
        LoginManager login = LoginManager.getInstance();
        idleUntil(login::isLoggedIn); // the auto-login of the start
        login.logout2();
        // Guest-login count before the back tap, so the wait and the final assert can require
        // exactly one new guest login.
        int guests = StandIns.gateway.guestLogins();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_ll_back).performClick();
        idleUntil(() -> StandIns.gateway.guestLogins() > guests && login.isLoggedIn() && login.getToken() != null);

        assertTrue(activity.isFinishing());
        assertTrue(login.isGuest());
        assertEquals(guests + 1, StandIns.gateway.guestLogins());
    }
}
