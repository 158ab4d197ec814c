/*
 * Opens the market screen's page 3 through MarketScreen.page, checks that it is an HQWebFragment,
 * and checks the URL its web view last loaded.
 */
package com.obmelix.gold.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.market.fragment.HQWebFragment;
import com.obmelix.helper.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gold tab's "递延方向" page shows the website's quote page in its web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class WebQuotePageTest {

    @Test
    public void webQuotePageLoadsWebsiteList() throws Exception {
        Fragment page = MarketScreen.page(3);
        assertTrue(page instanceof HQWebFragment);
        WebView web = page.getView().findViewById(R.id.webView);
        // Robolectric's WebView shadow records the URL given to loadUrl, and the match is exact,
        // so an added query string or a different base from ApiUrls fails the test.
        assertEquals(ApiUrls.getWebsiteUrl() + "goldapp/list1.html", shadowOf(web).getLastLoadedUrl());
    }
}
