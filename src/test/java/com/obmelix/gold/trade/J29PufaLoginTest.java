package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.fragment.PufaLoginFragment;
import com.obmelix.gold.openaccount.PufaChongZhiActivity;
import com.zenratra.library.widget.EditTextWithClearBtn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J29: log in to Pufa trading with id card, phone and SMS code; the account's status picks the next page; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J29PufaLoginTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    private static Intent login(String idNo, String phone, boolean rightCode) throws Exception {
        FragmentActivity host = TradeScreens.host(new PufaLoginFragment());
        ((EditTextWithClearBtn) host.findViewById(R.id.et_trade_login_idno)).setText(idNo);
        ((EditTextWithClearBtn) host.findViewById(R.id.et_trade_login_mobile)).setText(phone);
        host.findViewById(R.id.trade_bt_verify_code).performClick();
        idleUntil(() -> StandIns.backend.lastSms("2", phone) != null);
        String code = StandIns.backend.lastSms("2", phone);
        ((EditText) host.findViewById(R.id.trade_et_verify_code)).setText(rightCode ? code : "0000".equals(code) ? "1111" : "0000");
        TradeScreens.settle(1500); // the code is checked as it is typed
        host.findViewById(R.id.btn_trade_login).performClick();
        if (rightCode) {
            idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        }
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void statusLeadsToDepositOrTrading() throws Exception {
        TradeScreens.pufaAccount("11010519491231002X", "13900000029", null);
        Intent next = login("11010519491231002X", "13900000029", true);
        assertEquals(PufaChongZhiActivity.class.getName(), next.getComponent().getClassName());

        TradeScreens.pufaAccount("110101199003074477", "13900000129", "10000");
        next = login("110101199003074477", "13900000129", true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("select", 0)); // the trading page
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Intent next = login("11010519491231002X", "13900000229", false);
        assertEquals(null, next);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_error_code_wrong), ShadowToast.getTextOfLatestToast());
    }
}
