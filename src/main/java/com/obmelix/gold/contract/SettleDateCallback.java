/*
 * Receives the date that a settlement lookup finally settled on.
 */
package com.obmelix.gold.contract;

import java.util.Date;

public interface SettleDateCallback {
    void onDate(Date date);
}
