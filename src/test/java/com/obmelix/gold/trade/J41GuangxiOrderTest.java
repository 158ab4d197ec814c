package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.TradeLoginActivity;
import com.obmelix.gold.fragment.TradeEntrustFragment;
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

/** J41: on the Guangxi trading page a confirmed buy (open long) reaches the trade server as an order, and its cancel withdraws it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J41GuangxiOrderTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void confirmedBuyBecomesAnOrderAndIsCancelled() throws Exception {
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

        // the entered order is listed on the entrust tab with its cancel button; cancel, confirm
        ((ViewPager) trade.findViewById(R.id.vp_trade_pager)).setCurrentItem(1);
        idleUntil(() -> cancelButton(trade) != null && cancelButton(trade).getVisibility() == View.VISIBLE);
        cancelButton(trade).performClick();
        idleUntil(() -> trade.getSupportFragmentManager().findFragmentByTag("confirm") != confirm
                && trade.getSupportFragmentManager().findFragmentByTag("confirm") != null);
        ((DialogFragment) trade.getSupportFragmentManager().findFragmentByTag("confirm")).getDialog()
                .findViewById(R.id.popup_dialog_btn_positive).performClick();
        idleUntil(() -> StandIns.gateway.trade().orders("8800000001").get(0).endsWith(" d"));
        assertEquals("4041 Au(T+D) 1 d", StandIns.gateway.trade().orders("8800000001").get(0));
    }

    /** The cancel button of the entrust tab's first row, once the row is there. */
    private static View cancelButton(GuangxiTradeActivity trade) {
        android.support.v7.widget.RecyclerView list = TradeScreens.list(trade, TradeEntrustFragment.class);
        if (list == null || list.getAdapter().getItemCount() == 0) {
            return null;
        }
        return TradeScreens.laidOut(list).getChildAt(0).findViewById(R.id.tv_trade_item_button_2);
    }
}
