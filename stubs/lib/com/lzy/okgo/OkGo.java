// Stand-in for OkGo 2.x's OkGo entry point: builds requests and owns the shared OkHttpClient
// (okhttp 3.12) and the main-thread handler that callbacks are delivered on.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * This stub needs no set-up call; OkGo 2.x must first be given the Application through OkGo.init.
 * It also keeps no common headers, common params or cookie store.
 */
public class OkGo {
    public static final long DEFAULT_MILLISECONDS = 60000L;

    private static volatile OkGo instance;

    private OkHttpClient okHttpClient;
    private Handler delivery;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) {
                    instance = new OkGo();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public synchronized OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    public synchronized OkGo setConnectTimeout(long connectTimeout) {
        okHttpClient = okHttpClient.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public synchronized OkGo setReadTimeOut(long readTimeOut) {
        okHttpClient = okHttpClient.newBuilder().readTimeout(readTimeOut, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long writeTimeout) {
        okHttpClient = okHttpClient.newBuilder().writeTimeout(writeTimeout, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /** Cancels every queued or running request whose tag equals the given one. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
