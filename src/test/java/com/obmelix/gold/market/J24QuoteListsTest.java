package com.obmelix.gold.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.market.fragment.GHQFragment;
import com.obmelix.gold.market.fragment.GHQListFragment;
import com.obmelix.gold.market.moden.DynaData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J24: the quote tab's "上海黄金" page lists the SGE instruments from the quote server, AuT+D first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J24QuoteListsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void shanghaiGoldListFillsFromQuoteServer() throws Exception {
        MarketScreen.link();
        GHQFragment tab = new GHQFragment();
        FragmentActivity host = MarketScreen.host(tab);
        tab.setUserVisibleHint(true);
        ViewPager pager = host.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        MarketScreen.idleUntil(() -> rows(host) > 0);
        ListView list = list(host);
        assertTrue("rows " + rows(host), rows(host) > 3);
        assertEquals("AuT+D", ((DynaData) list.getAdapter().getItem(0)).getSec_static().mLabel);
    }

    private static ListView list(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof GHQListFragment && f.getView() != null) {
                return f.getView().findViewById(android.R.id.list);
            }
        }
        return null;
    }

    private static int rows(FragmentActivity host) {
        ListView l = list(host);
        return l == null || l.getAdapter() == null ? 0 : l.getAdapter().getCount();
    }
}
