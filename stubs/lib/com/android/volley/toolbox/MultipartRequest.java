// Stand-in for the Volley MultipartRequest: POSTs the params' files as multipart/form-data and
// parses the reply as a JSONObject.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.UUID;

public class MultipartRequest extends Request<JSONObject> {
    private final MultipartRequestParams params;
    private final Response.Listener<JSONObject> listener;
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");

    public MultipartRequest(MultipartRequestParams params, String url, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, File> entry : params.fileParams.entrySet()) {
                File file = entry.getValue();
                body.write(("--" + boundary + "\r\n").getBytes("utf-8"));
                body.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + file.getName() + "\"\r\n").getBytes("utf-8"));
                body.write("Content-Type: application/octet-stream\r\n\r\n".getBytes("utf-8"));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        body.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                }
                body.write("\r\n".getBytes("utf-8"));
            }
            body.write(("--" + boundary + "--\r\n").getBytes("utf-8"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read upload file", e);
        }
        return body.toByteArray();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(json));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
