/*
 * Callback that receives a result as a concurrent map from string keys to string values.
 */
package com.obmelix.gold.widget;

import java.util.concurrent.ConcurrentHashMap;

public interface ResultCallback {
    void onResult(ConcurrentHashMap<String, String> map);
}
