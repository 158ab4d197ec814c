package com.obmelix.http;

import c.ab;
import c.e_2;

import com.c.a.a_2;
import com.c.a.h.b_2;
import com.obmelix.model.BaseModel;
import com.obmelix.util.Logger;

/**
 * desc <br> 网络请求的助手
 */

public class RequestHelper {
    /** 默认的超时时间 **/
    private static final int DEFAULT_TIMEOUT_MS = 30 * 1000;
    public static final String CMS_SUCCESS_STATUS = "succeed";
    public static final int SUCCESS_STATUS = 0;

    private static RequestHelper helper;
    private final String TAG = getClass().getSimpleName();

    private RequestHelper() {
    }

    /**
     * Lazily created single instance, shared by every request.
     */
    public static RequestHelper getInstance() {
        if (helper == null) {
            synchronized (RequestHelper.class) {
                if (helper == null) {
                    helper = new RequestHelper();
                }
            }
        }
        return helper;
    }

    /**
     * 获取接口数据
     *
     * @return 请求的 task id
     */
    public String requestData(HttpCallBack callBack, RequestParams params) {
        // Ids are decimal strings counting up from 1 for the process, so the third request gets
        // "3".
        String taskTag = generateRequestId();
        request(taskTag, callBack, params);
        return taskTag;
    }

    private void request(final String taskId, final HttpCallBack callBack, RequestParams requestParams) {
        long s = System.currentTimeMillis();
        b_2 requestCall;
        // Any method value other than GET is sent as POST.
        if (requestParams.getReqMethod() == RequestParams.GET) {
            requestCall = a_2.a(requestParams.getBaseUrl());
        } else {
            requestCall = a_2.b(requestParams.getBaseUrl());
        }
        requestCall
                .a(requestParams)
                .a(requestParams.getTag())
                .a(new JsonResponse<BaseModel>(requestParams.getLoadInterface(), requestParams.getResponseModel(), requestParams.getTask()) {
                    @Override
                    public void onSuccess(BaseModel result, e_2 request, ab response) {
                        // Either a code of 0 or a status equal to "succeed" is enough to count as
                        // success.
                        if (result.code == SUCCESS_STATUS || CMS_SUCCESS_STATUS.equals(result.status)) {
                            callBack.requestSuccess(taskId, result);
                        } else {
                            Logger.warn(TAG, "exception msg = " + result.msg);
                            // A parsed reply that is not a success reaches requestException with
                            // HTTP_EXCEPTION and the model, so its msg stays available.
                            callBack.requestException(taskId, HttpCallBack.HTTP_EXCEPTION,result);
                        }
                    }

                    @Override
                    public void onError(e_2 request, ab response, Exception e) {
                        super.onError(request, response, e);
                        // Transport failures report only HTTP_ERROR, and no model is delivered.
                        callBack.requestError(taskId, HttpCallBack.HTTP_ERROR);
                    }
                });

        Logger.warn(TAG, requestCall.c());
    }

    /** 取消请求 **/
    public void cancelAll(Object tag) {
        a_2.a().a(tag);
    }

    /** 生成 请求的 task **/
    static int taskId = 0;
    private static String generateRequestId() {
        return "" + (++taskId);
    }
}
