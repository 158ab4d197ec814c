/*
 * Creates an account without an opening deposit and charges it 50, so it is paid in but not
 * signed. Login is then expected to return an intent for the signing activity. Starting that
 * activity makes the backend mark the account signed and puts a WebView into the widget_frame
 * container. The test waits for both and checks that the loaded URL carries the account's id
 * number.
 */
package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.openaccount.activity.PufaGotoSignActivity;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** A paid-in but unsigned account is led from the trade login to signing: the spot server signs it and its signing page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PufaSignTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void loginLeadsToSigning() throws Exception {
        Backend.SpotAccount a = TradeScreens.pufaAccount("11010119850307003X", "13900000038", null);
        // Charged after creation and before login, because login picks the next page from the
        // account's state when it runs.
        StandIns.backend.charge(a, new BigDecimal("50"));
        Intent sign = TradeScreens.pufaLogin("11010119850307003X", "13900000038", true);
        assertEquals(PufaGotoSignActivity.class.getName(), sign.getComponent().getClassName());

        PufaGotoSignActivity page = Robolectric.buildActivity(PufaGotoSignActivity.class, sign).setup().get();
        ViewGroup frame = page.findViewById(android.R.id.widget_frame);
        // Signing happens on the server and the WebView is added later, so one poll waits for
        // both.
        idleUntil(() -> a.signed && frame.getChildCount() > 0);

        assertTrue(a.signed);
        // The phone used at login is still the one recorded on the account after signing.
        assertEquals("13900000038", a.phone);
        String url = shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
        // The URL is also the assertion message, so a failure prints what was actually loaded.
        assertTrue(url, url.contains("spot=sign&idno=" + a.idNo));
    }
}
