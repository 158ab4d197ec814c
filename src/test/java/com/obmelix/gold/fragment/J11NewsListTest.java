package com.obmelix.gold.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.widget.ListView;

import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.NewsListActivity;
import com.obmelix.gold.activity.WebViewActivity;

import org.robolectric.Robolectric;

/** J11: the gold news title opens the news list, which shows the CMS news, and an item opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J11NewsListTest {

    @Test
    public void newsListShowsNewsAndOpensAnItem() throws Exception {
        HomeFragment home = HomeScreen.open();
        HomeScreen.click(home.getView().findViewById(R.id.goldLayout));
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), started.getComponent().getClassName());

        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, started).setup().get();
        ListView rows = list.findViewById(R.id.home_goldnew);
        MainScreen.idleUntil(15, () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3);
        assertEquals(3, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent item = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), item.getComponent().getClassName());
        assertTrue(item.getStringExtra("url"), item.getStringExtra("url").contains("appnewsPage.html?Id="));
    }
}
