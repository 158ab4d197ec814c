package com.obmelix.gold.market.touch;

/**
 * TouchHelperCallback calls these only on holders that implement this interface.
 */
public interface ItemTouchViewHolder {
    /**
     * viewHolder view 选取处理
     */
    void onItemSelected();

    /**
     *  viewHolder view 释放处理（恢复原状）
     */
    void onItemClear();
}
