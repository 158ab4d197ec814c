/*
 * Receives each bound position along with its key/value item.
 */
package com.obmelix.view.infiniteview.callback;

public interface ItemCallback {
    void onItemBound(int position, KeyedItem newItem);
}
