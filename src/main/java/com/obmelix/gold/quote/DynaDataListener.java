/*
 * Receives each batch of quote records decoded from one dynamic-data response.
 */
package com.obmelix.gold.quote;

import com.obmelix.gold.market.moden.DynaData;

import java.util.List;

public interface DynaDataListener {
    void onDataChanged(List<DynaData> list);
}
