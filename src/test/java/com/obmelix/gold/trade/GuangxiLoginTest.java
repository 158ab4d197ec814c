/*
 * Each test registers and logs in an app user through the backend and LoginManager. It then fills
 * TradeLoginActivity's trade account and password and taps login through open(). An account opened
 * on the gateway with a matching password must finish the screen, leave a trade session id and
 * store the account name in AppPrefs. An empty password must keep the screen open with a tip
 * toast, and the forgot link, once confirmed, must leave a number of five or more digits on the
 * clipboard.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.TradeLoginActivity;
import com.obmelix.helper.AppPrefs;
import com.obmelix.util.Md5Utils;
import com.zenratra.library.widget.EditTextWithClearBtn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Log in to Guangxi trading with trade account and password (TradeLoginActivity); an empty password is refused; forgot password copies the service's QQ number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class GuangxiLoginTest {

    /**
     * Runs once, before any test of the class, so the backend and gateway are up before open()
     * registers a user.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /**
     * The app user's name is the trade account with a prefix, so tests with different accounts
     * register different users. The wait on the token matters because the login finishes only as
     * the looper runs, and the activity is built right after it.
     */
    private static TradeLoginActivity open(String account, String password) throws Exception {
        StandIns.backend.register("j40_" + account, "abc123", "交易者");
        LoginManager login = LoginManager.getInstance();
        login.loginByUsername("j40_" + account, Md5Utils.md5("abc123"));
        idleUntil(() -> login.isLoggedIn() && login.getToken() != null);
        TradeLoginActivity activity = Robolectric.buildActivity(TradeLoginActivity.class).setup().get();
        ((EditTextWithClearBtn) activity.findViewById(R.id.et_trade_login_num)).setText(account);
        ((EditText) activity.findViewById(R.id.et_trade_login_password)).setText(password);
        activity.findViewById(R.id.btn_trade_login).performClick();
        // Returns right after the tap, so each caller waits on its own for what the tap leads to.
        return activity;
    }

    @Test
    public void loginOpensTradeSession() throws Exception {
        // Opens the account with the trade password tr4040, the same one open() types, so the
        // login can succeed.
        StandIns.gateway.trade().openAccount("8800000040", "tr4040", "1080000040", "李四", "13900000040");
        TradeLoginActivity activity = open("8800000040", "tr4040");
        // The screen finishing is the sign of a successful login; the asserts below then check
        // what it left behind.
        idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertFalse(LoginManager.getInstance().getTradeSessionId().isEmpty());
        assertEquals("8800000040", AppPrefs.getInstance().getTradeLoginUsername(""));
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        // This account is never opened on the gateway, so the test relies on the empty password
        // field alone to cause the refusal.
        TradeLoginActivity activity = open("8800000041", "");

        assertFalse(activity.isFinishing());
        // The latest toast must match the string resource exactly.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_input_trade_pwd), ShadowToast.getTextOfLatestToast());

        // Forgot password: contacting the service copies its QQ number.
        TradeScreens.settle(500); // the click guard of the login tap lifts
        // The forget link asks first, and TradeScreens.confirm accepts that prompt before anything
        // is copied.
        activity.findViewById(R.id.tv_trade_login_forget).performClick();
        TradeScreens.confirm(activity);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the form is checked, five or more digits, not any particular number.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().matches("[0-9]{5,}"));
    }
}
