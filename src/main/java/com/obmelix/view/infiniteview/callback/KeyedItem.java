package com.obmelix.view.infiniteview.callback;

/**
 * A thin wrapper for passing "keyed objects" to the {@link com.obmelix.view.infiniteview.callback.ItemCallback}.
 */
public class KeyedItem {

    /**
     * The fields are public and mutable; value can be any object, so receivers cast it.
     */
    public String key;
    public Object value;

    public KeyedItem(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
