/*
 * Extends BaseModel with one data field whose nested MyPhone type holds a single service_tel
 * string.
 */
package com.obmelix.gold.model;

import com.obmelix.model.BaseModel;

import java.io.Serializable;

public class PhoneNumModel extends BaseModel {

    private MyPhone data;

    public MyPhone getData() {
        return data;
    }

    public void setData(MyPhone data) {
        this.data = data;
    }

    /**
     * Because this nested class is static, it can be created on its own with new
     * PhoneNumModel.MyPhone() and holds no link to an outer instance.
     */
    public static class MyPhone implements Serializable {

        private String service_tel;

        public void setService_tel(String service_tel) {

            this.service_tel = service_tel;

        }

        public String getService_tel() {

            return service_tel;

        }

    }

}
