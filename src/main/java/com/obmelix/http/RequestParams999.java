/*
 * RequestParams subclass that puts user id, token, current timestamp, client type 1 and version 1
 * into every request it builds.
 */
package com.obmelix.http;

import com.dorvaro.LoginManager;

public class RequestParams999 extends RequestParams {

    /**
     * Has the (int, String) constructor that RequestTask needs to create it by reflection.
     */
    public RequestParams999(int method, String baseUrl) {
        super(method, baseUrl);
        params("userid", LoginManager.getInstance().getUserId()) //
                .params("token", LoginManager.getInstance().getToken())
                .params("t", System.currentTimeMillis())
                .params("clientType", 1)
                .params("version", 1);
    }

}
