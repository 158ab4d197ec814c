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
import com.obmelix.util.Md5Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J47: change the trade password; the trade server then takes the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J47TradePasswordTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void tradePasswordIsChanged() throws Exception {
        StandIns.gateway.trade().openAccount("8800000047", "old470", "1080000047", "王五", "13900000047");
        TradeScreens.guangxiLogin("j47user", "8800000047", "old470");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeChangePwdActivity.class).putExtra("oper_flag", 1);
        TradeChangePwdActivity page = Robolectric.buildActivity(TradeChangePwdActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.change_password_et_old_password)).setText("old470");
        ((EditText) page.findViewById(R.id.change_password_et_new_password)).setText("new470");
        ((EditText) page.findViewById(R.id.change_password_et_new_password2)).setText("new470");
        page.findViewById(R.id.change_password_bt_commit).performClick();
        idleUntil(page::isFinishing);

        assertTrue(page.isFinishing());
        String login = "{\"ExchCode\":\"C004\",\"user_id\":\"8800000047\",\"password\":\"" + Md5Utils.md5("new470") + "\"}";
        assertEquals("00000000", StandIns.gateway.trade().handle(49, "", login).getString("RspCode"));
    }
}
