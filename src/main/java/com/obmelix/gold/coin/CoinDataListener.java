/*
 * Callback that receives a CoinSummary after CoinDataFetcher gets a successful reply.
 */
package com.obmelix.gold.coin;

public interface CoinDataListener {
    void onCoinSummary(CoinDataFetcher.CoinSummary summary);
}
