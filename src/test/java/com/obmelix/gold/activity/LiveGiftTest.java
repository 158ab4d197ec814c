package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.support.v4.view.ViewPager;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.helper.GiftHelper;
import com.obmelix.gold.model.Gift;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** 18 rounds of applause (5 coins each) sent from the gift panel are charged as such, a flower chosen by a touch in the reopened panel too; with no coins left the room offers recharge. */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void giftIsChargedAndShortBalanceLeadsToRecharge() throws Exception {
        Backend.User me = AccountTests.loggedIn("giver18", "123456", "送花人");
        idleUntil(() -> GiftHelper.getInstance().getGifts() != null && !GiftHelper.getInstance().getGifts().isEmpty());
        LiveRoomActivity room = LiveTests.enter(10001, "金市早知道");

        long before = me.coins;
        send(room, "掌声", 5); // the sixth count offered: 18
        idleUntil(() -> me.coins == before - 90);
        assertEquals(before - 90, me.coins);
        assertEquals("赠送掌声", me.coinLog.get(0).name);

        send(room, "鲜花", 6); // the panel again: the touch on 鲜花 chooses it; one of them
        idleUntil(() -> me.coins == before - 91);
        assertEquals("赠送鲜花", me.coinLog.get(0).name);

        StandIns.backend.debitCoins(me, me.coins, "清零");

        send(room, "金条", -1);
        idleUntil(() -> latestPopup() != null && latestPopup().findViewById(R.id.popup_dialog_btn_positive) != null);
        View recharge = latestPopup().findViewById(R.id.popup_dialog_btn_positive);
        assertNotNull(recharge);
        recharge.performClick();
        assertEquals(RechargeActivity2.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks the named gift in the gift panel by a touch, the count at the given row of the count list (none: -1), and gives. */
    private static void send(LiveRoomActivity room, String gift, int countRow) {
        room.findViewById(R.id.btn_live_chat_present).performClick();
        View panel = latestPopup();
        ViewPager pages = panel.findViewById(R.id.gift_vp_pager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        GridView gifts = LiveTests.ofType(pages, GridView.class);
        for (int i = 0; i < gifts.getChildCount(); i++) {
            if (gift.equals(((Gift) gifts.getAdapter().getItem(gifts.getFirstVisiblePosition() + i)).getName())) {
                LiveTests.touch(gifts.getChildAt(i));
            }
        }
        if (countRow >= 0) {
            panel.findViewById(R.id.gift_ll_number).performClick();
            ListView counts = latestPopup().findViewById(R.id.popup_gift_number_lv_list);
            counts.performItemClick(null, countRow, countRow);
        }
        panel.findViewById(R.id.gift_bt_give).performClick();
    }

    private static View latestPopup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w == null ? null : w.getContentView();
    }
}
