// Stand-in for the com.network.http HTTP facade (an OkGo-like client set up once by the
// application): its timeouts configure the OkGo client every request goes through.
package com.network.http;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.network.http.cache.CacheMode;

public class HttpClient {
    private static HttpClient instance;

    private Context context;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    private HttpClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new HttpClient(context);
        }
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("HttpClient.init(Context) must be called first");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public HttpClient setConnectTimeout(long millis) {
        OkGo.getInstance().setConnectTimeout(millis);
        return this;
    }

    public HttpClient setReadTimeout(long millis) {
        OkGo.getInstance().setReadTimeOut(millis);
        return this;
    }

    public HttpClient setWriteTimeout(long millis) {
        OkGo.getInstance().setWriteTimeOut(millis);
        return this;
    }

    public HttpClient setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }
}
