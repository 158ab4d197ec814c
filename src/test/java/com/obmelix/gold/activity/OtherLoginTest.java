package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.wxapi.WXEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Sign in with QQ (its stand-in gives a local identity) and be logged in as that platform's user, bind a phone with a new password and log in with them; WeChat, not installed, is refused, and its answer to WXEntryActivity logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class OtherLoginTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /**
     * Returns the first recorded third-party login of the given type, or null. The backend's
     * monitor is held so the scan of otherLogins doesn't interleave with updates made under that
     * lock.
     */
    private static Backend.OtherLogin signedIn(int type) {
        synchronized (StandIns.backend) {
            return StandIns.backend.otherLogins.values().stream().filter(o -> o.type == type).findFirst().orElse(null);
        }
    }

    @Test
    public void loginWithQq() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_ib_qq).performClick();
        // Waiting on the user id as well makes sure LoginManager holds the platform's user and not
        // an earlier login's.
        idleUntil(() -> activity.isFinishing() && signedIn(1) != null && LoginManager.getInstance().getUserId() == signedIn(1).userid);

        assertTrue(activity.isFinishing());
        LoginManager login = LoginManager.getInstance();
        assertFalse(login.isGuest());
        assertEquals(signedIn(1).userid, login.getUserId());
        assertEquals("QQ用户", login.getNick());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_mi_phone).performClick();
        // The intent SettingActivity started is fed to a new activity by hand, since Robolectric
        // only records started intents.
        OtherBoundPhoneActivity bind = Robolectric.buildActivity(OtherBoundPhoneActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        String phone = "13900000051";
        AccountTests.bindPhone(bind, phone, "qq5151", R.id.other_bound_phone_et_phone, R.id.other_bound_phone_bt_verify_code,
                R.id.other_bound_phone_et_verify_code, R.id.other_bound_phone_et_password, R.id.other_bound_phone_bt_commit);
        idleUntil(() -> bind.findViewById(R.id.other_bound_phone_ll_success).isShown());
        assertTrue(bind.findViewById(R.id.other_bound_phone_ll_success).isShown());

        LoginActivity byPhone = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) byPhone.findViewById(R.id.login_et_username)).setText(phone);
        ((EditText) byPhone.findViewById(R.id.login_et_password)).setText("qq5151");
        byPhone.findViewById(R.id.login_bt_login).performClick();
        // After binding, a phone and password login must reach the same user id, now not as an
        // other-login.
        idleUntil(() -> byPhone.isFinishing() && login.isLoggedIn() && !login.isOtherLogin());
        assertFalse(login.isOtherLogin());
        assertEquals(signedIn(1).userid, login.getUserId());
        assertEquals(phone, login.getPhone());
    }

    @Test
    public void weixinAnswerLogsIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_ib_weixin).performClick();
        // With no WeChat client on the host, the tap only shows the toast; the login below comes
        // from the answer intent alone.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_not_install_weixin), ShadowToast.getTextOfLatestToast());

        // WeChat's answer to the app, as its client delivers it
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_sendauth_resp_token", StandIns.backend.weixinCode("wx-openid-j51"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // WXEntryActivity handles the answer and finishes at once, but the login it triggers
        // completes later, so the test waits for it.
        assertTrue(entry.isFinishing());
        idleUntil(() -> activity.isFinishing() && signedIn(3) != null && LoginManager.getInstance().getUserId() == signedIn(3).userid);

        assertTrue(activity.isFinishing());
        assertEquals("wx-openid-j51", signedIn(3).openid);
        assertEquals(signedIn(3).userid, LoginManager.getInstance().getUserId());
        assertEquals("微信用户", LoginManager.getInstance().getNick());
    }
}
