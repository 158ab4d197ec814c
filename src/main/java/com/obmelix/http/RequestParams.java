/*
 * Chainable request builder that is also the HttpParams sent with the request. It is filled
 * through params overloads and setters. It then runs one of two ways. call(HttpCallBack) fills
 * defaults (tag, response model, loading UI) and goes through RequestHelper, which returns a task
 * id. call(AbsCallback) sends the request straight through OkGo with the caller's own callback,
 * skipping those defaults. showLoad and any setters must come before call, because both paths read
 * the fields only at that point.
 */
package com.obmelix.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.obmelix.activity.BaseActivity;
import com.obmelix.fragment.BaseFragment;
import com.obmelix.model.BaseModel;

import java.util.List;
import java.util.Map;

public class RequestParams extends HttpParams {
    public static final int GET = 0;
    public static final int POST = 1;


    /**
     * Compared only against GET; any other value makes both call paths send a POST.
     */
    int mReqMethod = GET;
    String mBaseUrl;
    Class<?> mResponseModel;
    /**
     * Tag handed to OkGo; RequestHelper.cancelAll with the same object cancels the request.
     */
    Object mTag;
    /**
     * Set only inside call(HttpCallBack), and only when showLoad() was used and the callback
     * implements LoadInterface.
     */
    LoadInterface mLoadInterface;
    Object mTask;
    boolean mIsShowLoad;
    /**
     * Only read by call(AbsCallback); the HttpCallBack path always sends the params.
     */
    boolean withParams = true;

    public RequestParams(int method, String baseUrl) {
        this.mReqMethod = method;
        this.mBaseUrl = baseUrl;
    }

    public RequestParams task(Object task) {
        this.mTask = task;
        return this;
    }

    /**
     * Package-private setters: outside this package, method and URL are fixed by the constructor.
     */
    RequestParams baseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    RequestParams method(int method) {
        mReqMethod = method;
        return this;
    }

    public RequestParams model(Class<?> model) {
        mResponseModel = model;
        return this;
    }

    public RequestParams tag(Object tag) {
        mTag = tag;
        return this;
    }

    public RequestParams params(HttpParams params) {
        put(params);
        return this;
    }

    /**
     * Each params overload forwards its trailing flags unchanged to HttpParams.put and returns
     * this for chaining.
     */
    public RequestParams params(Map<String, String> params, boolean... iss) {
        put(params, iss);
        return this;
    }

    public RequestParams params(String key, String val, boolean... iss) {
        put(key, val, iss);
        return this;
    }

    public RequestParams params(String key, int val, boolean... iss) {
        put(key, val, iss);
        return this;
    }

    public RequestParams params(String key, float val, boolean... iss) {
        put(key, val, iss);
        return this;
    }

    public RequestParams params(String key, double val, boolean... iss) {
        put(key, val, iss);
        return this;
    }

    public RequestParams params(String key, long val, boolean... iss) {
        put(key, val, iss);
        return this;
    }

    public RequestParams params(String key, char val, boolean... iss) {
        put(key, val, iss);
        return this;
    }

    public RequestParams params(String key, boolean val, boolean... iss) {
        put(key, val, iss);
        return this;
    }

    public RequestParams addUrlParams(String key, List<String> values) {
        putUrlParams(key, values);
        return this;
    }

    public RequestParams removeParam(String key) {
        remove(key);
        return this;
    }

    public RequestParams removeAllParams() {
        clear();
        return this;
    }

    public RequestParams withoutParams() {
        this.withParams = false;
        return this;
    }

    public String call(HttpCallBack callBack) {
        // An untagged request from a BaseActivity or BaseFragment is tagged with that screen, so
        // cancelAll(screen) cancels it.
        if ((callBack instanceof BaseActivity || callBack instanceof BaseFragment) && mTag == null) {
            this.tag(callBack);
        }
        // Without a model class, responses are parsed as plain BaseModel.
        if (mResponseModel == null) {
            mResponseModel = BaseModel.class;
        }
        if (mIsShowLoad && callBack instanceof LoadInterface) {
            mLoadInterface = (LoadInterface) callBack;
        }
        return RequestHelper.getInstance().requestData(callBack, this);
    }

    /**
     * 直接处理http请求回调
     *
     * @param callback
     */
    public void call(AbsCallback callback) {
        // This path uses the fields as they stand: no default model, no loading view and no task
        // id.
        BaseRequest call;
        if(mReqMethod == GET){
            call = OkGo.get(mBaseUrl).tag(mTag);
        }else{
            call = OkGo.post(mBaseUrl).tag(mTag);
        }
        // withoutParams() leaves the collected params out of the request but keeps them in this
        // object.
        if (withParams) {
            call.params(this).execute(callback);
        }else{
            call.execute(callback);
        }
    }

    public RequestParams showLoad() {
        mIsShowLoad = true;
        return this;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public LoadInterface getLoadInterface() {
        return mLoadInterface;
    }

    public int getReqMethod() {
        return mReqMethod;
    }

    public Class<?> getResponseModel() {
        return mResponseModel;
    }

    public Object getTag() {
        return mTag;
    }

    public Object getTask() {
        return mTask;
    }

}
