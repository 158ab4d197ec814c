/*
 * Callbacks for ServiceTelLoader: the service phone number on success, or the failing request URL
 * on error.
 */
package com.obmelix.gold.assets;

public interface ServiceTelListener {
    void onServiceTel(String tel);
    void onLoadFailed(String url);
}
