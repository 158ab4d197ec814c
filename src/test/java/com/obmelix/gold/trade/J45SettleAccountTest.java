package com.obmelix.gold.trade;

import static com.obmelix.gold.trade.TradeScreens.idleUntil;
import static com.obmelix.gold.trade.TradeScreens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.SettleAccountActivity;
import com.obmelix.gold.fragment.SettleAccountFrament;
import com.obmelix.gold.fragment.SettleAccountMonthFragment;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J45: from the trading page's menu, the settlement statement shows the day's and the month's statement of the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J45SettleAccountTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void dayAndMonthStatementsAreShown() throws Exception {
        GuangxiTradeActivity trade = TradeScreens.guangxiTrading("j45user");
        Intent intent = TradeScreens.menu(trade, R.id.tv_trade_pupup_balance);
        SettleAccountActivity settle = Robolectric.buildActivity(SettleAccountActivity.class, intent).setup().get();
        idleUntil(() -> title(settle, SettleAccountFrament.class).endsWith("客户日结单")
                && title(settle, SettleAccountMonthFragment.class).endsWith("客户月结单"));

        View day = page(settle, SettleAccountFrament.class);
        assertEquals("1080000001", ((TextView) day.findViewById(R.id.tradeCodeTx)).getText().toString());
        assertEquals("体验用户", ((TextView) day.findViewById(R.id.tradeUserNameTx)).getText().toString());
        assertTrue(Double.parseDouble(((TextView) page(settle, SettleAccountMonthFragment.class).findViewById(R.id.curBalanceTx)).getText().toString()) > 0);
    }

    private static String title(SettleAccountActivity settle, Class<? extends SettleAccountFrament> type) {
        View page = page(settle, type);
        return page == null ? "" : ((TextView) page.findViewById(R.id.dayTitleTv)).getText().toString();
    }
}
