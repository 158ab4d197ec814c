package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.adapter.TabPagerAdapter;
import com.zenratra.library.widget.EditTextWithClearBtn;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The gold account form takes an invite code from the team host, records the lead and opens the opening page; a missing QQ is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class OpenAccountTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /** The gold form (first tab) of OpenAccountActivity started by its intent, filled in. */
    private static View goldForm(OpenAccountActivity activity, String name, String phone, String qq) {
        ViewPager pager = activity.findViewById(R.id.vp_subscribe_detail);
        View form = ((TabPagerAdapter) pager.getAdapter()).getItem(0).getView();
        ((EditTextWithClearBtn) form.findViewById(R.id.openaccount_et_username)).setText(name);
        ((EditTextWithClearBtn) form.findViewById(R.id.openaccount_et_phonenumber)).setText(phone);
        ((EditTextWithClearBtn) form.findViewById(R.id.openaccount_et_qq)).setText(qq);
        return form;
    }

    private static OpenAccountActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenAccountActivity.class);
        return Robolectric.buildActivity(OpenAccountActivity.class, intent).setup().get();
    }

    @Test
    public void openGoldAccount() throws Exception {
        OpenAccountActivity activity = open();
        View form = goldForm(activity, "王小明", "13900000048", "12345678");
        // Polling until 100 shows means the team host's codes have loaded, so the popup opened
        // below has its list.
        idleUntil(() -> "100".contentEquals(((TextView) form.findViewById(R.id.gift_tv_number)).getText()));
        form.findViewById(R.id.gift_ll_number).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView codes = popup.getContentView().findViewById(R.id.popup_gift_number_lv_list);
        assertEquals(3, codes.getAdapter().getCount()); // "100,116,120" from the team host
        // Item 1 of 100, 116 and 120 picks 116, which the field and later the lead must hold.
        shadowOf(codes).performItemClick(1);
        assertEquals("116", ((TextView) form.findViewById(R.id.gift_tv_number)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // the next tap comes in a later frame

        // Number of leads so far; the new lead is read at this index, so leads left by earlier
        // tests don't matter.
        int leads = StandIns.backend.openingLeads.size();
        form.findViewById(R.id.openaccount_bt_submit).performClick();
        // Waits for both the recorded lead and the started page, so neither group of assertions
        // below races the submission.
        idleUntil(() -> StandIns.backend.openingLeads.size() > leads && shadowOf(activity).peekNextStartedActivity() != null);

        Map<String, String> lead = StandIns.backend.openingLeads.get(leads);
        assertEquals("王小明", lead.get("UserName"));
        assertEquals("116", lead.get("InvitationCode"));
        assertEquals("黄金开户", lead.get("registersoure"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(OpenWebAccountActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(OpenWebAccountActivity.EXTRA_URL);
        // The URL carries the account kind and the phone typed in the form.
        assertTrue(url, url.contains("open=gold&tel=13900000048"));
        OpenWebAccountActivity web = Robolectric.buildActivity(OpenWebAccountActivity.class, page).setup().get();
        // Building the web activity from the same intent shows it loads exactly the URL it was
        // given.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void missingQqIsRefused() {
        OpenAccountActivity activity = open();
        View form = goldForm(activity, "王小明", "13900000049", "");
        int leads = StandIns.backend.openingLeads.size();
        form.findViewById(R.id.openaccount_bt_submit).performClick();
        // Idling lets any posted work run, so the lead count is checked after the refusal and not
        // before a submission could have happened.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.openaccount_qq_empty), ShadowToast.getTextOfLatestToast());
        // An unchanged lead count shows the refusal happened before anything reached the backend.
        assertEquals(leads, StandIns.backend.openingLeads.size());
    }
}
