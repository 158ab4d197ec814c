/*
 * Turns an OkHttp response body into a model object with fastjson, and returns a BaseModel error
 * in place of throwing.
 */
package com.obmelix.http;

import okhttp3.Response;

import com.alibaba.fastjson.JSON;
import com.obmelix.model.BaseModel;

public class JsonConvert {

    public static Object convertResponse(Response response, Class responseModel) {
        Object o;
        try {
            o = JSON.parseObject(response.body().string(), responseModel);
        } catch (Exception e) {
            e.printStackTrace();
            BaseModel b = new BaseModel();
            o = b;
            b.code = -2;
            b.msg = "数据解析异常!!!";
        }

        return o;
    }
}
