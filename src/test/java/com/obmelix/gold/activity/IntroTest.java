/*
 * Starts MainActivity through MainScreen.launch and checks that it asks for IntroActivity for a
 * result and stores the intro version in SettingsStore. It then builds the intro from that same
 * intent and pages to the last page, where the login and skip buttons are tried. Finally it gives
 * MainActivity the cancelled result, and the splash must be hidden.
 */
package com.obmelix.gold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.helper.SettingsStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** On the first run the launcher shows the intro; its last page offers login, skip closes it and ends the splash. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void firstRunShowsIntroOnce() throws Exception {
        MainActivity main = MainScreen.launch(0);
        // Started for a result, so main learns when the intro closes.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IntroActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The version is stored when the intro is requested, before it is even shown.
        assertEquals(43, SettingsStore.getInstance().getIntroVersion());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, asked.intent).setup().get();
        ViewPager pager = intro.findViewById(R.id.intro_vp_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // On the first page the row holding login is not shown.
        assertFalse(intro.findViewById(R.id.intro_btn_login).isShown());
        // Index 2 is the last of the three pages; only there does the goto row appear.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.intro_linear_goto).getVisibility());
        assertTrue(intro.findViewById(R.id.intro_btn_register).isShown());
        intro.findViewById(R.id.intro_btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        intro.findViewById(R.id.intro_btn_skip).performClick();
        assertTrue(intro.isFinishing());

        // Robolectric does not deliver results by itself, so the cancelled result is handed to
        // main here; main reacts by hiding its splash root.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, main.findViewById(R.id.splash_ll_root).getVisibility());
    }
}
