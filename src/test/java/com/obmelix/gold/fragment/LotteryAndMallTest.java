/*
 * Taps the lottery and points-shop images on the home tab in two cases. For a guest, each tap must
 * start LoginActivity. After a fresh user logs in, the taps must start MineDrawLotteryActivity and
 * CreditShopWebActivity. Each screen is built from its intent, and its web view must load an
 * address ending in that user's id and token. HomeScreen.click idles the main looper after every
 * tap, and loadedUrl reads the address the shadow WebView recorded.
 */
package com.obmelix.gold.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.CreditShopWebActivity;
import com.obmelix.gold.activity.LoginActivity;
import com.obmelix.gold.activity.MineDrawLotteryActivity;
import com.obmelix.util.Md5Utils;

import standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lottery and credits mall buttons on the home tab open their web pages for a user, and send a guest to login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class LotteryAndMallTest {

    @Test
    public void guestIsSentToLogin() throws Exception {
        // No login happens in this test, so both taps must be turned away to the login screen.
        HomeFragment home = HomeScreen.open();
        HomeScreen.click(home.getView().findViewById(R.id.img_lottery_draw));
        assertEquals(LoginActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        HomeScreen.click(home.getView().findViewById(R.id.img_point_shop));
        assertEquals(LoginActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userOpensLotteryAndMallPages() throws Exception {
        HomeFragment home = HomeScreen.open();
        Backend.User u = StandIns.backend.register("13900000013", "abc123", "抽奖用户");
        LoginManager login = LoginManager.getInstance();
        login.loginByUsername("13900000013", Md5Utils.md5("abc123"));
        // The wait also needs the user id to match and a token to exist, because the expected
        // addresses below are built from both.
        MainScreen.idleUntil(15, () -> login.isLoggedIn() && login.getUserId() == u.id && login.getToken() != null);

        HomeScreen.click(home.getView().findViewById(R.id.img_lottery_draw));
        Intent lottery = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(MineDrawLotteryActivity.class.getName(), lottery.getComponent().getClassName());
        // The lottery page carries the user as path segments: with id 7 and token t the address
        // must end in /Draw/lotterypageapp/userid/7/token/t.
        assertTrue(loadedUrl(Robolectric.buildActivity(MineDrawLotteryActivity.class, lottery).setup().get())
                .endsWith("/pc.php?s=/Draw/lotterypageapp/userid/" + u.id + "/token/" + login.getToken()));

        HomeScreen.click(home.getView().findViewById(R.id.img_point_shop));
        Intent mall = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(CreditShopWebActivity.class.getName(), mall.getComponent().getClassName());
        // The mall page instead takes them as query parameters, e.g. mall/index&userid=7&token=t.
        assertTrue(loadedUrl(Robolectric.buildActivity(CreditShopWebActivity.class, mall).setup().get())
                .endsWith("/mobile.php?s=mall/index&userid=" + u.id + "&token=" + login.getToken()));
    }

    /**
     * Both web screens keep their WebView under the id webview_wv_webview, so one helper reads
     * either.
     */
    private static String loadedUrl(android.app.Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview_wv_webview)).getLastLoadedUrl();
    }
}
