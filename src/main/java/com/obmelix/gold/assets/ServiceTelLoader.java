/*
 * Loads the customer-service phone number on each load call and passes it to a ServiceTelListener.
 * The reply is parsed into a PhoneNumModel. When its data is present, the tel string is forwarded
 * as is and may be null. A success whose model is of another type, or whose data is null, produces
 * neither onServiceTel nor onLoadFailed.
 */
package com.obmelix.gold.assets;

import android.support.annotation.NonNull;

import com.obmelix.gold.model.PhoneNumModel;
import com.obmelix.helper.ApiUrls;
import com.obmelix.http.HttpCallBack;
import com.obmelix.http.RequestTask;
import com.obmelix.model.BaseModel;

public class ServiceTelLoader {
    ServiceTelListener listener;

    public ServiceTelLoader(@NonNull ServiceTelListener listener){
        this.listener=listener;
    }

    /**
     * Each call starts a new request, so calling twice before the replies arrive yields two
     * callbacks.
     */
    public void load(){
        RequestTask.get(ApiUrls.getServiceInfoUrl())
                .model(PhoneNumModel.class)
                .tag(this)
                .call(new HttpCallBack() {
                    @Override
                    public void requestSuccess(String url, BaseModel model) {
                        if(model instanceof PhoneNumModel){
                            PhoneNumModel phoneNumModel=(PhoneNumModel)model;
                            if(phoneNumModel!=null){
                                PhoneNumModel.MyPhone phone=phoneNumModel.getData();
                                if(phone!=null){
                                    if(listener!=null){
                                        listener.onServiceTel(phone.getService_tel());
                                    }
                                }
                            }
                        }
                    }

                    // Both exceptions reported with a model and plain request errors reach
                    // onLoadFailed.
                    @Override
                    public void requestException(String url, int code, BaseModel model) {
                        if(listener!=null){
                            listener.onLoadFailed(url);
                        }
                    }

                    @Override
                    public void requestError(String url, int code) {
                        if(listener!=null){
                            listener.onLoadFailed(url);
                        }
                    }
                });
    }
}
