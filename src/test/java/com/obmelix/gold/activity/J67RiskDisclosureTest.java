package com.obmelix.gold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J67: the risk disclosure screen opens through its start() and shows its title and the notice. */
@RunWith(RobolectricTestRunner.class)
public class J67RiskDisclosureTest {

    @Test
    public void startOpensTheDisclosureWithItsText() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyRiskDisclosureActivity.start(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MyRiskDisclosureActivity.class.getName(), started.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(MyRiskDisclosureActivity.class, started).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("风险揭示"));
        boolean notice = false;
        for (String text : texts) {
            notice |= text.contains("贵金属延期业务是一项高风险的投资");
        }
        assertTrue(texts.toString(), notice);
    }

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
