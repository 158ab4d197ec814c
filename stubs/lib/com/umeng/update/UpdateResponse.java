// Stand-in for Umeng update's UpdateResponse: an update offer read from its JSON form (the apk
// "path", "version" and "new_md5" are what the download needs).
package com.umeng.update;

import org.json.JSONObject;

public class UpdateResponse {
    public String version;
    public String path;
    public String new_md5;

    public UpdateResponse(JSONObject json) {
        version = json.optString("version", null);
        path = json.optString("path", null);
        new_md5 = json.optString("new_md5", null);
    }
}
