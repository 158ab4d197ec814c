package com.obmelix.gold.trade;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.obmelix.gold.R;
import com.obmelix.gold.StandIns;
import com.obmelix.gold.activity.MainActivity;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.fragment.PufaLoginFragment;
import com.obmelix.gold.model.PufaLoginModel;
import com.obmelix.gold.openaccount.EntrustTabs;
import com.obmelix.view.TitleBar;
import com.zenratra.library.widget.EditTextWithClearBtn;


import java.math.BigDecimal;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Backend;

/** What the trade job tests share: the Pufa login and trading pages, its menu, the main looper run until a condition holds, a Pufa account. */
final class TradeScreens {
    private TradeScreens() {
    }

    /** MainActivity from the launcher, then brought to the Pufa trading page as the trade login does it (startWithLogin, page 5). */
    static MainActivity pufaTrading(Backend.SpotAccount account) throws Exception {
        ActivityController<MainActivity> main = MainScreen.start(43);
        settle(3000); // the splash
        PufaLoginModel model = new PufaLoginModel();
        model.setIdNo(account.idNo);
        model.setIdName(account.idName);
        model.setAcctNo(account.acctNo);
        model.setStatus("02");
        EntrustTabs.selectedTab = 1;
        MainActivity.startWithLogin(main.get(), 5, model);
        main.newIntent(org.robolectric.Shadows.shadowOf(main.get()).getNextStartedActivity());
        return main.get();
    }

