package com.obmelix.gold.market;


import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.obmelix.gold.R;
import com.obmelix.gold.activity.MainScreen;
import com.obmelix.gold.market.netSocket.DllCall;


/** The gold tab as MainActivity shows it (the stand-in servers up); shared by the market job tests. */
final class MarketScreen {
    private MarketScreen() {
    }

    /** Launches the app, runs the quote service it started, taps the gold tab, turns its pager to the page at index and returns that page. */
    static Fragment page(int index) throws Exception {
        Fragment tab = MainScreen.tab(R.id.main_gold);
        MainScreen.idleUntil(20, () -> DllCall.getInstance().getMarketBaseInfos() != null);
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(index, false);
        MainScreen.idleUntil(1, () -> false);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The page's quote list once it holds more than min rows (waits up to 20 s). */
    static ListView list(Fragment page, int min) throws Exception {
        ListView list = page.getView().findViewById(android.R.id.list);
        MainScreen.idleUntil(20, () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > min);
        return list;
    }
}
