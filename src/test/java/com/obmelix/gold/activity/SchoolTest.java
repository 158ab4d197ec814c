/*
 * Builds SchoolActivity, clicks its first and third learning items, and checks that each start a
 * WebViewActivity whose extras name the matching product page. The main looper is idled after each
 * click so the click guard reopens.
 */
package com.obmelix.gold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each learning item opens its page in the in-app web page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class SchoolTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void itemsOpenTheirPages() {
        SchoolActivity school = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        school.findViewById(R.id.school_first_tv).performClick();
        // Read straight after the click, so it is the intent this click started.
        Intent page = shadowOf(school).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Matching the extras' string form finds the page name whichever extra key carries it.
        assertTrue(page.getExtras().toString(), page.getExtras().toString().contains("productPage-APP-1.html"));
        shadowOf(Looper.getMainLooper()).idle();   // the click guard lets the next click through
        school.findViewById(R.id.school_third_tv).performClick();
        assertTrue(shadowOf(school).getNextStartedActivity().getExtras().toString().contains("productPage-APP-3.html"));
        // Idled again so the guard is open when the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
