package com.obmelix.gold.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.helper.SettingsStore;

import java.io.File;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Backend;

/** What the trade job tests share: a trade tab in a plain activity, the main looper run until a condition holds, a Pufa account. */
final class TradeScreens {
    private TradeScreens() {
    }

    static FragmentActivity host(Fragment fragment) throws Exception {
        StandIns.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout container = new LinearLayout(host);
        container.setId(R.id.main_vp_pager);
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().add(R.id.main_vp_pager, fragment).commitNow();
        return host;
    }

    /** MainActivity from the launcher, then brought to the Pufa trading page as the trade login does it (startWithLogin, page 5). */
    static MainActivity pufaTrading(Backend.SpotAccount account) throws Exception {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        File gifts = new File(app.getFilesDir(), "gift"); // the gift pictures taken as downloaded: no gif decoder on the host
        gifts.mkdirs();
        for (Backend.Gift g : StandIns.backend.gifts) {
            new File(gifts, "gift_" + g.id + ".gif").createNewFile();
        }
        SettingsStore.getInstance().setIntroVersion(43);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        settle(3000); // the splash
        PufaLoginModel model = new PufaLoginModel();
        model.setIdNo(account.idNo);
        model.setIdName(account.idName);
        model.setStatus("02");
        EntrustTabs.selectedTab = 1;
        MainActivity.startWithLogin(main.get(), 5, model);
        main.newIntent(org.robolectric.Shadows.shadowOf(main.get()).getNextStartedActivity());
        return main.get();
    }

    /** Runs the main looper (its clock in step with real time) until done, for at most 15 s. */
    static void idleUntil(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app logged in (gateway) and then into Guangxi trading through its trade login page. */
    static void guangxiLogin(String user, String tradeAccount, String tradePassword) throws Exception {
        StandIns.backend.register(user, "abc123", "交易者");
        com.dorvaro.LoginManager login = com.dorvaro.LoginManager.getInstance();
        login.loginByUsername(user, com.obmelix.util.Md5Utils.md5("abc123"));
        idleUntil(() -> login.isLoggedIn() && login.getToken() != null);
        com.obmelix.gold.activity.TradeLoginActivity page = Robolectric.buildActivity(com.obmelix.gold.activity.TradeLoginActivity.class).setup().get();
        ((com.zenratra.library.widget.EditTextWithClearBtn) page.findViewById(R.id.et_trade_login_num)).setText(tradeAccount);
        ((android.widget.EditText) page.findViewById(R.id.et_trade_login_password)).setText(tradePassword);
        page.findViewById(R.id.btn_trade_login).performClick();
        idleUntil(page::isFinishing);
    }

    /** The rows a list tab (rv_trade_list) of the given type shows. */
    static android.support.v7.widget.RecyclerView list(FragmentActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_trade_list);
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized area (the tab pages have no height of their own here), so its rows are bound to views. */
    static android.support.v7.widget.RecyclerView laidOut(android.support.v7.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Runs the main looper for the given milliseconds. */
    static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** An opened Pufa account; signed and with money in the gold account when funds is not null. */
    static Backend.SpotAccount pufaAccount(String idNo, String phone, String funds) {
        Backend b = StandIns.backend;
        synchronized (b) {
            Backend.SpotAccount a = b.openSpot(idNo, "张三", phone, "6217920100001234", "SPDB", "100");
            if (funds != null) {
                b.charge(a, new BigDecimal(funds));
                b.sign(a, phone);
                b.transfer(a, true, new BigDecimal(funds));
            }
            return a;
        }
    }
}
