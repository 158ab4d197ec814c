/*
 * Drives RegisterActivity as a user would. One path uses the phone and the SMS code that the
 * StandIns backend recorded; another uses a wrong code; a third switches to user-name mode. Each
 * path then checks the backend's user records, LoginManager's login state or the latest toast.
 * fill() and byName() only type and click, and the tests poll with idleUntil because the server
 * replies arrive later. The user-name test also binds a first phone through SettingActivity and
 * BoundPhoneActivity, then registers the same name again to see it refused.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Register with the code sent by SMS, then be logged in as the new user; a wrong code is refused; a user name registers without a code, once, and binds its first phone by the code alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class RegisterTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /**
     * Builds a fresh activity in its default phone mode, fills nickname, phone and password, asks
     * for a code, and returns once the backend has an SMS of kind "reg" for that phone; the code
     * field is left empty for the caller.
     */
    private static RegisterActivity fill(String phone) throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.register_et_username).isShown());   // the user-name group is hidden
        ((EditText) activity.findViewById(R.id.register_et_nickname)).setText("小张");
        ((EditText) activity.findViewById(R.id.register_et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.register_et_password2)).setText("abc123");
        activity.findViewById(R.id.register_bt_verify_code).performClick();
        // Without this wait the caller could read a null code from lastSms.
        idleUntil(() -> StandIns.backend.lastSms("reg", phone) != null);
        return activity;
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        String phone = "13900000052";
        RegisterActivity activity = fill(phone);
        ((EditText) activity.findViewById(R.id.register_et_verify_code)).setText(StandIns.backend.lastSms("reg", phone));
        activity.findViewById(R.id.register_bt_register).performClick();
        // The activity finishing is the sign that registration went through.
        idleUntil(activity::isFinishing);

        // The new user is looked up by phone, so the phone typed in fill() became the account's
        // phone.
        Backend.User user = StandIns.backend.findUser(phone);
        assertNotNull(user);
        assertEquals("小张", user.nick);
        LoginManager login = LoginManager.getInstance();
        // Login may complete after the activity finishes, so this waits for both the login and the
        // matching id.
        idleUntil(() -> login.isLoggedIn() && login.getUserId() == user.id);
        assertEquals(user.id, login.getUserId());
        assertFalse(login.isGuest());
    }

    /**
     * Switches to user-name mode, fills name and password, and taps register without any SMS step.
     * It returns without waiting, so each caller waits for the outcome it expects.
     */
    private static RegisterActivity byName(String name) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.register_tv_username_register).performClick();
        ((EditText) activity.findViewById(R.id.register_et_username)).setText(name);
        ((EditText) activity.findViewById(R.id.register_et_password)).setText("abc123");
        activity.findViewById(R.id.register_bt_register).performClick();
        return activity;
    }

    @Test
    public void registerWithUserName() throws Exception {
        RegisterActivity activity = byName("j52name");
        // The backend lookup runs twice because it is null until registration lands; && stops
        // before the second lookup while the first is still null.
        idleUntil(() -> activity.isFinishing() && StandIns.backend.findUser("j52name") != null
                && LoginManager.getInstance().getUserId() == StandIns.backend.findUser("j52name").id);
        assertEquals(StandIns.backend.findUser("j52name").id, LoginManager.getInstance().getUserId());
        // The new account has no phone: the settings' phone item binds its first one by the code alone.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_mi_phone).performClick();
        // Built from the intent the settings click started, so the bind screen gets whatever
        // extras settings passed.
        BoundPhoneActivity bind = Robolectric.buildActivity(BoundPhoneActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // AccountTests.bindPhone drives the bind screen through the view ids passed here.
        AccountTests.bindPhone(bind, "13900000152", null, R.id.bound_phone_et_phone, R.id.bound_phone_bt_verify_code,
                R.id.bound_phone_et_verify_code, 0, R.id.bound_phone_bt_commit);
        idleUntil(() -> bind.findViewById(R.id.bound_phone_ll_success).isShown());
        // The bound phone is stored on the user that was registered by name.
        assertEquals("13900000152", StandIns.backend.findUser("j52name").phone);

        RegisterActivity again = byName("j52name");
        idleUntil(() -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该账号已注册", ShadowToast.getTextOfLatestToast());
        // A refused registration leaves the activity open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String phone = "13900000053";
        RegisterActivity activity = fill(phone);
        ((EditText) activity.findViewById(R.id.register_et_verify_code)).setText("000000".equals(StandIns.backend.lastSms("reg", phone)) ? "111111" : "000000");
        activity.findViewById(R.id.register_bt_register).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code must not create a user for the phone.
        assertNull(StandIns.backend.findUser(phone));
        assertTrue(!activity.isFinishing());
    }
}
