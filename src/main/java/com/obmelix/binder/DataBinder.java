/*
 * Contract taking any data object and binding a view resource ID to a string key.
 */
package com.obmelix.binder;

public interface DataBinder {

    void setData(Object data);

    void setText(int bindResId, String key);
}
