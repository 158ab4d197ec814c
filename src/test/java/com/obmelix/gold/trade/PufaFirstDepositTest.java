/*
 * Creates an opened account with no deposit and logs in with a correct code, expecting the
 * returned intent to target the deposit activity. That activity is started from the intent and
 * given an id number that differs from the account's in its last digit. Pressing the sign button
 * must raise the wrong-id toast and start nothing.
 */
package com.obmelix.gold.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.openaccount.PufaChongZhiActivity;
import com.zenratra.library.widget.EditTextWithClearBtn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * After opening, the Pufa login leads to the first-deposit page, which refuses a malformed id card before
 * signing. Its balance query is stopped by the first commit's emptied strings (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PufaFirstDepositTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void loginLeadsToDepositPageThatChecksTheIdCard() throws Exception {
        // The null deposit is what routes this login to PufaChongZhiActivity rather than to
        // trading, as the assertion below checks.
        TradeScreens.pufaAccount("110101198908230011", "13900000037", null); // opened, nothing paid in yet
        Intent deposit = TradeScreens.pufaLogin("110101198908230011", "13900000037", true);
        assertEquals(PufaChongZhiActivity.class.getName(), deposit.getComponent().getClassName());
        PufaChongZhiActivity page = Robolectric.buildActivity(PufaChongZhiActivity.class, deposit).setup().get();

        ((EditTextWithClearBtn) page.findViewById(R.id.openaccount_et_govid)).setText("110101198908230012");
        // The assertions follow the click with no idleUntil, so the refusal has to happen within
        // the click itself.
        page.findViewById(R.id.openaccount_bt_qianyue).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_error_idno_wrong), ShadowToast.getTextOfLatestToast());
        // A null next activity shows that the refusal stopped the flow, rather than warning and
        // carrying on to signing.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
