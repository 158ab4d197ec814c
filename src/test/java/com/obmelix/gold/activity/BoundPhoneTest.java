/*
 * Takes ChangeBoundPhoneActivity through its two stages for a freshly registered, logged-in user:
 * a code sent under type "4", keyed by user id, unlocks the bind panel, then
 * AccountTests.bindPhone enters the new phone, its type "3" code and the password. The success
 * test checks the panels swap and that both the back-end user and LoginManager hold the new phone.
 * The failure test types a code sure to differ and expects the error toast with the bind panel
 * still gone. Each test registers its own account, so they share no user.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.dorvaro.JJCJApplication;
import com.dorvaro.LoginManager;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The bound phone is changed: a code to the old phone, then the password and a code to the new one; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class BoundPhoneTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void changeBoundPhone() throws Exception {
        Backend.User user = AccountTests.loggedIn("13900000055", "phone55", "小刘");
        String id = String.valueOf(user.id);
        String newPhone = "13900000255";
        ChangeBoundPhoneActivity activity = Robolectric.buildActivity(ChangeBoundPhoneActivity.class).setup().get();
        activity.findViewById(R.id.change_bound_phone_bt_verify_code).performClick();
        // The first code is looked up by the user id, not by a phone number, since it goes to the
        // phone already bound.
        idleUntil(() -> StandIns.backend.lastSms("4", id) != null);
        ((EditText) activity.findViewById(R.id.change_bound_phone_et_verify_code)).setText(StandIns.backend.lastSms("4", id));
        activity.findViewById(R.id.change_bound_phone_bt_next).performClick();
        View bind = activity.findViewById(R.id.change_bound_phone_ll_bound);
        idleUntil(() -> bind.getVisibility() == View.VISIBLE);
        // isShown is false once the button or a parent is hidden, so the first stage must be gone
        // when the bind panel appears.
        assertFalse(activity.findViewById(R.id.change_bound_phone_bt_next).isShown());

        AccountTests.bindPhone(activity, newPhone, "phone55", R.id.change_bound_phone_et_new_phone, R.id.change_bound_phone_bt_new_verify_code,
                R.id.change_bound_phone_et_new_verify_code, R.id.change_bound_phone_et_password, R.id.change_bound_phone_bt_new_commit);
        View success = activity.findViewById(R.id.change_bound_phone_ll_success);
        idleUntil(() -> success.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, success.getVisibility());
        assertFalse(activity.findViewById(R.id.change_bound_phone_bt_new_commit).isShown());
        // Read off the same Backend.User object returned at registration, so this passes only if
        // the back end updates that record.
        assertEquals(newPhone, user.phone);
        assertEquals(newPhone, LoginManager.getInstance().getPhone());
    }

    @Test
    public void wrongCodeOfOldPhoneIsRefused() throws Exception {
        Backend.User user = AccountTests.loggedIn("13900000056", "phone56", "小周");
        ChangeBoundPhoneActivity activity = Robolectric.buildActivity(ChangeBoundPhoneActivity.class).setup().get();
        activity.findViewById(R.id.change_bound_phone_bt_verify_code).performClick();
        idleUntil(() -> StandIns.backend.lastSms("4", String.valueOf(user.id)) != null);
        String code = StandIns.backend.lastSms("4", String.valueOf(user.id));
        ((EditText) activity.findViewById(R.id.change_bound_phone_et_verify_code)).setText("000000".equals(code) ? "111111" : "000000");
        activity.findViewById(R.id.change_bound_phone_bt_next).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // GONE, not merely invisible: the bind stage must never have been opened.
        assertEquals(View.GONE, activity.findViewById(R.id.change_bound_phone_ll_bound).getVisibility());
    }
}
