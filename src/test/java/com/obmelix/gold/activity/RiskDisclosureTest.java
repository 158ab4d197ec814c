/*
 * Checks the risk disclosure two ways. First, MyRiskDisclosureActivity.start() is called from a
 * plain activity, the started screen is built, and its title and notice text are looked for.
 * Second, the Mine settings flag for a pending notice is raised, the home menu's trading item is
 * clicked twice, and the dialog tagged "tip" must appear after the first click only.
 * collectTexts() gathers the text of every TextView under a view, so the checks do not depend on
 * layout ids.
 */
package com.obmelix.gold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.helper.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The risk disclosure screen opens through its start() and shows its title and the notice; the first trading page shows the notice once. */
@RunWith(RobolectricTestRunner.class)
public class RiskDisclosureTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void startOpensTheDisclosureWithItsText() {
        // A bare Activity is enough as the caller, because its shadow records whatever start()
        // launches.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyRiskDisclosureActivity.start(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MyRiskDisclosureActivity.class.getName(), started.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(MyRiskDisclosureActivity.class, started).setup().get();
        List<String> texts = new ArrayList<>();
        // Texts are collected from the whole decor view, so the title and notice are found
        // wherever the layout puts them.
        collectTexts(screen.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("风险揭示"));
        boolean notice = false;
        for (String text : texts) {
            // contains, not equals, because the notice view holds more text than this opening
            // phrase; |= keeps the flag true once any view matches.
            notice |= text.contains("贵金属延期业务是一项高风险的投资");
        }
        assertTrue(texts.toString(), notice);
    }

    @Test
    public void firstTradingPageShowsTheNoticeOnce() throws Exception {
        Fragment home = MainScreen.tab(R.id.main_home);
        MainActivity main = (MainActivity) home.getActivity();
        AccountTests.loggedIn("j67user", "risk67", "看风险");
        // Marks the notice as pending so that the next trading page shows it.
        SettingsStore.getInstance().setRiskNoticePending(true);
        SettingsStore.getInstance().setLiveFirstRegister(false); // the live room's register prompt, seen before, is a flag of its own
        GridView menu = home.getView().findViewById(R.id.expandedMenu);
        // Waits for all 8 menu items before clicking position 1; clicking earlier could hit a
        // missing child.
        MainScreen.idleUntil(15, () -> menu.getChildCount() == 8);
        menu.performItemClick(menu.getChildAt(1), 1, 1); // the home menu's trading item opens page 6
        // Runs the posted main-thread work so the dialog fragment is committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // A null here means the notice did not open, and the next line would throw.
        DialogFragment notice = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tip");
        List<String> texts = new ArrayList<>();
        collectTexts(notice.getDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("风险揭示") && texts.stream().anyMatch(t -> t.contains("贵金属延期业务是一项高风险的投资")));
        notice.getDialog().findViewById(R.id.popup_error_btn_positive).performClick();
        // Lets the dismissal and any flag update finish before the second click.
        shadowOf(Looper.getMainLooper()).idle();

        menu.performItemClick(menu.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // No "tip" fragment after the second click proves the notice showed only once.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tip"));
    }

    /**
     * Depth-first and in child order, so the list follows the on-screen tree; buttons and edit
     * texts are TextViews and are collected too.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
