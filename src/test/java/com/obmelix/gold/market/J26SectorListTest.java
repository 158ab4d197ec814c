package com.obmelix.gold.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.market.activity.BkListActivity;
import com.obmelix.gold.market.detail.HqDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J26: a sector row opens its member list, headed by the sector's name and change; the head opens the sector index's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class J26SectorListTest {

    @Test
    public void sectorRowOpensMemberList() throws Exception {
        StandIns.start();
        // The extras GHQListFragment.onItemClick puts for a BANG_KUAI row.
        Bundle bundle = new Bundle();
        bundle.putInt("key_close", 27000);
        bundle.putInt("key_new", 27270);
        bundle.putByte("key_digit", (byte) 2);
        bundle.putString("key_name", "贵金属");
        bundle.putString("key_id", "BK0101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BkListActivity.class).putExtras(bundle)
                .putExtra("attrType", (byte) 1);
        BkListActivity screen = Robolectric.buildActivity(BkListActivity.class, intent).setup().get();
        assertEquals("贵金属", ((TextView) screen.findViewById(R.id.bkName)).getText().toString());
        assertEquals("1.00%", ((TextView) screen.findViewById(R.id.zdzfTxt)).getText().toString());

        screen.findViewById(R.id.indexHq).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HqDetailActivity2.class.getName(), detail.getComponent().getClassName());
    }
}
