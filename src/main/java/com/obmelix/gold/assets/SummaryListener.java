/*
 * Receives the Summary objects built by AssetSummaryLoader, one method for each load call.
 */
package com.obmelix.gold.assets;

public interface SummaryListener {
    void onTotalLoaded(AssetSummaryLoader.Summary summary);
    void onFormattedTotalLoaded(AssetSummaryLoader.Summary summary);
}
