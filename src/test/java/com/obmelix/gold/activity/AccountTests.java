package com.obmelix.gold.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dorvaro.LoginManager;
import com.obmelix.gold.StandIns;
import com.obmelix.util.Md5Utils;

import java.util.function.BooleanSupplier;

import standin.Backend;

/** What the account job tests share: running the main looper until a condition holds, a bind-phone form, and a logged-in user. */
public final class AccountTests {

    private AccountTests() {
    }

    public static void idleUntil(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills a bind-phone form as a user does: the phone, its code (asked for and sent by SMS) and the password where the form has one (passwordId 0: none), then commits. */
    static void bindPhone(Activity a, String phone, String password, int phoneId, int sendId, int codeId, int passwordId, int commitId) throws Exception {
        ((EditText) a.findViewById(phoneId)).setText(phone);
        a.findViewById(sendId).performClick();
        idleUntil(() -> StandIns.backend.lastSms("3", phone) != null);
        ((EditText) a.findViewById(codeId)).setText(StandIns.backend.lastSms("3", phone));
        if (passwordId != 0) {
            ((EditText) a.findViewById(passwordId)).setText(password);
        }
        a.findViewById(commitId).performClick();
    }

    /** A new user in the back end, logged in on the gateway as the login screen does it. */
    static Backend.User loggedIn(String account, String password, String nick) throws Exception {
        Backend.User u = StandIns.backend.register(account, password, nick);
        LoginManager login = LoginManager.getInstance();
        login.loginByUsername(account, Md5Utils.md5(password));
        idleUntil(() -> login.isLoggedIn() && login.getUserId() == u.id && login.getToken() != null);
        return u;
    }
}
