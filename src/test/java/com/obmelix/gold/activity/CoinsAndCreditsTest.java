/*
 * Seeds a new logged-in user with a credit of 50, a coin debit of 20 and 30 listening minutes,
 * then opens MyAccountActivity. Views are found by type through MineTests.views: the log is the
 * RecyclerView holding three items, and rows are read by binding fresh view holders. Then the
 * ViewPager moves to its second page, and the credit value and listening-time label are checked.
 */
package com.obmelix.gold.activity;

import static com.obmelix.gold.activity.AccountTests.idleUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Backend;

/** My account lists the user's coin log, newest first, and the credit page shows the credit total and listening time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JJCJApplication.class)
public class CoinsAndCreditsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void coinLogAndCreditTotal() throws Exception {
        Backend.User u = AccountTests.loggedIn("j59user", "coin59", "阿金");
        StandIns.backend.credit(u, true, 50, "充值");
        StandIns.backend.debitCoins(u, 20, "赠送礼物");
        StandIns.backend.addListenMinutes(u, 30);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        View root = account.getWindow().getDecorView();
        // Three rows: the two seeded events plus the registration bonus of 100 that a new user
        // already has.
        idleUntil(() -> MineTests.views(root, RecyclerView.class).stream().anyMatch(rv -> rv.getAdapter().getItemCount() == 3));
        RecyclerView all = MineTests.views(root, RecyclerView.class).stream().filter(rv -> rv.getAdapter().getItemCount() == 3).findFirst().get();
        // Newest first: the debit added last is row 0, and the registration bonus, the oldest, is
        // row 2.
        assertEquals("赠送礼物 -20", row(all, 0));
        assertEquals("充值 +50", row(all, 1));
        assertEquals("注册赠送 +100", row(all, 2));

        ((ViewPager) account.findViewById(R.id.vp_subscribe_detail)).setCurrentItem(1);
        idleUntil(() -> MineTests.views(root, TextView.class).stream().anyMatch(t -> t.getId() == R.id.tv_lecture_time && t.getText().length() > 0));
        List<TextView> texts = MineTests.views(root, TextView.class);
        // The tv_coin_value id can occur more than once, so the one reading 30 is picked;
        // findFirst().get() throws if none does.
        assertEquals("30", texts.stream().filter(t -> t.getId() == R.id.tv_coin_value && "30".contentEquals(t.getText())).findFirst().get().getText().toString());
        assertEquals("累计听课 30 分钟", texts.stream().filter(t -> t.getId() == R.id.tv_lecture_time).findFirst().get().getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static String row(RecyclerView list, int position) {
        RecyclerView.Adapter<BaseViewHolder> adapter = (RecyclerView.Adapter<BaseViewHolder>) list.getAdapter();
        BaseViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        // Joins the event and the signed value with one space, e.g. "充值 +50" for the credit seeded
        // above.
        return ((TextView) holder.itemView.findViewById(R.id.tv_coin_event)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.tv_coin_value)).getText();
    }
}
