package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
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

/** J37: after opening, the first-deposit page shows the e-account balance; signing is refused below the 35 yuan opening fee. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J37PufaFirstDepositTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void balanceShownAndSigningNeedsTheFee() throws Exception {
        TradeScreens.pufaAccount("110101198908230011", "13900000037", null); // opened, nothing paid in yet
        Intent deposit = TradeScreens.pufaLogin("110101198908230011", "13900000037", true);
        PufaChongZhiActivity page = Robolectric.buildActivity(PufaChongZhiActivity.class, deposit).setup().get();
        EditTextWithClearBtn balance = page.findViewById(R.id.openaccount_et_balance);
        idleUntil(() -> balance.getText().length() > 0);
        assertEquals("0.0", balance.getText().toString());

        ((EditTextWithClearBtn) page.findViewById(R.id.openaccount_et_govid)).setText("110101198908230011");
        page.findViewById(R.id.openaccount_bt_qianyue).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pufatrade_fee_limit), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
