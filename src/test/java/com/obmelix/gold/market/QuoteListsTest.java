package com.obmelix.gold.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.market.fragment.GHQListFragment;
import com.obmelix.gold.market.moden.DynaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gold tab's "上海黄金" page lists the SGE instruments from the quote server, AuT+D first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class QuoteListsTest {

    @Test
    public void shanghaiGoldListFillsFromQuoteServer() throws Exception {
        Fragment page = MarketScreen.page(1);
        assertTrue(page instanceof GHQListFragment);
        ListView list = MarketScreen.list(page, 3);
        int first = list.getHeaderViewsCount();
        assertTrue("rows " + list.getAdapter().getCount(), list.getAdapter().getCount() - first > 3);
        assertEquals("AuT+D", ((DynaData) list.getAdapter().getItem(first)).getSec_static().mLabel);
        // Laid out by the window: the first row has a height inside it.
        assertTrue(MainScreen.idleUntil(1, () -> list.getChildCount() > first && list.getChildAt(first).getGlobalVisibleRect(new Rect())));
    }
}
