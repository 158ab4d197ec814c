package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.TradeChangePwdActivity;
import com.obmelix.stubs.gateway.TradeEngine;
import com.obmelix.util.Md5Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J47: change the trade password, then the fund password; the trade server takes each new one in its place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J47TradePasswordTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    private static void change(int operFlag, String old, String now) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeChangePwdActivity.class).putExtra("oper_flag", operFlag);
        TradeChangePwdActivity page = Robolectric.buildActivity(TradeChangePwdActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.change_password_et_old_password)).setText(old);
        ((EditText) page.findViewById(R.id.change_password_et_new_password)).setText(now);
        ((EditText) page.findViewById(R.id.change_password_et_new_password2)).setText(now);
        page.findViewById(R.id.change_password_bt_commit).performClick();
        idleUntil(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    @Test
    public void tradeAndFundPasswordsAreChanged() throws Exception {
        TradeEngine.Account account = StandIns.gateway.trade().openAccount("8800000047", "old470", "1080000047", "王五", "13900000047");
        TradeScreens.guangxiLogin("j47user", "8800000047", "old470");
        change(1, "old470", "new470");
        change(2, "old470", "fund470");

        String login = "{\"ExchCode\":\"C004\",\"user_id\":\"8800000047\",\"password\":\"" + Md5Utils.md5("new470") + "\"}";
        assertEquals("00000000", StandIns.gateway.trade().handle(49, "", login).getString("RspCode"));
        assertEquals(Md5Utils.md5("fund470").toLowerCase(), account.fundPassword);
    }
}
