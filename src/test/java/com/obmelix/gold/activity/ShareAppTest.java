/*
 * Opens the Mine tab, drains the intents left by the launch, and taps share. It checks that the
 * started intent names ShareBroadView with ApiUrls.loadPageUrl and the app name as title. It then
 * builds that screen, taps WeChat, waits for the success toast, and cancels, which must finish the
 * screen.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.fragment.MineFragment;
import com.obmelix.gold.market.view.ShareBroadView;
import com.obmelix.helper.ApiUrls;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sharing the app from the Mine tab opens the share panel with the app's page, and sharing to WeChat reports the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class ShareAppTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void shareTheAppToWechat() throws Exception {
        MineFragment mine = (MineFragment) MainScreen.tab(R.id.main_mine);
        MainActivity main = (MainActivity) mine.getActivity();
        // Each call pops one intent, so the empty loop empties the queue and the next read returns
        // only the share intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the launch itself started
        }
        mine.getView().findViewById(R.id.mine_mi_share).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareBroadView.class.getName(), started.getComponent().getClassName());
        // The shared link is ApiUrls.loadPageUrl, passed unchanged.
        assertEquals(ApiUrls.loadPageUrl, started.getStringExtra("url"));
        assertEquals(main.getString(R.string.app_name), started.getStringExtra("title"));

        // Built from the started intent so it receives the url and title checked above.
        ShareBroadView share = Robolectric.buildActivity(ShareBroadView.class, started).setup().get();
        share.findViewById(R.id.wechat).performClick();
        // The toast comes after the share reply, so the test polls instead of asserting at once.
        idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.cancelBtn).performClick();
        // Cancel must finish the screen straight away, with no idling.
        assertEquals(true, share.isFinishing());
        idleUntil(() -> true);   // lets the click guard re-open for later clicks
    }
}
