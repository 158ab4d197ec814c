/*
 * Holds three tab labels and a shared, mutable selected-tab index starting at -1.
 */
package com.obmelix.gold.openaccount;

public class EntrustTabs {
    public static final String[] TABS  = new String[]{
            "全部","开仓","平仓"
    };

    public static int selectedTab = -1;
}
