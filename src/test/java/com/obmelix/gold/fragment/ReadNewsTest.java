/*
 * Waits for the home news list to hold two rows, taps the first and checks that WebViewActivity is
 * started with a news-page url. It then builds that activity from the intent and checks that its
 * web view loaded exactly that url.
 */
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

import android.webkit.WebView;

import com.obmelix.gold.activity.WebViewActivity;
import com.zenratra.library.widget.linearlistview.LinearListView;

import org.robolectric.Robolectric;

/** A gold news row on the home tab opens the web page screen on that news item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class ReadNewsTest {

    @Test
    public void newsRowOpensItsPage() throws Exception {
        HomeFragment home = HomeScreen.open();
        LinearListView news = home.getView().findViewById(R.id.homeNewsList);
        // Each news row is one child view of the LinearListView, so two children means both news
        // items have arrived.
        MainScreen.idleUntil(15, () -> news.getChildCount() == 2);
        news.getChildAt(0).performClick();
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        // The url must be the news host's appnewsPage.html with a numeric Id: "?Id=24" passes,
        // while an empty or lettered Id fails.
        assertTrue(url, url.matches("http://m\\.quotes\\.example/appnewsPage\\.html\\?Id=\\d+"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.webview_wv_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
