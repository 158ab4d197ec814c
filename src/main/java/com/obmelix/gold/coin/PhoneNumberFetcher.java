/*
 * Loads the service phone number from the URL given by ApiUrls.getServiceInfoUrl and reports the
 * outcome to a PhoneNumberCallback. fetch sends a GET with no parameters and asks for the reply to
 * be parsed as a PhoneNumModel. On success, getService_tel from the model's data goes to
 * onPhoneLoaded. On failure of either kind, onPhoneFailed gets the text the HTTP layer supplied. A
 * null callback silences every outcome.
 */
package com.obmelix.gold.coin;

import com.obmelix.gold.model.PhoneNumModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;

public class PhoneNumberFetcher {

    /**
     * Package-private and may be null; every use below checks it first.
     */
    PhoneNumberCallback callback;

    public PhoneNumberFetcher(PhoneNumberCallback callback) {
        this.callback = callback;
    }

    public void fetch() {
        RequestTask.get(ApiUrls.getServiceInfoUrl())
                .model(PhoneNumModel.class)
                .tag(this)
                .call(new HttpCallBack() {
                    @Override
                    public void requestSuccess(String msg, BaseModel baseModel) {
                        // A success whose model is not a PhoneNumModel, or whose data is null,
                        // reaches neither callback method.
                        if (baseModel instanceof PhoneNumModel) {
                            PhoneNumModel m = (PhoneNumModel) baseModel;
                            if (m != null) {
                                PhoneNumModel.MyPhone phoneData = m.getData();
                                if (phoneData != null) {
                                    if (callback != null) {
                                        callback.onPhoneLoaded(phoneData.getService_tel());
                                    }
                                }
                            }
                        }
                    }


                    // This path and requestError both report failure to the callback.
                    @Override
                    public void requestException(String jsonObj, int type, BaseModel baseModel) {
                        if (callback != null) {
                            callback.onPhoneFailed(jsonObj);
                        }
                    }

                    @Override
                    public void requestError(String msg, int code) {
                        if (callback != null) {
                            callback.onPhoneFailed(msg);
                        }
                    }
                });
    }


}
