// Stand-in for Volley's ServerError: the server answered with an error status.
package com.android.volley;

public class ServerError extends VolleyError {
    public ServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    @Override
    public String getMessage() {
        return "HTTP status " + networkResponse.statusCode;
    }
}
