package com.obmelix.gold.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.market.activity.BkListActivity;
import com.obmelix.gold.market.detail.HqDetailActivity2;
import com.obmelix.gold.market.moden.DynaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A sector row opens its member list from the quote server, headed by the sector's name and change; a member row and the head open details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class SectorListTest {

    @Test
    public void sectorRowOpensMemberList() throws Exception {
        MarketScreen.page(1);   // the app up, its quote link connected
        // The extras GHQListFragment.onItemClick puts for a BANG_KUAI row.
        Bundle bundle = new Bundle();
        bundle.putInt("key_close", 27000);
        bundle.putInt("key_new", 27270);
        bundle.putByte("key_digit", (byte) 2);
        bundle.putString("key_name", "上海黄金");
        bundle.putString("key_id", "BK0007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BkListActivity.class).putExtras(bundle)
                .putExtra("attrType", (byte) 1);
        BkListActivity screen = Robolectric.buildActivity(BkListActivity.class, intent).setup().get();
        assertEquals("上海黄金", ((TextView) screen.findViewById(R.id.bkName)).getText().toString());
        assertEquals("1.00%", ((TextView) screen.findViewById(R.id.zdzfTxt)).getText().toString());

        // The members come on the refresh timer's first tick.
        ListView list = screen.findViewById(android.R.id.list);
        int first = list.getHeaderViewsCount();
        MainScreen.idleUntil(20, () -> list.getAdapter().getCount() > first && list.getAdapter().getItem(first) != null);
        // The sector's members are the Shanghai (SG) instruments.
        assertTrue(list.getAdapter().getCount() - first > 1);
        assertEquals(0x4753, ((DynaData) list.getAdapter().getItem(first)).getMarket());
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HqDetailActivity2.class.getName(), detail.getComponent().getClassName());

        screen.findViewById(R.id.indexHq).performClick();
        detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HqDetailActivity2.class.getName(), detail.getComponent().getClassName());
    }
}
