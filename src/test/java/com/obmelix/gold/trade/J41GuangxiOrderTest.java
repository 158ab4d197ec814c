package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.TradeLoginActivity;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;
import com.obmelix.util.Md5Utils;
import com.zenratra.library.widget.EditTextWithClearBtn;

import android.widget.EditText;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J41: on the Guangxi trading page a confirmed buy (open long) reaches the trade server as an order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J41GuangxiOrderTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void confirmedBuyBecomesAnOrder() throws Exception {
        StandIns.backend.register("j41user", "abc123", "交易者");
        LoginManager login = LoginManager.getInstance();
        login.loginByUsername("j41user", Md5Utils.md5("abc123"));
        idleUntil(() -> login.isLoggedIn() && login.getToken() != null);
        TradeLoginActivity tradeLogin = Robolectric.buildActivity(TradeLoginActivity.class).setup().get();
        ((EditTextWithClearBtn) tradeLogin.findViewById(R.id.et_trade_login_num)).setText("8800000001");
        ((EditText) tradeLogin.findViewById(R.id.et_trade_login_password)).setText("123456");
        tradeLogin.findViewById(R.id.btn_trade_login).performClick();
        idleUntil(tradeLogin::isFinishing);
        int before = StandIns.gateway.trade().orders("8800000001").size();

        GuangxiTradeActivity trade = Robolectric.buildActivity(GuangxiTradeActivity.class).setup().get();
        TradeScreens.settle(1500);
        ((EditText) trade.findViewById(R.id.new_trade_price).findViewById(R.id.et_num_editer)).setText("200.00");
        ((EditText) trade.findViewById(R.id.new_trade_num).findViewById(R.id.et_num_editer)).setText("1");
        trade.findViewById(R.id.ll_trade_operate_plus).performClick();
        idleUntil(() -> trade.getSupportFragmentManager().findFragmentByTag("confirm") != null);
        DialogFragment confirm = (DialogFragment) trade.getSupportFragmentManager().findFragmentByTag("confirm");
        confirm.getDialog().findViewById(R.id.popup_dialog_btn_positive).performClick();
        idleUntil(() -> StandIns.gateway.trade().orders("8800000001").size() > before);

        List<String> orders = StandIns.gateway.trade().orders("8800000001");
        assertEquals(before + 1, orders.size());
        assertEquals("4041 Au(T+D) 1 o", orders.get(0));
    }
}
