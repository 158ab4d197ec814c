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
import com.obmelix.view.pullview.PullToRefreshView;

import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.NewsListActivity;
import com.obmelix.gold.activity.WebViewActivity;

import org.robolectric.Robolectric;

/** The gold news title opens the news list, which shows the CMS news, and an item opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class NewsListTest {

    @Test
    public void newsListShowsNewsAndOpensAnItem() throws Exception {
        HomeFragment home = HomeScreen.open();
        HomeScreen.click(home.getView().findViewById(R.id.goldLayout));
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), started.getComponent().getClassName());

        for (int i = 0; i < 20; i++) {
            StandIns.backend.addNews(24, "黄金要闻", "金价日内震荡 " + i, "摘要", "正文");
        }
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, started).setup().get();
        ListView rows = list.findViewById(R.id.home_goldnew);
        MainScreen.idleUntil(15, () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 20);
        // A page holds 20 rows; scrolling to the end loads the next page's 3, and a pull reloads the first page.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        assertTrue(MainScreen.idleUntil(15, () -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 23));
        // A pull starts at the top of the list (at its end, the list would load the next page again right after the
        // refresh); a load-more that the end may still have in flight answers first.
        rows.setSelection(0);
        MainScreen.idleUntil(2, () -> false);
        // What a pull calls (its spring-back animation reposts itself at one clock instant, which the paused looper can't step).
        list.onHeaderRefresh((PullToRefreshView) list.findViewById(R.id.prv_list));
        assertTrue(MainScreen.idleUntil(15, () -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 20));
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent item = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), item.getComponent().getClassName());
        assertTrue(item.getStringExtra("url"), item.getStringExtra("url").contains("appnewsPage.html?Id="));
    }
}
