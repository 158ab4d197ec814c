/*
 * Callback for PhoneNumberFetcher: the service phone number on success, or the failure text.
 */
package com.obmelix.gold.coin;

public interface PhoneNumberCallback {
    void onPhoneLoaded(String phone);
    void onPhoneFailed(String jsonObj);
}
