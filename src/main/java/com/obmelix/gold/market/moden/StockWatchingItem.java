package com.obmelix.gold.market.moden;

import java.io.Serializable;

/**
 * 盯盘历史记录项
 */
public class StockWatchingItem implements Serializable {
}
