package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** J51: sign in with QQ (its stand-in gives a local identity) and be logged in as that platform's user; WeChat, not installed, is refused, and its answer to WXEntryActivity logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J51OtherLoginTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    private static Backend.OtherLogin signedIn(int type) {
        synchronized (StandIns.backend) {
            return StandIns.backend.otherLogins.values().stream().filter(o -> o.type == type).findFirst().orElse(null);
        }
    }

    @Test
    public void loginWithQq() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_ib_qq).performClick();
        idleUntil(() -> activity.isFinishing() && signedIn(1) != null && LoginManager.getInstance().getUserId() == signedIn(1).userid);

        assertTrue(activity.isFinishing());
        LoginManager login = LoginManager.getInstance();
        assertFalse(login.isGuest());
        assertEquals(signedIn(1).userid, login.getUserId());
        assertEquals("QQ用户", login.getNick());
    }

    @Test
    public void weixinAnswerLogsIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_ib_weixin).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_not_install_weixin), ShadowToast.getTextOfLatestToast());

        // WeChat's answer to the app, as its client delivers it
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_sendauth_resp_token", StandIns.backend.weixinCode("wx-openid-j51"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        idleUntil(() -> activity.isFinishing() && signedIn(3) != null && LoginManager.getInstance().getUserId() == signedIn(3).userid);

        assertTrue(activity.isFinishing());
        assertEquals("wx-openid-j51", signedIn(3).openid);
        assertEquals(signedIn(3).userid, LoginManager.getInstance().getUserId());
        assertEquals("微信用户", LoginManager.getInstance().getNick());
    }
}