    /**
     * The trade tab's login page (no trade login yet) filled in with id card, phone and the SMS code the
     * stand-in sent (or a wrong one), then submitted; returns what the page started (null if nothing).
     */
    static Intent pufaLogin(String idNo, String phone, boolean rightCode) throws Exception {
        EntrustTabs.selectedTab = -1; // as at a fresh start: no trade login yet
        Fragment tab = MainScreen.tab(R.id.main_trade);
        if (!(tab instanceof PufaLoginFragment)) {
            throw new AssertionError("the trade tab shows " + tab);
        }
        View page = tab.getView();
        ((EditTextWithClearBtn) page.findViewById(R.id.et_trade_login_idno)).setText(idNo);
        ((EditTextWithClearBtn) page.findViewById(R.id.et_trade_login_mobile)).setText(phone);
        page.findViewById(R.id.trade_bt_verify_code).performClick();
        idleUntil(() -> StandIns.backend.lastSms("2", phone) != null);
        String code = StandIns.backend.lastSms("2", phone);
        ((EditText) page.findViewById(R.id.trade_et_verify_code)).setText(rightCode ? code : "0000".equals(code) ? "1111" : "0000");
        settle(1500); // the code is checked as it is typed
        while (shadowOf(tab.getActivity()).getNextStartedActivity() != null) {
            // what the launch itself started
        }
        page.findViewById(R.id.btn_trade_login).performClick();
        if (rightCode) {
            idleUntil(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        }
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    /** Taps the trading page's menu icon (title bar, right) and then the given menu item; returns the screen it started. */
    static Intent menu(MainActivity main, int itemId) throws Exception {
        ImageView icon = null;
        for (View v : views(findTitleBar(main.getWindow().getDecorView()))) {
            if (v instanceof ImageView && v.getVisibility() == View.VISIBLE && v.hasOnClickListeners()) {
                icon = (ImageView) v; // the last one: refresh comes first, the menu last
            }
        }
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(itemId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static TitleBar findTitleBar(View v) {
        for (View x : views(v)) {
            if (x instanceof TitleBar) {
                return (TitleBar) x;
            }
        }
        return null;
    }

    private static java.util.List<View> views(View v) {
        java.util.List<View> all = new java.util.ArrayList<>();
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all;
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

    /** Days from the app's last workday, the settlement day that the history pages open on, to today (Beijing time). */
    static int sinceLastWorkday() {
        return (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(com.obmelix.util.DateUtils.getLastWorkday()),
                java.time.LocalDate.now(java.time.ZoneId.of("GMT+8")));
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

    /** The list (rv_trade_list) of a tab of the Pufa trading page (positions, entrusts, deals), or null before it is there. */
    static android.support.v7.widget.RecyclerView pufaList(MainActivity main, Class<? extends Fragment> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.obmelix.gold.openaccount.fragment.PufaTradeFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (tab.isInstance(c) && c.getView() != null) {
                        return c.getView().findViewById(R.id.rv_trade_list);
                    }
                }
            }
        }
        return null;
    }

    /** The text of the TextView with the given id in a list row. */
    static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the confirm dialog and taps its OK button. */
    static void confirm(FragmentActivity activity) throws Exception {
        confirmNew(activity, null);
    }

    /** Lays the list out on a phone-sized area (the tab pages have no height of their own here), so its rows are bound to views. */
    static android.support.v7.widget.RecyclerView laidOut(android.support.v7.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The Guangxi trading page after the trade login, with its first answers in. */
    static com.obmelix.gold.openaccount.activity.GuangxiTradeActivity guangxiTrading(String user) throws Exception {
        guangxiLogin(user, "8800000001", "123456");
        com.obmelix.gold.openaccount.activity.GuangxiTradeActivity trade =
                Robolectric.buildActivity(com.obmelix.gold.openaccount.activity.GuangxiTradeActivity.class).setup().get();
        settle(1500);
        return trade;
    }

    /** Taps the trading page's title-bar menu icon, then the given item of its popup; returns the intent of the screen it starts. */
    static Intent menu(FragmentActivity trade, int item) {
        com.obmelix.view.TitleBar bar = find(trade.getWindow().getDecorView(), com.obmelix.view.TitleBar.class);
        ((android.view.ViewGroup) bar.getChildAt(2)).getChildAt(1).performClick(); // the right icon
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        return shadowOf(trade).getNextStartedActivity();
    }

    /** Enters a one-lot order at the price on the Guangxi trading page, taps the button (buy or sell) and confirms; returns the confirm dialog. */
    static Fragment order(FragmentActivity trade, int button, String price, Fragment before) throws Exception {
        settle(500); // the click guard of the last tap lifts
        ((EditText) trade.findViewById(R.id.new_trade_price).findViewById(R.id.et_num_editer)).setText(price);
        ((EditText) trade.findViewById(R.id.new_trade_num).findViewById(R.id.et_num_editer)).setText("1");
        return placed(trade, trade.findViewById(button), before);
    }

    /** Once the positions tab lists the given number of rows, taps the close-all button of the row at index and confirms; returns the confirm dialog. */
    static Fragment closeRow(FragmentActivity trade, int rows, int index, Fragment before) throws Exception {
        android.support.v7.widget.RecyclerView positions = list(trade, com.obmelix.gold.fragment.TradePositionFragment.class);
        idleUntil(() -> positions.getAdapter().getItemCount() == rows);
        return placed(trade, laidOut(positions).getChildAt(index).findViewById(R.id.tv_trade_item_button_1_1), before);
    }

    /** Taps the button, confirms and waits until the trade server has the order; returns the confirm dialog. */
    private static Fragment placed(FragmentActivity trade, View button, Fragment before) throws Exception {
        int orders = StandIns.gateway.trade().orders("8800000001").size();
        button.performClick();
        Fragment confirm = confirmNew(trade, before);
        idleUntil(() -> StandIns.gateway.trade().orders("8800000001").size() > orders);
        return confirm;
    }

    /** Waits for a confirm dialog other than the one before and taps its OK button; returns it. */
    static Fragment confirmNew(FragmentActivity trade, Fragment before) throws Exception {
        idleUntil(() -> trade.getSupportFragmentManager().findFragmentByTag("confirm") != null
                && trade.getSupportFragmentManager().findFragmentByTag("confirm") != before);
        android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment) trade.getSupportFragmentManager().findFragmentByTag("confirm");
        confirm.getDialog().findViewById(R.id.popup_dialog_btn_positive).performClick();
        return confirm;
    }

    /** The first view of the given type in a view tree. */
    static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the page (fragment) of exactly the given class, once it has one. */
    static android.view.View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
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
