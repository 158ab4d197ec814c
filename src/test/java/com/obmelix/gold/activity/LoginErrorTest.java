package com.obmelix.gold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A login the gateway refuses leaves an error that the launcher shows after the splash, its message and relogin
 * button laid out; relogin opens the login page. A refusal that comes after the splash shows the dialog again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void refusedLoginShowsDialogLeadingToLogin() throws Exception {
        LoginManager login = LoginManager.getInstance();
        MainScreen.idleUntil(10, () -> login.isLoggedIn());
        login.loginByUsername("13900000000", "wrong-password");
        assertTrue(MainScreen.idleUntil(10, () -> login.isLoginError()));

        MainActivity main = MainScreen.launch(43);
        MainScreen.idleUntil(3, () -> false); // the splash's 2 s
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        TextView message = dialog.getContentView().findViewById(R.id.popup_error_tv_message);
        assertEquals(login.getErrorMessage(), message.getText().toString());
        View relogin = dialog.getContentView().findViewById(R.id.popup_error_btn_positive);
        assertTrue(message.getHeight() > 0 && relogin.getHeight() > 0);
        relogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        login.loginByUsername("13900000000", "another-wrong-password");
        assertTrue(MainScreen.idleUntil(10, dialog::isShowing));
    }
}
