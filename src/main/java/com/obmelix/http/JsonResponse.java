/*
 * Base OkGo callback that drives a LoadInterface through loading, content and error states around
 * a request. It parses the body into the model class given at construction. onBefore shows the
 * loading view. convertSuccess parses the body and stamps the task object. onAfter then picks the
 * content or error view from the result. Subclasses supply onSuccess, as RequestHelper does.
 */
package com.obmelix.http;

import okhttp3.Call;
import okhttp3.Response;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.obmelix.model.BaseModel;

/**
 * 执行请求后的处理流程，表现好失败 处理，是否加载loading状态提示，提供给外部执行请求成功、异常、失败的回调
 *
 * @param <T>
 */
public abstract class JsonResponse<T extends BaseModel> extends AbsCallback<T> {

    private LoadInterface mLoadInterface;
    private Class<?> mClass;
    /**
     * Opaque object copied into the task field of every parsed model, so callers can tell which
     * request produced it.
     */
    private Object mTask;

    public JsonResponse(Class<?> model) {
        this.mClass = model;
    }

    public JsonResponse(LoadInterface loadInterface, Class<?> model, Object task) {
        this.mLoadInterface = loadInterface;
        this.mClass = model;
        this.mTask = task;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (mLoadInterface != null) {
            mLoadInterface.showLoadingView();
        }
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // The model class must be BaseModel or a subtype, because the result is cast to BaseModel
        // before the task is set.
        BaseModel baseModel = (BaseModel) JsonConvert.convertResponse(response, mClass);
        baseModel.task = mTask;
        // The body has already been read as a string by JsonConvert, so the response can be closed
        // before the model is returned.
        response.close();
        return (T) baseModel;
    }

    @Override
    public void onError(Call request, Response response, Exception e) {
        super.onError(request, response, e);
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        if (mLoadInterface != null) {
            // A null result (for example after a transport error) shows the error view. Only code
            // 0 shows content; the status field is not checked here.
            if (t == null) {
                mLoadInterface.showErrorView();
            } else {
                if (t.code == 0) {
                    mLoadInterface.showContentView();
                } else {
                    mLoadInterface.showErrorView();
                }
            }
        }
    }
}
