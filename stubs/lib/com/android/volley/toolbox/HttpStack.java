// Stand-in for Volley's HttpStack: performs one HTTP exchange for a request.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Map;

public interface HttpStack {
    NetworkResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException;
}
