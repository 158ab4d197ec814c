/*
 * Creates an ECAlertDialog on the application with a message and no listener, then checks that the
 * title and message TextViews from the library's layout hold the app_tip string and the message.
 */
package com.zenratra.library.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.zenratra.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's pipeline: a project dialog inflated from its layout shows its message and a string from res. */
@RunWith(RobolectricTestRunner.class)
public class ECAlertDialogTest {
    @Test
    public void inflatesLayoutAndShowsTitleFromRes() {
        Application app = RuntimeEnvironment.getApplication();
        // The cast gives the null listener a type, which selects the create overload that takes an
        // OnClickListener.
        ECAlertDialog dialog = ECAlertDialog.create(app, "金价提醒", (android.content.DialogInterface.OnClickListener) null);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_tv_title);
        TextView message = (TextView) dialog.findViewById(R.id.dialog_tv_message);
        assertEquals(app.getString(R.string.app_tip), title.getText().toString());
        // Also pins the literal text, so a changed app_tip string fails here too.
        assertEquals("提示", title.getText().toString());
        assertEquals("金价提醒", message.getText().toString());
    }
}
