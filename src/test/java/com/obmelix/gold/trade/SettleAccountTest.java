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
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.activity.SettleAccountActivity;
import com.obmelix.gold.contract.TradeMarketPresenter;
import com.obmelix.gold.fragment.SettleAccountFrament;
import com.obmelix.gold.fragment.SettleAccountMonthFragment;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/**
 * From the trading page's menu, the settlement statement shows the day's and the month's statement of the account;
 * the day's shows its buy and sell amounts, fees and closing profit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class SettleAccountTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void dayAndMonthStatementsAreShown() throws Exception {
        StandIns.quote.held = true; // one price: the day's buy and its close deal at it
        MainScreen.start(43); // the program's start: MainActivity's quote service runs
        GuangxiTradeActivity trade = TradeScreens.guangxiTrading("j45user");
        String quoted = StandIns.backend.quotes.get("AuT+D").toPlainString();
        idleUntil(() -> TradeMarketPresenter.getLatestPrice("Au(T+D)") > 0); // the close-all's price
        TradeScreens.closeRow(trade, 1, 0, TradeScreens.order(trade, R.id.ll_trade_operate_plus, quoted, null));
        Intent intent = TradeScreens.menu(trade, R.id.tv_trade_pupup_balance);
        SettleAccountActivity settle = Robolectric.buildActivity(SettleAccountActivity.class, intent).setup().get();
        idleUntil(() -> title(settle, SettleAccountFrament.class).endsWith("客户日结单")
                && title(settle, SettleAccountMonthFragment.class).endsWith("客户月结单"));

        View day = page(settle, SettleAccountFrament.class);
        assertEquals("1080000001", ((TextView) day.findViewById(R.id.tradeCodeTx)).getText().toString());
        assertEquals("体验用户", ((TextView) day.findViewById(R.id.tradeUserNameTx)).getText().toString());
        // the day shown is today on a weekday (the last Friday at a weekend, without deals)
        BigDecimal money = java.time.LocalDate.now(java.time.ZoneId.of("GMT+8")).getDayOfWeek().getValue() < 6
                ? new BigDecimal(quoted).multiply(BigDecimal.valueOf(1000)).setScale(2) : new BigDecimal("0.00");
        assertEquals(money.toPlainString(), TradeScreens.text(day, R.id.buyAmountTx));
        assertEquals(money.toPlainString(), TradeScreens.text(day, R.id.sellAmountTx));
        assertEquals(money.multiply(Backend.FEE_RATE).setScale(2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(2)).toPlainString(),
                TradeScreens.text(day, R.id.dealFeeTx));
        // the fees row has a height: the statement scrolls to it inside the window
        assertTrue(MainScreen.shownInWindow(day.findViewById(R.id.dealFeeTx)));
        assertEquals("0.00", TradeScreens.text(day, R.id.curProfitTx));
        assertTrue(Double.parseDouble(((TextView) page(settle, SettleAccountMonthFragment.class).findViewById(R.id.curBalanceTx)).getText().toString()) > 0);
    }

    private static String title(SettleAccountActivity settle, Class<? extends SettleAccountFrament> type) {
        View page = page(settle, type);
        return page == null ? "" : ((TextView) page.findViewById(R.id.dayTitleTv)).getText().toString();
    }
}
