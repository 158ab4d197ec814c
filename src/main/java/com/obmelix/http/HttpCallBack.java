package com.obmelix.http;

import com.obmelix.model.BaseModel;

/**
 * 网络请求回调接口
 */
public interface HttpCallBack {
    /**
     * 请求失败
     */
    public static final int HTTP_ERROR = -1;
    /**
     * 请求异常
     */
    public static final int HTTP_EXCEPTION = -2;

    /**
     * 请求成功
     *
     * @param task 任务id
     * @param bm    请求成功对应的bean 对象
     */
    void requestSuccess(String task, BaseModel bm);

    /**
     * 请求异常
     *
     * @param task 任务id
     * @param code    异常code @see{@link HTTP_EXCEPTION}
     * @param bm    异常返回对应的bean 对象
     */
    void requestException(String task, int code, BaseModel bm);

    /**
     * 请求失败
     *
     * @param task 任务id
     * @param code    错误码 @see{@link HTTP_ERROR}
     */
    void requestError(String task, int code);
}
