/*
 * Wraps one Volley RequestQueue, created by init with a custom user agent, and offers JSON,
 * string, download and multipart upload requests over it. Each request method builds a Volley
 * request whose listeners report through CallBackHelper to a ValueCallBack, turning a VolleyError
 * into an int code and a message. The TextBinder overloads adapt a binder to that callback through
 * toValueCallBack. Tags set on requests let cancelRequest drop a caller's pending work, and
 * getInstance throws until init has run.
 */
package com.obmelix.helper;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.DownloadRequest;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.MultipartRequest;
import com.android.volley.toolbox.MultipartRequestParams;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obmelix.base.ValueCallBack;
import com.obmelix.callback.TextBinder;
import com.obmelix.protocol.jni.HttpConnection;
import com.obmelix.util.LogUtil;

import java.io.File;

import org.json.JSONObject;

public class VolleyHelper {
    private final String TAG = getClass().getSimpleName();
    private static VolleyHelper instance;
    /**
     * Built once in the constructor; every request and cancel goes through this single queue.
     */
    private RequestQueue mVolleyQueue;
    private ImageLoader mImageLoader;

    private VolleyHelper(Context cxt, String customUserAgent) {
        mVolleyQueue = Volley.newRequestQueue(cxt, null, customUserAgent);
    }

    /**
     * Only the first call creates the queue, so a user agent passed in a later call is ignored.
     */
    public synchronized static void init(Context cxt, String customUserAgent) {
        if (instance == null) {
            instance = new VolleyHelper(cxt, customUserAgent);
        }
    }

