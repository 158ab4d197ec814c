package com.obmelix.gold.market.touch;

/**
 * 主要实现拖动排序
 */
public interface OptionalActionListener {
    /**
     * item排序的逻辑更新
     */
    boolean onItemMove(int fromPosition, int toPosition);
}
