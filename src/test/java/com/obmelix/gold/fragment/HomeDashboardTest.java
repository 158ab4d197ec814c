package com.obmelix.gold.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.view.infiniteview.InfiniteIndicator;
import com.obmelix.view.pullview.PullToRefreshView;
import com.zenratra.library.widget.linearlistview.LinearListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab shows the news banner, two hot rooms, two gold news and the AuT+D / AgT+D prices from the quote server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class HomeDashboardTest {

    @Test
    public void homeShowsBannerRoomsNewsAndPrices() throws Exception {
        View home = HomeScreen.open().getView();
        GridView rooms = home.findViewById(R.id.lv_live_home);
        LinearListView news = home.findViewById(R.id.homeNewsList);
        TextView gold = home.findViewById(R.id.goldDianWei);
        TextView silver = home.findViewById(R.id.SilverDianWei);
        MainScreen.idleUntil(15, () -> rooms.getCount() == 2 && news.getChildCount() == 2 && banners(home) == 2
                && gold.length() > 0 && silver.length() > 0);
        assertEquals(2, rooms.getCount());
        assertEquals(2, news.getChildCount());
        assertEquals(2, banners(home));
        assertTrue(gold.getText().toString(), gold.getText().toString().matches("\\d+\\.\\d+"));
        assertTrue(silver.getText().toString(), silver.getText().toString().matches("\\d+\\.\\d+"));
        // A news row below the cards has a height: the page scrolls to it inside the window.
        assertTrue(MainScreen.shownInWindow(news.getChildAt(1)));

        // A pull on the page reloads it: the news that has come since shows first, and the open-account
        // button follows the client config's switch, now off.
        View openAccount = home.findViewById(R.id.img_main_open_account);
        StandIns.backend.addNews(24, "黄金要闻", "金价刷新后的新要闻", "新要闻。", "新要闻正文。");
        StandIns.backend.clientConfig.put("openAccount", "0");
        ((PullToRefreshView) home.findViewById(R.id.home_prv_video_list)).setAutoPullRefresh(0);
        MainScreen.idleUntil(15, () -> texts(news.getChildAt(0)).contains("金价刷新后的新要闻") && openAccount.getVisibility() == View.GONE);
        StandIns.backend.clientConfig.put("openAccount", "1");
        assertTrue(texts(news.getChildAt(0)).contains("金价刷新后的新要闻"));
        assertEquals(View.GONE, openAccount.getVisibility());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
        }
        return all.toString();
    }

    private static int banners(View home) {
        InfiniteIndicator banner = home.findViewById(R.id.home_banner);
        return ((ViewPager) banner.getChildAt(0)).getAdapter().getCount();
    }
}
