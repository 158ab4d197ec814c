/*
 * Asks the implementer to start dragging the given RecyclerView row.
 */
package com.obmelix.gold.market.touch;

import android.support.v7.widget.RecyclerView;

public interface DragStartListener {
    public void startDrag(RecyclerView.ViewHolder viewHolder);
}
