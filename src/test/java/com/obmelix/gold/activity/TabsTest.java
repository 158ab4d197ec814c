package com.obmelix.gold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.view.NoScrollViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tabs switch the pages; trade opens the trade login page, or trading once the trade login is done; back asks before exit. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void tabsSwitchPagesAndBackAsksBeforeExit() throws Exception {
        MainActivity main = MainScreen.launch(43);
        MainScreen.idleUntil(3, () -> false); // the splash's 2 s
        NoScrollViewPager pager = main.findViewById(R.id.main_vp_pager);
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.main_live).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.main_gold).performClick();
        assertEquals(3, pager.getCurrentItem());
        main.findViewById(R.id.main_mine).performClick();
        assertEquals(4, pager.getCurrentItem());

        main.findViewById(R.id.main_trade).performClick(); // not yet logged in to trading: its login page
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.main_trade)).isChecked());
        EntrustTabs.selectedTab = 1; // as the trade login leaves it
        main.findViewById(R.id.main_trade).performClick();
        assertEquals(5, pager.getCurrentItem());

        main.onBackPressed(); // the first press only warns; a second within 2 s ends the process
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.show_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
    }
}
