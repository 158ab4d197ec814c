package com.obmelix.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.obmelix.gold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** The product and date pickers open with the given start value, and confirming hands it back. */
@RunWith(RobolectricTestRunner.class)
public class PickerHelperTest {
    @Test
    public void confirmReturnsStartSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] picked = {-1};
        PickerHelper.showOptionsPicker(activity, "选择品种", new ArrayList<>(Arrays.asList("Ag(T+D)", "Au(T+D)", "mAu(T+D)")), 1,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        picked[0] = options1;
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("选择品种", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(1, picked[0]);
        assertFalse(dialog.isShowing());

        final Date start = new Date(1710460800000L);
        final Date[] date = {null};
        PickerHelper.showDatePicker(activity, start, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date d) {
                date[0] = d;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals(start, date[0]);
    }
}
