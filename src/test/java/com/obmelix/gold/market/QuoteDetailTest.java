package com.obmelix.gold.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.market.detail.HqDetailActivity2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A row of the "上海黄金" list opens the instrument's detail; its head shows the quote server's prices, ticks and day K-lines load, and next turns to the following row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class QuoteDetailTest {

    @Test
    public void listRowOpensDetailWithHeadPrices() throws Exception {
        Fragment page = MarketScreen.page(1);
        ListView list = MarketScreen.list(page, 1);
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);

        Intent detail = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(HqDetailActivity2.class.getName(), detail.getComponent().getClassName());
        // Started but not made visible: the K-line layout's pre-draw listener sets layout params on every frame,
        // which Robolectric's looper would lay out and draw again without end.
        HqDetailActivity2 screen = Robolectric.buildActivity(HqDetailActivity2.class, detail).create().start().resume().get();
        TextView label = screen.findViewById(R.id.stockId_v);
        assertEquals("AuT+D", label.getText().toString());
        TextView open = screen.findViewById(R.id.infoView_V).findViewById(R.id.kaiTxt);
        MainScreen.idleUntil(20, () -> open.getText().length() > 0);
        double price = Double.parseDouble(open.getText().toString());
        assertTrue("open " + price, price > 100 && price < 1000);
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar2).getVisibility()); // the data is in: no progress

        // The time chart's detail list gets the latest ticks; the day K tab loads bars into the K-line chart.
        ListView ticks = screen.findViewById(R.id.stockDetail).findViewById(R.id.lv_mx);
        assertTrue(MainScreen.idleUntil(20, () -> ticks.getAdapter() != null && ticks.getAdapter().getCount() > 0));
        screen.findViewById(R.id.tv_day_k).performClick();
        View chart = screen.findViewById(R.id.klinechartview);
        assertTrue(MainScreen.idleUntil(20, () -> {
            List<?> bars = ReflectionHelpers.getField(chart, "kLineData");
            return bars != null && bars.size() > 1;
        }));
        // Laid out by hand at the window's size, as the screen is not made visible: the page scrolls the chart into the window.
        View decor = screen.getWindow().getDecorView();
        DisplayMetrics dm = screen.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        assertTrue(MainScreen.shownInWindow(chart));

        screen.findViewById(R.id.next).performClick();
        assertNotEquals("AuT+D", label.getText().toString());
        TextView nextOpen = screen.findViewById(R.id.infoView_V).findViewById(R.id.kaiTxt);
        assertTrue(MainScreen.idleUntil(20, () -> nextOpen.getText().length() > 0));
    }
}
