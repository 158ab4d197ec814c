/*
 * Lazily created singleton that starts OkGo GET or POST requests from a RequestParams. It passes
 * each result to an HttpCallBack under a generated task id. requestData hands out the id and then
 * calls request. request builds the OkGo call and wraps the callback in a JsonResponse. Its
 * onSuccess and onError map each result onto the three HttpCallBack methods.
 */
package com.obmelix.http;

import okhttp3.Call;
import okhttp3.Response;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.obmelix.model.BaseModel;
import com.obmelix.util.Logger;

/**
 * desc <br> 网络请求的助手
 */

public class RequestHelper {
    /** 默认的超时时间 **/
    private static final int DEFAULT_TIMEOUT_MS = 30 * 1000;
    /**
     * A result counts as success if its code is SUCCESS_STATUS or its status equals this string.
     */
    public static final String CMS_SUCCESS_STATUS = "succeed";
    public static final int SUCCESS_STATUS = 0;

    private static RequestHelper helper;
    private final String TAG = getClass().getSimpleName();

    private RequestHelper() {
    }

    /**
     * The instance is created on first call; the inner null check under the class lock stops two
     * threads that both saw null from each building one.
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
        // The same id is returned to the caller and passed to every callback for this request, so
        // callers can match replies to calls.
        String taskTag = generateRequestId();
        request(taskTag, callBack, params);
        return taskTag;
    }

    private void request(final String taskId, final HttpCallBack callBack, RequestParams requestParams) {
        long s = System.currentTimeMillis();
        BaseRequest requestCall;
        // Only an exact GET value selects GET; every other method value sends a POST.
        if (requestParams.getReqMethod() == RequestParams.GET) {
            requestCall = OkGo.get(requestParams.getBaseUrl());
        } else {
            requestCall = OkGo.post(requestParams.getBaseUrl());
        }
        // The RequestParams object is itself the HttpParams sent. Its tag is what cancelAll later
        // matches.
        requestCall
                .params(requestParams)
                .tag(requestParams.getTag())
                .execute(new JsonResponse<BaseModel>(requestParams.getLoadInterface(), requestParams.getResponseModel(), requestParams.getTask()) {
                    @Override
                    public void onSuccess(BaseModel result, Call request, Response response) {
                        // For example, a parse failure from JsonConvert has code -2 and no status,
                        // so it goes to requestException with HTTP_EXCEPTION (-2).
                        if (result.code == SUCCESS_STATUS || CMS_SUCCESS_STATUS.equals(result.status)) {
                            callBack.requestSuccess(taskId, result);
                        } else {
                            Logger.warn(TAG, "exception msg = " + result.msg);
                            callBack.requestException(taskId, HttpCallBack.HTTP_EXCEPTION,result);
                        }
                    }

                    @Override
                    public void onError(Call request, Response response, Exception e) {
                        // Transport failures reach the caller only as HTTP_ERROR (-1); the
                        // exception and response are not passed on.
                        super.onError(request, response, e);
                        callBack.requestError(taskId, HttpCallBack.HTTP_ERROR);
                    }
                });

        Logger.warn(TAG, requestCall.getUrl());
    }

    /** 取消请求 **/
    public void cancelAll(Object tag) {
        // Cancels every pending request whose RequestParams carried this same tag object.
        OkGo.getInstance().cancelTag(tag);
    }

    /** 生成 请求的 task **/
    static int taskId = 0;
    /**
     * Ids come from a static counter incremented before use, so the first request gets "1", then
     * "2", and so on.
     */
    private static String generateRequestId() {
        return "" + (++taskId);
    }
}
