/*
 * Receives whether the open-account entry should be shown, as decided by OpenAccountChecker.
 */
package com.obmelix.gold.assets;

public interface OpenAccountListener {
    void onAccountStatus(boolean isShow);
}
