// Stand-in for the Volley DownloadRequest: a GET whose reply is saved to a file; the listener
// gets the saved file's path.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadRequest extends Request<String> {
    private final String savePath;
    private final Response.Listener<String> listener;

    public DownloadRequest(String url, String savePath, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.savePath = savePath;
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        File file = new File(savePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(response.data);
            } finally {
                out.close();
            }
            return Response.success(savePath);
        } catch (IOException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
