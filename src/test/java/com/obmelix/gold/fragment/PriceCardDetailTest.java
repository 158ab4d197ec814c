/*
 * Taps the gold and silver index cards on the home tab and checks that each starts
 * HqDetailActivity2. The intent extras are not read, so which product the detail screen shows is
 * not tested.
 */
package com.obmelix.gold.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.obmelix.gold.market.detail.HqDetailActivity2;

/** The AuT+D and AgT+D price cards open the quote detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class PriceCardDetailTest {

    @Test
    public void priceCardsOpenTheDetail() throws Exception {
        HomeFragment home = HomeScreen.open();
        HomeScreen.click(home.getView().findViewById(R.id.goldIndexLayout));
        // getNextStartedActivity removes the intent it returns, so the check after the second
        // click sees only the silver card's intent.
        assertEquals(HqDetailActivity2.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        HomeScreen.click(home.getView().findViewById(R.id.silerIndexLayout));
        assertEquals(HqDetailActivity2.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
