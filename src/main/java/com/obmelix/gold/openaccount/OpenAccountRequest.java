/*
 * Posts a JSON string to a URL through OkGo and hands the outcome to the single ResultCallback
 * given at construction. A successful HTTP reply is first read as a JSON object. A "message" of
 * "inner error" becomes an onError call; anything else is parsed by fastjson into the requested
 * class and passed to onResult. Both routes carry the caller's tag back, so one callback can tell
 * several requests apart. postJsonAutoTag supplies that tag from a counter shared by all
 * instances.
 */
package com.obmelix.gold.openaccount;

import android.support.annotation.NonNull;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import com.alibaba.fastjson.JSON;
import com.obmelix.model.BaseModel;
import com.obmelix.util.Logger;

import org.json.JSONObject;

public class OpenAccountRequest {
    public static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Static counter shared by every instance; because nextRequestTag pre-increments it, the first
     * generated tag is "1".
     */
    static long requestSeq = 0;
    private ResultCallback callback;
    private final String simpleName = getClass().getSimpleName();


    public OpenAccountRequest(@NonNull ResultCallback callback) {
        this.callback = callback;
    }

    /***
     * post类型提交
     *
     * @param url   请求URL
     * @param json  请求Json
     * @param cls   返回解析实体类
     * @param tag   标签
     */
    public void postJson(String url, String json, final Class cls, final String tag) {
        ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.post(url)
                .tag((Object) tag)//设置Tag
                .upJson(json)).execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(String strBack, Call call, Response response) {
                parseResponse(strBack,call,response);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }
            // Runs from OkGo's success callback. A body that is not a JSON object makes the
            // JSONObject constructor throw, and the catch below turns that into the generic error.
            public void parseResponse(String strBack, Call call, Response response) {
                try {
                    Logger.d("Response:", strBack);
                    //存在{"message":"inner error"}
                    JSONObject jsonObject =  new JSONObject(strBack);
                    String msg = jsonObject.optString("message");
                    if ("inner error".equals(msg)){
                        //后台异常, 提交异常
                        if (callback != null){
                            // Tag "10019" gets a login-specific message; every other tag gets the
                            // generic retry text.
                            if("10019".equals(tag)){
                                callback.onError("登录失败，请检查登录账户信息", tag);
                            }else {
                                callback.onError("后台异常,请稍后重试!", tag);
                            }
                        }
                    }else {
                        // fastjson maps the whole body onto cls, and the receiver casts the
                        // result, so cls must match what the handler for that tag expects.
                        Object model = JSON.parseObject(strBack, cls);
                        if (callback != null){
                            callback.onResult(model, tag);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing, or thrown inside callback.onResult, ends up here
                    // and is reported through onError with the generic message.
                    e.printStackTrace();
                    BaseModel baseModel = new BaseModel();
                    baseModel.code = -2;
                    baseModel.msg = "后台异常!!!";
                    if (callback != null ){
                        callback.onError("后台异常,请稍后重试!", tag);
                    }
                }

            }


        });
    }

    public void postJsonAutoTag(String url, String json, final Class cls) {
        String tag = nextRequestTag();
        postJson(url, json, cls, tag);
    }

    /**
     * For example, after two earlier calls requestSeq is 2, so the next tag is "3".
     */
    private static String nextRequestTag() {
        return "" + (++requestSeq);
    }

}
