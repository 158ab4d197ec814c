// Stand-in for Volley's Volley factory: a RequestQueue that sends every request with the given
// User-Agent, over HttpURLConnection when no HttpStack is passed.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context, HttpStack stack, String userAgent) {
        if (stack == null) {
            stack = new HurlStack();
        }
        return new RequestQueue(stack, userAgent);
    }
}
