package com.obmelix.gold.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvaro.LoginManager;
import com.obmelix.gold.StandIns;
import com.obmelix.util.Md5Utils;

import java.util.function.BooleanSupplier;

import standin.Backend;

/** What the account job tests share: running the main looper until a condition holds, and a logged-in user. */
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

    /** A new user in the back end, logged in on the gateway as the login screen does it. */
    static Backend.User loggedIn(String account, String password, String nick) throws Exception {
        Backend.User u = StandIns.backend.register(account, password, nick);
        LoginManager login = LoginManager.getInstance();
        login.loginByUsername(account, Md5Utils.md5(password));
        idleUntil(() -> login.isLoggedIn() && login.getUserId() == u.id && login.getToken() != null);
        return u;
    }
}
