/*
 * Holds one shared, lazily created instance. getInstance is synchronized, so concurrent first
 * calls still create only one. The class carries no state of its own.
 */
package com.obmelix.gold.fragment;

/**
 * 积分页共用的单例, MyCreditFrament 持有它
 */
public class CreditDataStore {

    private static CreditDataStore instance;

    private CreditDataStore() {
    }

    public static synchronized CreditDataStore getInstance() {
        if (instance == null) {
            instance = new CreditDataStore();
        }
        return instance;
    }
}
