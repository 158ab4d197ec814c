/*
 * Holds one Volley request queue for JSON and download requests and routes each outcome to a
 * DataBinder through CallbackDispatcher. The queue is built once, in the private constructor
 * reached through getInstance, with a user agent made from app version, OS release, model and
 * serial. Both request kinds share deliverError, which turns Volley error classes into numeric
 * codes and messages.
 */
package com.obmelix.helper;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DownloadRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorvaro.BaseApplication;
import com.obmelix.binder.DataBinder;
import com.obmelix.util.ActivityUtils;

import org.json.JSONObject;

/**
 * 异步网络请求基础类。
 */
public class NetworkManager {

	private final String tag = getClass().getSimpleName();
	private static NetworkManager instance;

	private RequestQueue requestQueue;

	/**
	 * Creates the manager from the application context on the first call and returns that same
	 * object on every later call.
	 */
	public static NetworkManager getInstance() {
		if (null == instance) {
			synchronized (NetworkManager.class) {
				if (null == instance) {
					instance = new NetworkManager(BaseApplication.getInstance());
				}
			}
		}
		return instance;
	}

	private NetworkManager(Context context) {
		StringBuilder uaBuilder = new StringBuilder();
		// The segments are joined by slashes: a fixed prefix, then app version,
		// Build.VERSION.RELEASE, Build.MODEL and Build.SERIAL.
		uaBuilder.append("99/Android").append("/")
				.append(ActivityUtils.getAppVersion(context)).append("/")
				.append(Build.VERSION.RELEASE).append("/")
				.append(Build.MODEL).append("/")
				.append(Build.SERIAL);
		String ua = uaBuilder.toString();

		requestQueue = Volley.newRequestQueue(context, null, ua);
	}

	/**
	 * 添加一个Json的Http请求。
	 *
	 * @param url           请求连接地址
	 * @param body          需要进行post的提交参数
	 * @param requestTag    请求标签
	 * @param callback      数据回调
	 */
	public void addJsonRequest(String url, JSONObject body, Object requestTag, final DataBinder callback) {
		JsonObjectRequest request = new JsonObjectRequest(url, body, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
                handleResponse(response);
			}

			public void handleResponse(JSONObject content) {
				CallbackDispatcher.callSuccess(callback, content);
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				deliverError(callback, error);
			}
		});
		// The caller's tag is what Volley matches when cancelling requests by tag.
		request.setTag(requestTag);
		// Gives a 5000 ms initial timeout and one retry. The backoff multiplier is 1.0, so the
		// retry also waits 5000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
		requestQueue.add(request);
	}

	/**
	 * 请求下载一个网络资源。
	 *
	 * @param url      下载地址
	 * @param savePath 保存路径
	 * @param callback 数据回调
	 */
	public void addDownloadRequest(String url, String savePath, final DataBinder callback) {
		DownloadRequest request = new DownloadRequest(url, savePath, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				handleResponse(response);
			}

			public void handleResponse(String path) {
				CallbackDispatcher.callSuccess(callback, path);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				deliverError(callback, error);
			}
		});
		// Download requests are tagged with their URL instead of a caller-supplied tag.
		request.setTag(url);
		requestQueue.add(request);
	}

	private void deliverError(DataBinder callback, VolleyError error) {
		// Errors are checked in this order. NoConnectionError gives -1002 and ServerError gives
		// -1000. Any other non-null error gives 0 with its toString, and null gives 0 with a fixed
		// message.
		if (error instanceof NoConnectionError) {
			CallbackDispatcher.callError(callback, -1002, "网络不给力");
		} else if (error instanceof ServerError) {
			CallbackDispatcher.callError(callback, -1000, "无法连接到服务器");
		} else if (null != error) {
			CallbackDispatcher.callError(callback, 0, error.toString());
		} else {
			CallbackDispatcher.callError(callback, 0, "未知错误");
		}
	}

}
