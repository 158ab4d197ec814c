/*
 * Drives ForgotPasswordActivity through its three steps against the backend that StandIns starts.
 * The phone number asks for an SMS code, and the code read back from the backend unlocks the
 * password step. The commit then shows the last step, and its login button logs the user in. Each
 * step waits with idleUntil, which polls a condition while the app's background work runs, so a
 * check is made only once the screen or the backend has changed. The second test needs no waiting:
 * the refusal is checked right after the click.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** A forgotten password is reset with an SMS code, and the user is logged in with the new one; a wrong phone number is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class ForgotPasswordTest {

    /**
     * Runs once for the class before any test, so both tests share the same backend and gateway.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void resetWithSmsCodeThenLogin() throws Exception {
        String phone = "13900000153";
        // The account must exist for its password to be reset; user.id is matched against the
        // logged-in id at the end.
        Backend.User user = StandIns.backend.register(phone, "forgot1", "小王");
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.forgot_password_et_phone)).setText(phone);
        activity.findViewById(R.id.forgot_password_bt_verify_code).performClick();
        // The code exists only once the app's request has reached the backend, so the test waits
        // for it before reading it back for the input.
        idleUntil(() -> StandIns.backend.lastSms("find", phone) != null);
        ((EditText) activity.findViewById(R.id.forgot_password_et_verify_code)).setText(StandIns.backend.lastSms("find", phone));
        activity.findViewById(R.id.forgot_password_bt_next).performClick();
        View step2 = activity.findViewById(R.id.forgot_password_ll_setup2);
        // Step two shows only after the code is accepted; the hidden next button confirms that
        // step one was left.
        idleUntil(() -> step2.getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.forgot_password_bt_next).isShown());

        ((EditText) activity.findViewById(R.id.forgot_password_et_password)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.forgot_password_et_password2)).setText("newpass1");
        activity.findViewById(R.id.forgot_password_bt_commit).performClick();
        View step3 = activity.findViewById(R.id.forgot_password_ll_setup3);
        idleUntil(() -> step3.getVisibility() == View.VISIBLE);
        // Logging in on the backend itself shows the new password reached the server, apart from
        // anything the app does.
        assertNotNull(StandIns.backend.login(phone, "newpass1"));

        activity.findViewById(R.id.forgot_password_bt_login).performClick();
        LoginManager login = LoginManager.getInstance();
        // Both conditions must hold, so a session for some other account does not end the wait.
        idleUntil(() -> login.isLoggedIn() && login.getUserId() == user.id);
        assertTrue(activity.isFinishing());
        assertEquals(user.id, login.getUserId());
        // The nick is the name given at register.
        assertEquals("小王", login.getNick());
    }

    @Test
    public void wrongPhoneIsRefused() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.forgot_password_et_phone)).setText("1390000015");
        activity.findViewById(R.id.forgot_password_bt_verify_code).performClick();

        // No wait is needed because the refusal is a toast raised during the click itself.
        assertEquals(activity.getString(R.string.register_error_phone_wrong), ShadowToast.getTextOfLatestToast());
        // With no code sent, the button stays usable for another try.
        assertTrue(activity.findViewById(R.id.forgot_password_bt_verify_code).isEnabled());
    }
}
