/*
 * Receives either a parsed response model or an error message, each paired with the request's tag.
 */
package com.obmelix.gold.openaccount;

public interface ResultCallback {
    public void onResult(Object object, String tag);
    public void onError(String message, String tag);
}
