package com.obmelix.gold.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.gold.openaccount.activity.GuangxiTradeActivity;
import com.obmelix.util.Md5Utils;
import com.zenratra.library.widget.EditTextWithClearBtn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/**
 * The trade tab's channel picker lists the channels the server shows, the Guangxi settlement centre second; picking
 * it turns the tab into the Guangxi login for a logged-in user with no trade session, and that login opens the trading screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GuangxiChannelTest {

    @Test
    public void channelPickerOffersGuangxiSecond() throws Exception {
        Fragment page = tradeTabOf("j40chan");
        View tab = page.getView();
        while (shadowOf(page.getActivity()).getNextStartedActivity() != null) {
            // what the launch itself started
        }
        tab.findViewById(R.id.et_trade_channel).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = TradeScreens.find(picker.getWindow().getDecorView(), NumberPicker.class);
        assertEquals(Arrays.asList("浦发银行", "广西金融电子结算中心"), Arrays.asList(wheel.getDisplayedValues()));
        wheel.setValue(1);
        picker.findViewById(R.id.btnSubmit).performClick();

        assertEquals("广西金融电子结算中心", ((TextView) tab.findViewById(R.id.et_trade_channel)).getText().toString());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.verifyLayout).getVisibility());
        assertFalse(tab.findViewById(R.id.trade_bt_verify_code).isShown());
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());

        ((EditTextWithClearBtn) tab.findViewById(R.id.et_trade_login_idno)).setText("8800000001");
        ((EditTextWithClearBtn) tab.findViewById(R.id.et_trade_login_mobile)).setText("123456");
        TradeScreens.settle(500); // the click guard of the channel tap lifts
        tab.findViewById(R.id.btn_trade_login).performClick();
        TradeScreens.idleUntil(() -> shadowOf(page.getActivity()).peekNextStartedActivity() != null);
        assertEquals(GuangxiTradeActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChannelShownBeforeGuangxiLeavesItsLogin() throws Exception {
        Backend.Channel pingan = StandIns.backend.channels.stream().filter(c -> "PAB".equals(c.enname)).findFirst().get();
        pingan.show = "1";
        try {
            View tab = tradeTabOf("j40chan2").getView();
            tab.findViewById(R.id.et_trade_channel).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            NumberPicker wheel = TradeScreens.find(picker.getWindow().getDecorView(), NumberPicker.class);
            assertEquals(Arrays.asList("浦发银行", "平安银行", "广西金融电子结算中心"), Arrays.asList(wheel.getDisplayedValues()));
            wheel.setValue(2);
            picker.findViewById(R.id.btnSubmit).performClick();
            assertEquals(View.INVISIBLE, tab.findViewById(R.id.verifyLayout).getVisibility()); // the Guangxi login, not the shifted position's
        } finally {
            pingan.show = "0";
        }
    }

    /** The trade tab of a newly registered user, logged in, with the server's channel list in. */
    private static Fragment tradeTabOf(String name) throws Exception {
        EntrustTabs.selectedTab = -1; // as at a fresh start: no trade login yet
        Fragment page = MainScreen.tab(R.id.main_trade);
        StandIns.backend.register(name, "abc123", "交易者");
        LoginManager login = LoginManager.getInstance();
        login.loginByUsername(name, Md5Utils.md5("abc123"));
        TradeScreens.idleUntil(() -> login.isLoggedIn() && !login.isGuest() && login.getToken() != null);
        TradeScreens.settle(2000); // the server's channel list
        return page;
    }
}