    public static VolleyHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }

    /**
     * Uses the external storage root when it exists and is writable, and otherwise the app's
     * internal files directory.
     */
    private static File getStorageDir(Context context) {
        File dir = Environment.getExternalStorageDirectory();
        if (!(dir.exists() && dir.canWrite())) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    @Deprecated
    public void setImageUrl(ImageView imageView, String url) {
        // Delegates to com.obmelix.helper.ImageLoader, not the Volley ImageLoader imported here.
        com.obmelix.helper.ImageLoader.getInstance().loadImage(url, imageView);
    }

    /**
     * 请求json对象
     *
     * @param sUrl
     * @param jsonRequest
     * @param tag         the tag to cancel request
     * @param cb
     */
    public void requestJsonObject(final String sUrl,
                                  JSONObject jsonRequest,
                                  final Object tag,
                                  final ValueCallBack cb) {
        String path = (tag == null ? "" : tag.getClass().getSimpleName()) + sUrl;
        LogUtil.i("url = ", path);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(sUrl, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.i("requestJsonObject", response.toString());
                CallBackHelper.postCallBackSuccess(cb, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.toString());
                // Errors map to codes by type: NoConnectionError gives -1002, ServerError gives
                // -1000, and anything else gives 0 with the error's text as the message.
                if (error instanceof NoConnectionError) {
                    CallBackHelper.postCallBackError(cb, -1002, "网络不给力");
                } else if (error instanceof ServerError) {
                    // Only a ServerError that carries a response reports the request URL to
                    // HttpConnection; the callback gets -1000 either way.
                    if (error.networkResponse != null) {
                        int statusCode = error.networkResponse.statusCode;
                        //上报api域名请求错误
                        HttpConnection.ReportHttpApiFailed(sUrl);
                    }
                    CallBackHelper.postCallBackError(cb, -1000, "无法连接到服务器");
                } else {
                    CallBackHelper.postCallBackError(cb, 0, error.toString());
                }
            }
        });
        // cancelRequest matches on this tag, so passing the same object there drops the request if
        // it has not yet finished.
        jsObjRequest.setTag(tag);
        mVolleyQueue.add(jsObjRequest);
    }

    /**
     * 请求字符串
     *
     * @param sUrl
     * @param tag  the tag to cancel request
     * @param cb
     */
    public void requestString(String sUrl, final Object tag, final ValueCallBack cb) {
        // Uses the same logging and error codes as requestJsonObject, but a ServerError is not
        // reported to HttpConnection.
        String path = (tag == null ? "" : tag.getClass().getSimpleName()) + sUrl;
        LogUtil.i("url = ", path);
        StringRequest strReq = new StringRequest(sUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.i("requestString", response);
                        CallBackHelper.postCallBackSuccess(cb, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                if (error instanceof NoConnectionError) {
                    CallBackHelper.postCallBackError(cb, -1002, "网络不给力");
                } else if (error instanceof ServerError) {
                    CallBackHelper.postCallBackError(cb, -1000, "无法连接到服务器");
                } else {
                    CallBackHelper.postCallBackError(cb, 0, error.toString());
                }
            }
        });
        strReq.setTag(tag);
        mVolleyQueue.add(strReq);
    }


    /**
     * 请求下载
     *
     * @param sUrl
     * @param outPath
     * @param cb
     */
    public void requestDownload(String sUrl, String outPath, final ValueCallBack cb) {
        DownloadRequest downloadRequest = new DownloadRequest(sUrl, outPath,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        CallBackHelper.postCallBackSuccess(cb, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                if (error instanceof NoConnectionError) {
                    CallBackHelper.postCallBackError(cb, -1002, "网络不给力");
                } else if (error instanceof ServerError) {
                    CallBackHelper.postCallBackError(cb, -1000, "无法连接到服务器");
                } else {
                    CallBackHelper.postCallBackError(cb, 0, error.toString());
                }
            }
        });
        // Tagged with its own URL, so cancelRequest(sUrl) cancels this download.
        downloadRequest.setTag(sUrl);
        mVolleyQueue.add(downloadRequest);
    }

    /**
     * Unlike the string and JSON requests, this logs nothing before queuing.
     */
    public void requestUpload(String url, File logFile, final ValueCallBack cb) {
        // 创建一个上传请求的对象
        MultipartRequestParams params = new MultipartRequestParams();
        // The file is sent as the multipart part named log.
        params.put("log", logFile);
        MultipartRequest upLoadRequest = new MultipartRequest(params, url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        CallBackHelper.postCallBackSuccess(cb, jsonObject);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e("Error: ", error.getMessage());
                        if (error instanceof NoConnectionError) {
                            CallBackHelper.postCallBackError(cb, -1002, "网络不给力");
                        } else if (error instanceof ServerError) {
                            CallBackHelper.postCallBackError(cb, -1000, "无法连接到服务器");
                        } else {
                            CallBackHelper.postCallBackError(cb, 0, error.toString());
                        }
                    }
                }
        );
        // No tag is set, unlike the other request methods, so cancelRequest cannot single this
        // upload out.
        mVolleyQueue.add(upLoadRequest);
    }


    /**
     * 请求json对象, 成功时 binder.bind 收到 JSONObject, 失败时 binder.bindText 收到错误码和提示
     */
    public void request(String sUrl, JSONObject jsonRequest, Object tag, TextBinder binder) {
        // Behaves the same as sendRequest: both pass jsonRequest through unchanged, null included.
        requestJsonObject(sUrl, jsonRequest, tag, toValueCallBack(binder));
    }

    /**
     * 请求字符串, 成功时 binder.bind 收到 String
     */
    public void request(String sUrl, Object tag, TextBinder binder) {
        requestString(sUrl, tag, toValueCallBack(binder));
    }

    public void sendRequest(String sUrl, JSONObject jsonRequest, Object tag, TextBinder binder) {
        requestJsonObject(sUrl, jsonRequest, tag, toValueCallBack(binder));
    }

    /**
     * 以 POST 提交 json, 没有内容时提交空的 json 对象
     */
    public void postJson(String sUrl, JSONObject jsonRequest, Object tag, TextBinder binder) {
        // Unlike sendRequest, a null body never reaches requestJsonObject from here.
        requestJsonObject(sUrl, jsonRequest == null ? new JSONObject() : jsonRequest, tag, toValueCallBack(binder));
    }

    /**
     * 下载到 outPath, 成功时 binder.bind 收到保存的路径
     */
    public void download(String sUrl, String outPath, TextBinder binder) {
        requestDownload(sUrl, outPath, toValueCallBack(binder));
    }

    /**
     * A null binder makes both callbacks do nothing. Otherwise, success calls bind with the
     * response object and error calls bindText with the code and message, for example (-1002,
     * message) when there is no connection.
     */
    private static ValueCallBack toValueCallBack(final TextBinder binder) {
        return new ValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                if (binder != null) {
                    binder.bind(value);
                }
            }

            @Override
            public void onError(int type, String tips) {
                if (binder != null) {
                    binder.bindText(type, tips);
                }
            }
        };
    }

    public void cancelAll() {
        mVolleyQueue.cancelAll();
    }

    /**
     * Cancels every request in the queue that was given this tag; for downloads, that tag is the
     * URL.
     */
    public void cancelRequest(Object tag) {
        mVolleyQueue.cancelAll(tag);
    }

}
