// Stand-in for Volley's RequestQueue: sends each added request through an HttpStack on a small
// pool of worker threads, retrying timeouts by the request's RetryPolicy, and delivers results
// on the main thread unless the request was cancelled.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final int THREAD_POOL_SIZE = 4;

    private final HttpStack stack;
    private final String userAgent;
    private final ExecutorService executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> currentRequests = new HashSet<>();

    public RequestQueue(HttpStack stack, String userAgent) {
        this.stack = stack;
        this.userAgent = userAgent;
    }

    /**
     * Unlike Volley, where nothing is dispatched until start() is called, this stub has no start()
     * and hands each added request straight to a worker thread, with no cache lookup.
     */
    public <T> Request<T> add(final Request<T> request) {
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        });
        return request;
    }

    public void cancelAll() {
        synchronized (currentRequests) {
            for (Request<?> request : currentRequests) {
                request.cancel();
            }
        }
    }

    public void cancelAll(Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        synchronized (currentRequests) {
            for (Request<?> request : currentRequests) {
                if (tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    private <T> void perform(final Request<T> request) {
        Response<T> response;
        try {
            response = request.parseNetworkResponse(execute(request));
        } catch (VolleyError error) {
            response = Response.error(error);
        } catch (RuntimeException e) {
            response = Response.error(new VolleyError(e));
        }
        final Response<T> result = response;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                synchronized (currentRequests) {
                    currentRequests.remove(request);
                }
                if (request.isCanceled()) {
                    return;
                }
                if (result.isSuccess()) {
                    request.deliverResponse(result.result);
                } else {
                    request.deliverError(result.error);
                }
            }
        });
    }

    private NetworkResponse execute(Request<?> request) throws VolleyError {
        Map<String, String> headers = new HashMap<>();
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        while (true) {
            if (request.isCanceled()) {
                throw new VolleyError("canceled");
            }
            NetworkResponse networkResponse;
            try {
                networkResponse = stack.performRequest(request, headers);
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new VolleyError(e));
                continue;
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
            // Every status outside 200 to 299 throws ServerError here, with no retry, while Volley
            // reports 401 and 403 as AuthFailureError.
            if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
                throw new ServerError(networkResponse);
            }
            return networkResponse;
        }
    }
}
