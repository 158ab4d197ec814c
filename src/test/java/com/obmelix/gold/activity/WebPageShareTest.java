/*
 * Runs under Robolectric with JJCJApplication as the app. A plain activity calls
 * WebViewActivity.startWithShare, and the intent it records is used to build the real page. The
 * test checks the address the shadow WebView loaded and the title text found in the TitleBar. It
 * then taps the bar's share image and reads the ShareBroadView intent and its extras.
 */
package com.obmelix.gold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.market.view.ShareBroadView;
import com.obmelix.helper.ApiUrls;
import com.obmelix.view.TitleBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An in-app web page opened with share loads its address and shows its title; its share icon opens the share panel for that page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class WebPageShareTest {

    /**
     * JUnit runs this static method once for the class, before the test, so the servers
     * StandIns.start brings up are already answering when the page is built.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void pageWithShare() {
        // This bare activity only serves as a starter: Robolectric records the intents it starts
        // instead of launching them.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = ApiUrls.getUserAgreementUrl();
        WebViewActivity.startWithShare(from, "用户协议", url, true);
        // getNextStartedActivity removes the recorded intent from the queue, and building
        // WebViewActivity from it gives the page the same extras a real launch would carry.
        Intent started = shadowOf(from).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        View root = page.getWindow().getDecorView();
        // The shadow WebView keeps the last address passed to it instead of fetching it, so this
        // equality shows the exact url was loaded.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview_wv_webview)).getLastLoadedUrl());
        TitleBar bar = MineTests.views(root, TitleBar.class).get(0);
        assertTrue(MineTests.views(bar, TextView.class).stream().anyMatch(t -> "用户协议".contentEquals(t.getText())));

        // The share icon is the first ImageView in the bar that is visible and has a click
        // listener, so hidden or inert images are skipped.
        ImageView shareIcon = MineTests.views(bar, ImageView.class).stream()
                .filter(i -> i.getVisibility() == View.VISIBLE && i.hasOnClickListeners()).findFirst().get();
        shareIcon.performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        // The share screen must receive the page address under "url" and the page title under
        // "content".
        assertEquals(ShareBroadView.class.getName(), share.getComponent().getClassName());
        assertEquals(url, share.getStringExtra("url"));
        assertEquals("用户协议", share.getStringExtra("content"));
    }
}
