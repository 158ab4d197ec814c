/*
 * Opens AnnounceActivity, runs the main looper until its list has an adapter with at least one
 * row, then checks there is exactly one notice and its title.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.model.GoldNewsList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The announcements screen lists the notices from the CMS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class AnnouncementsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void listsNoticesFromCms() throws Exception {
        AnnounceActivity announce = Robolectric.buildActivity(AnnounceActivity.class).setup().get();
        ListView list = announce.findViewById(R.id.home_goldnew);
        // The null check comes first because the adapter may not be set until the load answers; a
        // timeout here leaves the failure to the assertions below.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // getItem hands back the model object, so the title is read from the data, not from a row
        // view.
        assertEquals("关于春节期间交易时间调整的公告", ((GoldNewsList.Obj) list.getAdapter().getItem(0)).getTitle());
    }
}
