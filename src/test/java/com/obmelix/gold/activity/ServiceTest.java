/*
 * Sets the backend's service number, opens ServiceListActivity, and waits until the phone item's
 * right-hand text shows that number in grouped form. It then clicks the item, confirms through
 * MineTests.confirm, and checks that a call intent dials the raw number.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Customer service shows the hotline from the api, and calling it after confirming dials that number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class ServiceTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void hotlineFromApiAndCall() throws Exception {
        // Set before the activity is built, so the api answers the screen's first request with
        // this number.
        StandIns.backend.serviceTel = "4008123456";
        ServiceListActivity service = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        TextView right = service.findViewById(R.id.mine_mi_phone).findViewById(R.id.menu_item_tv_right);
        // The text starts empty and fills only when the api reply arrives.
        idleUntil(() -> right.getText().length() > 0);
        // Shown grouped as 3-3-4: "4008123456" becomes "400-812-3456".
        assertEquals("400-812-3456", right.getText().toString());

        service.findViewById(R.id.mine_mi_phone).performClick();
        MineTests.confirm(service.getSupportFragmentManager());
        // The call starts only after the confirmation, so this read follows confirm.
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed URI uses the number without the dashes shown on screen.
        assertEquals("tel:4008123456", call.getData().toString());
        idleUntil(() -> true);   // lets the click guard re-open for later clicks
    }
}
