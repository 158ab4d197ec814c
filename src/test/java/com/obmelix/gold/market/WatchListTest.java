package com.obmelix.gold.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.market.activity.KOptionManageActivity;
import com.obmelix.gold.market.detail.HqDetailActivity2;
import com.obmelix.gold.market.moden.DynaData;
import com.obmelix.util.PriceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The detail screen's option button adds an instrument to the watch list; the gold tab's edit text opens the
 * manage screen, where a row swiped aside comes back and the delete button deletes it and saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class WatchListTest {

    private static TextView titleText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = titleText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void addFromDetailThenDeleteInManageScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Fragment page = MarketScreen.page(1);
        ListView list = MarketScreen.list(page, 3);
        int row = list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
        DynaData item = (DynaData) list.getAdapter().getItem(row);
        String label = item.getSec_static().mLabel;
        short market = item.getMarket();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);

        Intent detail = shadowOf(page.getActivity()).getNextStartedActivity();
        // Started but not made visible: the K-line layout's pre-draw listener sets layout params on every frame,
        // which Robolectric's looper would lay out and draw again without end.
        HqDetailActivity2 screen = Robolectric.buildActivity(HqDetailActivity2.class, detail).create().start().resume().get();
        assertEquals(-1, PriceUtil.findOptionIndex(app, market, label));
        screen.findViewById(R.id.marketOptionBtn).performClick();
        assertNotEquals(-1, PriceUtil.findOptionIndex(app, market, label));

        // Back on the tab's watch list page, the title bar's edit text opens the manage screen with the saved stocks.
        MainActivity main = (MainActivity) page.getActivity();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0);
        MainScreen.idleUntil(5, () -> false); // the page's refresh reloads the saved list
        titleText(main.getWindow().getDecorView(), app.getString(R.string.optional_edit_text)).performClick();
        MainScreen.idleUntil(3, () -> shadowOf(main).peekNextStartedActivity() != null); // the bus delivers on the main thread
        // Handed over parceled, as the system does: the screen gets its own copy of the list.
        Parcel parcel = Parcel.obtain();
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        KOptionManageActivity manage = Robolectric.buildActivity(KOptionManageActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        RecyclerView rows = manage.findViewById(android.R.id.list);
        // Laid out by the window: the rows have a height inside it.
        assertTrue(MainScreen.idleUntil(1, () -> rows.getChildCount() > 0 && rows.getChildAt(0).getGlobalVisibleRect(new Rect())));
        int count = rows.getAdapter().getItemCount();
        // a row swiped sideways past half its width fades out and comes back: the list keeps it (drawn by hand, as the
        // swipe moves the row while the list draws)
        View swiped = rows.getChildAt(0);
        float y = swiped.getTop() + swiped.getHeight() / 2f;
        Canvas canvas = new Canvas(Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), Bitmap.Config.ARGB_8888));
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, swiped.getWidth() * (0.5f + Math.min(i, 10) / 20f), y, 0));
            rows.draw(canvas);
        }
        MainScreen.idleUntil(3, () -> {
            rows.draw(canvas);
            return rows.getChildAt(0).getTranslationX() == 0 && rows.getChildAt(0).getAlpha() == 1;
        });
        assertEquals(0f, rows.getChildAt(0).getTranslationX(), 0f);
        assertEquals(count, rows.getAdapter().getItemCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView code = rows.getChildAt(i).findViewById(R.id.stockId);
            if (label.equals(code.getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.delete).performClick();
                break;
            }
        }
        // The row goes once its removal animation has run.
        MainScreen.idleUntil(5, () -> rows.getAdapter().getItemCount() == count - 1);
        assertEquals(count - 1, rows.getAdapter().getItemCount());
        manage.onRightBtnClicked(null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dilaog_button2).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.dilaog_button3).performClick();
        assertEquals(-1, PriceUtil.findOptionIndex(app, market, label));
        assertEquals(count - 1, PriceUtil.loadStocks(app).getStocks().size());
    }
}
