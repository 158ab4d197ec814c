package com.obmelix.gold.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.openaccount.EntrustTabs;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J40: the trade tab's channel picker lists the channels the server shows, the Guangxi settlement centre second; picking
 * it turns the tab into the Guangxi login.
 */
@RunWith(RobolectricTestRunner.class)
public class J40GuangxiChannelTest {

    @Test
    public void channelPickerOffersGuangxiSecond() throws Exception {
        EntrustTabs.selectedTab = -1; // as at a fresh start: no trade login yet
        View tab = MainScreen.tab(R.id.main_trade).getView();
        TradeScreens.settle(2000); // the server's channel list
        tab.findViewById(R.id.et_trade_channel).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = TradeScreens.find(picker.getWindow().getDecorView(), NumberPicker.class);
        assertEquals(Arrays.asList("浦发银行", "广西金融电子结算中心"), Arrays.asList(wheel.getDisplayedValues()));
        wheel.setValue(1);
        picker.findViewById(R.id.btnSubmit).performClick();

        assertEquals("广西金融电子结算中心", ((TextView) tab.findViewById(R.id.et_trade_channel)).getText().toString());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.verifyLayout).getVisibility());
        assertFalse(tab.findViewById(R.id.trade_bt_verify_code).isShown());
    }
}
